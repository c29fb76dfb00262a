/*
 * Initializes Mobile Ads, starts an interstitial load with the "first_a_interstitial" id and a
 * native ad load with a fallback id, and builds an exit dialog with rate and exit rows. The start
 * tile's listener issues the permission request whose answer comes back to
 * onRequestPermissionsResult under code 200. Back press never finishes the activity directly: it
 * shows the exit dialog, whose rows carry their own listeners. Privacy opens the policy page in
 * whatever app handles a view intent.
 */
package com.bravalia.army.caller_id_number_location.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.AdapterStatusLogger;
import listeners.FirstInterstitialLoadCallback;
import app.actions.LocationActionClickListener;
import app.actions.LocationClickListener;
import listeners.PermissionSettingsClickListener;
import app.actions.RateAppClickListener;
import app.actions.StartNativeAdListener;
import app.actions.StartPermissionClickListener;

import androidx.appcompat.app.AppCompatActivity;

import utils.RemoteConfig;

import ads.AdRequestFactory;

public class StartActivity extends AppCompatActivity {

    /**
     * Built once in onCreate and reused by every back press.
     */
    public Dialog exitDialog;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout startLayout;
    public LinearLayout rateImageLayout;

    public TextView titleText;

    public InterstitialAd interstitialAd;

    public ProgressDialog progressDialog;
    public static final int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        MobileAds.initialize(this, AdapterStatusLogger.instance);

        String firstInterstitialId = RemoteConfig.getString(this, "first_a_interstitial");

        // The id is passed to both the load and FirstInterstitialLoadCallback.
        InterstitialAd.load(this, firstInterstitialId, AdRequestFactory.create(),new FirstInterstitialLoadCallback(this,firstInterstitialId));

        String firstANativeId = RemoteConfig.getString(this, "first_a_native");

        loadNativeAd(firstANativeId);


        exitDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_MinWidth);
        // This must come before setContentView, since window features cannot be requested once
        // content is set.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so back or an outside touch only dismisses the dialog and the user stays on
        // this screen.
        exitDialog.setCancelable(true);
        exitDialog.setContentView(R.layout.dialog_exit);


        // These lookups work only because the dialog's content view was set just above, and before
        // that they return null.
        RelativeLayout loutRate = exitDialog.findViewById(R.id.lout_rate);
        RelativeLayout loutExit = exitDialog.findViewById(R.id.lout_exit);

        // The rate row and the exit row each get their own listener, built with this activity and
        // the int 1.
        loutRate.setOnClickListener(new LocationActionClickListener(this,1));

        loutExit.setOnClickListener(new LocationClickListener(this,1));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");






        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);


        coordinatorLayout = findViewById(R.id.coordinator);
        startLayout = findViewById(R.id.cv_start);
        rateImageLayout = findViewById(R.id.imgRate);

        titleText = findViewById(R.id.firsttxt);
        titleText.setText("Mobile Number Tracker");

        // The gradient spans the measured title width: if the text measures 300 px, the colors run
        // from x 0 to 300 and from y 0 to the text size. The title must therefore be set before
        // measuring.
        float width = titleText.getPaint().measureText("Mobile Number Tracker");


        //Apply the shader
        Shader textShader = new LinearGradient(0, 0, width, titleText.getTextSize(),
                new int[]{
                        Color.parseColor("#00F8D6"),
                        Color.parseColor("#18677C")

                }, null, Shader.TileMode.CLAMP);
        // CLAMP holds the end colors beyond the gradient's bounds. The shader is set on this
        // TextView's own paint, so it tints only this title.
        titleText.getPaint().setShader(textShader);


        startLayout.setOnClickListener(new StartPermissionClickListener(this,0));

        rateImageLayout.setOnClickListener(new RateAppClickListener(this));




    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200 is handled, and any other code falls through the switch and is
        // ignored.
        switch (requestCode) {
            case 200:
                // An empty result (an interrupted request) is skipped. Otherwise each result is
                // read at its index in StartPermissionClickListener's request: coarse and fine
                // location, contacts, call, camera.
                if (grantResults.length > 0) {
                    boolean perCall = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean perContact = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean perCamera = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    // Location counts as granted only when both coarse and fine location are
                    // granted.
                    boolean perLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED;


                    // A single denied permission among the five takes the denied path.
                    if (perCall && perContact && perCamera &&
                            perLocation) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Permission Denied!!", Toast.LENGTH_SHORT).show();
                        // Runtime permission prompts exist only from API level M, so older
                        // versions get just the toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionSettingsClickListener settingsListener = new PermissionSettingsClickListener(StartActivity.this);
                            // The dialog cannot be cancelled, so the user must press OK, which
                            // goes to PermissionSettingsClickListener.
                            new AlertDialog.Builder(this)
                                    .setMessage("You need to allow permissions")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", settingsListener)
                                    .show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens the privacy policy with an ACTION_VIEW intent. If no installed app can handle it,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public void Privacy(View view) {
        Uri uri = null;
        try {
            uri = Uri.parse("https://policy.example/p/privacy-policy.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Can't find a browser in your device", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior: without a call to super, back press never finishes
        // this activity and only shows the exit dialog.
        exitDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * Fills google_native_lay1. On failure, it retries once with "first_native" only when the
     * failed id matches the current "first_a_native" value, which is compared as a regular
     * expression, and "first_native" is another id.
     */
    public final void loadNativeAd(String firstANativeId) {
        FrameLayout frameLayout = findViewById(R.id.google_native_lay1);

        new AdLoader.Builder(this, firstANativeId)
                .forNativeAd(new StartNativeAdListener(this, frameLayout))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // Fall back to the second native ad unit when the first one fails
                        if (firstANativeId.matches(RemoteConfig.getString(StartActivity.this, "first_a_native"))) {
                            // Read again when the failure happens, so the current value is used,
                            // not one captured when loading started.
                            String firstNativeId = RemoteConfig.getString(StartActivity.this, "first_native");

                            // The same id again would fail again, and again, without end.
                            if (!firstNativeId.equals(firstANativeId)) {
                                loadNativeAd(firstNativeId);
                            }
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build().loadAd(new AdRequest.Builder().build());
    }
}
