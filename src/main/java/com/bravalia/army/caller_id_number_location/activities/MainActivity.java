/*
 * Sets up a screen of eight tiles, each wired in onCreate to its own click listener that receives
 * this activity. During creation it also starts one interstitial load, whose id goes to
 * SecondInterstitialLoadCallback, and two native ad loads into two separate frames, all with ad
 * unit ids read from RemoteConfig by key. The first native load falls back to the "second_native"
 * id when it fails, and the second load uses that same id from the start. showInterstitial and
 * showGpsDialog are public entry points that code holding this activity can call, and
 * showInterstitial does nothing unless interstitialAd has been set.
 */
package com.bravalia.army.caller_id_number_location.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.ActionClickListener;
import app.actions.CancelDialogListener;
import app.actions.LocationSettingsListener;
import app.actions.MainGpsClickListener;
import app.actions.MainMobileIsdListener;
import app.actions.MainNativeAdListener;
import listeners.MainTrafficClickListener;
import app.actions.MainTrafficContactsClearListener;
import app.actions.MainTrafficContactsParkingListener;
import app.actions.MainTrafficFlashListener;
import app.actions.MainTrafficNavigationListener;
import app.actions.NativeAdInflater;
import app.actions.SecondInterstitialLoadCallback;
import app.actions.SecondNativeAdListener;

import androidx.appcompat.app.AppCompatActivity;

import utils.ClickCounter;
import utils.RemoteConfig;

import ads.AdRequestFactory;

public class MainActivity extends AppCompatActivity {

    /**
     * Tile containers are looked up in onCreate and each is given a listener there, so they are
     * null until onCreate runs.
     */
    public RelativeLayout numberTrackerLayout;
    public RelativeLayout locationLayout;
    public RelativeLayout trafficLayout;
    public RelativeLayout codesLayout;
    public RelativeLayout navigationLayout;
    public RelativeLayout flashLayout;
    public RelativeLayout parkingLayout;
    public RelativeLayout addressLayout;

    public LocationManager locationManager;
    public int launchCount;
    /**
     * No code in this class assigns this field, so showInterstitial does nothing until something
     * else stores a loaded ad here.
     */
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;

    public static final int retryCount = 0;


    @Override
    public void onBackPressed() {
        // Back press goes to the back dispatcher, which with no callback registered finishes this
        // activity and returns to StartActivity.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The suppression covers the literal title string set on tv_Title below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        launchCount = ClickCounter.getCount(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");

        String secondInterstitialId = RemoteConfig.getString(this, "second_a_interstitial");

        // The same id is given to both the load and its callback, so the callback receives which
        // unit was requested.
        InterstitialAd.load(this, secondInterstitialId , AdRequestFactory.create(),new SecondInterstitialLoadCallback(this, secondInterstitialId));

        String secondANativeId = RemoteConfig.getString(this, "second_a_native");

        // Fills google_native_lay1, while the builder below fills a different frame,
        // google_native_lay_1, so the two native ads do not share a container.
        loadNativeAd(secondANativeId);

        String secondNativeId = RemoteConfig.getString(this, "second_native");
        FrameLayout frameLayout = findViewById(R.id.google_native_lay_1);
        new AdLoader.Builder(this, secondNativeId)
                .forNativeAd(new MainNativeAdListener(this, frameLayout))
                .withAdListener(new SecondNativeAdListener(this, secondNativeId))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build().loadAd(new AdRequest.Builder().build());


        TextView tv_Title = findViewById(R.id.tv_Title);

        tv_Title.setText("Mobile Number Tracker");


        ImageView imgBack = findViewById(R.id.imgBack);

        imgBack.setVisibility(View.GONE);

        numberTrackerLayout = findViewById(R.id.cv_monumaber);
        locationLayout = findViewById(R.id.cv_location);
        trafficLayout = findViewById(R.id.cv_tarffic);
        codesLayout = findViewById(R.id.cv_codes);
        navigationLayout = findViewById(R.id.cv_navigation);
        flashLayout = findViewById(R.id.cv_flash);
        parkingLayout = findViewById(R.id.cv_parking);
        addressLayout = findViewById(R.id.cv_address);
        locationManager =  (LocationManager) getSystemService(LOCATION_SERVICE);


        // Every tile listener receives this activity, which gives it access to the public fields
        // and methods here. The second argument, where there is one, is passed as 0 for each tile.
        numberTrackerLayout.setOnClickListener(new MainMobileIsdListener(this,0));

        locationLayout.setOnClickListener(new MainGpsClickListener(this));

        trafficLayout.setOnClickListener(new MainTrafficClickListener(this,0));

        codesLayout.setOnClickListener(new ActionClickListener(this,0));

        navigationLayout.setOnClickListener(new MainTrafficNavigationListener(this,0));

        flashLayout.setOnClickListener(new MainTrafficFlashListener(this,0));

        parkingLayout.setOnClickListener(new MainTrafficContactsParkingListener(this,0));

        addressLayout.setOnClickListener(new MainTrafficContactsClearListener(this,0));

    }

    /**
     * Shows the GPS prompt. "Enable" goes to LocationSettingsListener, and "Cancel" goes to the
     * shared CancelDialogListener instance.
     */
    public void showGpsDialog() {
        String message = "GPS is disabled. for batter work you want to enable it";
        // Because the dialog is not cancelable, back and outside touches do not close it and the
        // user must pick a button.
        LocationSettingsListener settingsListener = new LocationSettingsListener(this);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Enable", settingsListener)
                .setNegativeButton("Cancel", CancelDialogListener.INSTANCE)
                .show();
    }

    /**
     * The three lifecycle overrides only forward to the superclass and add no behavior.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Requests a native ad for the given unit id and has NativeAdInflater place it in
     * google_native_lay1. The listener acts only on failure and may call this method again with
     * another id.
     */
    public final void loadNativeAd(String secondANativeId) {
        FrameLayout frameLayout = findViewById(R.id.google_native_lay1);

        new AdLoader.Builder(this, secondANativeId)
                .forNativeAd(new NativeAdInflater(this, frameLayout, 0))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // Fall back to the second native ad unit when the first one fails
                        if (secondANativeId.matches(RemoteConfig.getString(MainActivity.this, "second_a_native"))) {
                            // The fallback id is read from RemoteConfig when the failure happens,
                            // not captured when loading started.
                            String secondNativeId = RemoteConfig.getString(MainActivity.this, "second_native");

                            loadNativeAd(secondNativeId);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial over this activity when one is stored, and does nothing while the
     * field is null.
     */
    public final void showInterstitial() {
        if (interstitialAd!=null){
            interstitialAd.show(this);
        }
    }
}
