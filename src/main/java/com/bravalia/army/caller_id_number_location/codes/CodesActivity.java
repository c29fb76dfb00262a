/*
 * Shows the codes menu. On creation it reads a stored click count and starts loading an
 * interstitial ad and a native ad, with the unit ids read from remote config. It then wires the
 * back button and three tiles (STD, ISD, PIN) to listener objects, and each listener receives this
 * activity. A native ad that fails under the primary id is requested again with a fallback id. The
 * public fields are state that those listeners and ad loaders can reach through the activity
 * reference.
 */
package com.bravalia.army.caller_id_number_location.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.AppBackClickListener;
import app.actions.FindAddressCodesContactListener;
import app.actions.FindAddressCodesPinListener;
import actions.IsdCodesClickListener;
import app.ads.CodesInterstitialLoader;
import app.ads.CodesNativeAdListener;

import androidx.appcompat.app.AppCompatActivity;

import utils.ClickCounter;
import utils.RemoteConfig;

import ads.AdRequestFactory;

public class CodesActivity extends AppCompatActivity {

    /**
     * This class never assigns it, so it stays null until something holding this activity sets it;
     * showInterstitialAd checks for null before showing.
     */
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;

    public RelativeLayout cv_std, cv_isd, cv_pin;

    /**
     * Read once in onCreate from ClickCounter and not changed anywhere in this class.
     */
    public int clickCount;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes);


        // Retrieve the style ID
        clickCount = ClickCounter.getCount(this);

        String id = RemoteConfig.getString(this, "third_a_interstitial");
        // The loader callback receives both this activity and the unit id the request was made
        // with.
        InterstitialAd.load(this, id, AdRequestFactory.create(), new CodesInterstitialLoader(this, id));

        String id1 = RemoteConfig.getString(CodesActivity.this, "third_a_native");
        loadNativeAd(id1);


        // Only the message is set here; the dialog is built ready but not shown by this class.
        progressDialog = new ProgressDialog(CodesActivity.this);
        progressDialog.setMessage("Show Ads...");

        TextView tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("Codes");
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        // The back listener is given 2, while the three tile listeners below are given 1.
        imgBack.setOnClickListener(new AppBackClickListener(this, 2));

        cv_std = (RelativeLayout) findViewById(R.id.cv_std);
        cv_isd = (RelativeLayout) findViewById(R.id.cv_isd);
        cv_pin = (RelativeLayout) findViewById(R.id.cv_pin);

        cv_std.setOnClickListener(new FindAddressCodesContactListener(this, 1));
        cv_isd.setOnClickListener(new IsdCodesClickListener(this, 1));
        cv_pin.setOnClickListener(new FindAddressCodesPinListener(this, 1));

    }

    /**
     * Builds a single loader that renders the native ad into google_native_lay1 through
     * CodesNativeAdListener, with default NativeAdOptions, and requests one ad. On failure, only a
     * request whose id matches the third_a_native value leads to a second call with the
     * third_native id.
     */
    public final void loadNativeAd(String adUnitId) {
        FrameLayout frameLayout = findViewById(R.id.google_native_lay1);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new CodesNativeAdListener(this, frameLayout))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // The primary id is looked up again when the failure arrives, and the
                        // failed request's id is compared against that value to decide whether to
                        // fall back.
                        if (adUnitId.matches(RemoteConfig.getString(CodesActivity.this, "third_a_native"))) {
                            // Load the fallback ad
                            String id2 = RemoteConfig.getString(CodesActivity.this, "third_native");
                            loadNativeAd(id2);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void showInterstitialAd() {
        // Without this check, show would run on a null reference whenever the ad has not loaded or
        // the load has not finished yet.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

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
}
