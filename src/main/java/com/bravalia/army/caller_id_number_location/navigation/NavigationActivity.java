/*
 * Navigation menu screen whose GPS and voice tiles are wired to click listeners, and which loads a
 * banner, an interstitial and a native ad on creation. Each ad starts from its primary
 * remote-config unit. Banner and native loads retry with the secondary unit when the primary
 * fails; the interstitial load is handed to NavigationInterstitialCallback together with the unit
 * id it used.
 */
package com.bravalia.army.caller_id_number_location.navigation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdRequestFactory;

import app.actions.BackClickListener;
import app.actions.LocationActionClickListener;
import app.actions.NativeAdLayoutListener;
import app.actions.NavigationClickListener;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.NavigationInterstitialCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.R;

import utils.ClickCounter;
import utils.RemoteConfig;

public class NavigationActivity extends AppCompatActivity {

    public RelativeLayout voiceLayout, gpsLayout;
    public int adState;
    public InterstitialAd interstitialAd;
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
        setContentView(R.layout.activity_navigation);
        // Click count from ClickCounter, read once in onCreate and not refreshed afterwards.
        adState = ClickCounter.getCount(NavigationActivity.this);

        //Banner Ads
        String bannerId = RemoteConfig.getString(this, "third_a_banner");
        // Must follow setContentView, since loadBannerAd and loadNativeAd look up their containers
        // in this layout.
        loadBannerAd(bannerId);

        //Interstitial Ads
        String adUnitId = RemoteConfig.getString(this, "third_a_interstitial");
        // The callback gets this activity and the requested unit id; what happens to the loaded ad
        // is decided by that class.
        InterstitialAd.load(this, adUnitId, AdRequestFactory.create(), new NavigationInterstitialCallback(this, adUnitId));

        //Native Ads
        String nativeAdUnitId = RemoteConfig.getString(this, "third_a_native");
        loadNativeAd(nativeAdUnitId);

        progressDialog = new ProgressDialog(NavigationActivity.this);
        progressDialog.setMessage("Show Ads...");


        TextView Title = findViewById(R.id.tv_Title);
        Title.setText("Navigation");

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new BackClickListener(NavigationActivity.this,  1));

        gpsLayout = findViewById(R.id.cv_gps);
        voiceLayout = findViewById(R.id.cv_voice);

        gpsLayout.setOnClickListener(new NavigationClickListener(NavigationActivity.this,  1));
        voiceLayout.setOnClickListener(new LocationActionClickListener(NavigationActivity.this,  2));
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
     * Requests one native ad into google_native_lay1, rendered by NativeAdLayoutListener.
     */
    public final void loadNativeAd(String adUnitId) {
        FrameLayout native_lay1 = findViewById(R.id.google_native_lay1);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(new NativeAdLayoutListener(NavigationActivity.this, native_lay1, 1))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        // Fall back to the secondary ad unit
                        super.onAdFailedToLoad(errorCode);
                        // Only a primary-unit failure starts the fallback: if the secondary then
                        // fails, its id doesn't match the primary and loading stops.
                        if(adUnitId.matches(RemoteConfig.getString(NavigationActivity.this, "third_a_native"))){
                            loadNativeAd(RemoteConfig.getString(NavigationActivity.this,"third_native"));
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        // Uses a plain AdRequest, not AdRequestFactory as the interstitial does.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates a new AdView for the given unit, adds it to the adView1 container and starts
     * loading; a failed primary load calls this again with the secondary unit, which adds a second
     * AdView.
     */
    public void loadBannerAd(String adUnitId) {
        FrameLayout adContainerView = findViewById(R.id.adView1);
        // Create a new ad view.
        AdView adView = new AdView(this);
        // AdMob needs both the size and the unit id set before loadAd is called.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Fall back to the secondary ad unit
                super.onAdFailedToLoad(errorCode);
                // String.matches compares the whole id against the configured primary value taken
                // as a regex.
                if(adUnitId.matches(RemoteConfig.getString(NavigationActivity.this, "third_a_banner"))){
                    loadBannerAd(RemoteConfig.getString(NavigationActivity.this,"third_banner"));
                }
            }
        });

        // Added before loading so the ad appears in the container as soon as it arrives.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
