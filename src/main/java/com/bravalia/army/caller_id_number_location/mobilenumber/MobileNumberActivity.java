/*
 * Menu screen for the mobile number tools that wires its search, contacts and settings tiles to
 * click listeners and keeps an interstitial and a native ad loading. Both ads start from the
 * primary remote-config unit; if that load fails, the failure handler retries with the secondary
 * unit, and a failed secondary load whose id differs from the primary is not retried. A loaded
 * interstitial is held in mInterstitialAd until showInterstitial shows and clears it, and
 * InterstitialDismissCallback then calls loadInterstitial again, so loading, showing and reloading
 * form one cycle.
 */
package com.bravalia.army.caller_id_number_location.mobilenumber;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdRequestFactory;

import app.actions.NativeAdInflater;
import app.actions.RotateClickListener;
import app.actions.ViewMapPinSearchListener;
import app.ads.ToolbarClickListener;
import app.ui.SearchClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.R;

import utils.ClickCounter;
import utils.RemoteConfig;

public class MobileNumberActivity extends AppCompatActivity {
    public RelativeLayout contactsLayout, settingsLayout, searchLayout;
    /**
     * Click count read from ClickCounter once in onCreate; it is not refreshed while the activity
     * lives.
     */
    public int adState;
    /**
     * Null until a load succeeds, and set back to null after a show or a failed load.
     */
    public InterstitialAd mInterstitialAd;
    public static final int defaultIndex = 0;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number);
        adState = ClickCounter.getCount(MobileNumberActivity.this);

        //Interstitial Ads
        String adUnitId = RemoteConfig.getString(this, "third_a_interstitial");
        loadInterstitial(adUnitId);

        //Native Ads
        String nativeAdUnitId = RemoteConfig.getString(this, "third_a_native");
        // Must follow setContentView, because loadNativeAd looks up the native ad container in
        // this layout.
        loadNativeAd(nativeAdUnitId);

        progressDialog = new ProgressDialog(MobileNumberActivity.this);
        progressDialog.setMessage("Show Ads...");

        TextView Title = findViewById(R.id.tv_Title);
        Title.setText("Mobile Number Tracker");

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new ToolbarClickListener(MobileNumberActivity.this, 1));

        searchLayout = findViewById(R.id.cv_search);
        contactsLayout = findViewById(R.id.cv_contacts);
        settingsLayout = findViewById(R.id.cv_settings);

        searchLayout.setOnClickListener(new SearchClickListener(MobileNumberActivity.this));
        contactsLayout.setOnClickListener(new ViewMapPinSearchListener(MobileNumberActivity.this, 2));
        settingsLayout.setOnClickListener(new RotateClickListener(MobileNumberActivity.this, 2));
    }

    /**
     * Starts an asynchronous interstitial load; the result arrives in the callback below, so
     * mInterstitialAd only changes when that callback runs.
     */
    public final void loadInterstitial(String adUnitId) {
        AdRequest adRequest = AdRequestFactory.create();
        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Attaching the dismiss callback is what triggers the next load after this
                        // ad is shown and closed.
                        mInterstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(MobileNumberActivity.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Fall back to the secondary ad unit
                        if (adUnitId.matches(RemoteConfig.getString(MobileNumberActivity.this, "third_a_interstitial"))) {
                            loadInterstitial(RemoteConfig.getString(MobileNumberActivity.this, "third_interstitial"));
                        }

                        // Runs right after the retry is started; the retry's own callback sets the
                        // field again if it succeeds.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing while no ad is loaded. A shown ad can't be shown again, so mInterstitialAd is
     * empty until its dismiss callback has loaded a replacement.
     */
    public final void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd = null;
        }
    }

    /**
     * Requests one native ad into the google_native_lay1 container, with the same
     * primary-then-secondary fallback as the interstitial.
     */
    public final void loadNativeAd(String adUnitId) {
        FrameLayout native_lay1 = findViewById(R.id.google_native_lay1);

        // NativeAdInflater receives the activity and the container, and handles the loaded native
        // ad.
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(new NativeAdInflater(MobileNumberActivity.this, native_lay1, 1))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        // Fall back to the secondary ad unit
                        super.onAdFailedToLoad(errorCode);
                        // Only a failure of the primary unit triggers the fallback, so a failing
                        // secondary unit ends the chain.
                        if (adUnitId.matches(RemoteConfig.getString(MobileNumberActivity.this, "third_a_native"))) {
                            loadNativeAd(RemoteConfig.getString(MobileNumberActivity.this, "third_native"));
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        // Uses a plain AdRequest built here, not AdRequestFactory as the interstitial load does.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
