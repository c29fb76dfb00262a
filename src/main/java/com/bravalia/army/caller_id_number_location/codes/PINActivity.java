/*
 * Shows the PIN code menu. On creation it reads a stored click count, starts an interstitial load
 * through PinActivityAdLoader, and starts a native ad load that has one fallback id. It wires the
 * back button and two tiles (PIN search and PIN view) to listener objects, and each receives this
 * activity and the value 2. The fields are public so those listeners and ad callbacks can reach
 * them through the activity reference.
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

import app.actions.ActionClickListener;
import app.actions.MainTrafficNavigationListener;
import actions.PinBackClickListener;

import app.ads.PinActivityAdLoader;
import app.ads.PinNativeAdListener;

import androidx.appcompat.app.AppCompatActivity;

import utils.ClickCounter;
import utils.RemoteConfig;

import ads.AdRequestFactory;

public class PINActivity extends AppCompatActivity {

    /**
     * Never assigned in this class, so it is null until code holding this activity sets it.
     */
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public RelativeLayout cv_pinsearch, cv_pinview;
    public int clickCount;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_i_n);

        // Retrieve the style ID
        clickCount = ClickCounter.getCount(this);

        String id = RemoteConfig.getString(this, "third_a_interstitial");
        // The loader callback receives the unit id along with this activity.
        InterstitialAd.load(this, id, AdRequestFactory.create(), new PinActivityAdLoader(this, id));

        String id1 = RemoteConfig.getString(this, "third_a_native");
        loadNativeAd(id1);


        progressDialog = new ProgressDialog(PINActivity.this);
        progressDialog.setMessage("Show Ads...");

        TextView tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("PIN Code");

        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);

        // The back button's listener, like both tile listeners, is given 2.
        imgBack.setOnClickListener(new PinBackClickListener(this, 2));


        cv_pinsearch = (RelativeLayout) findViewById(R.id.cv_pinsearch);
        cv_pinview = (RelativeLayout) findViewById(R.id.cv_pinview);

        cv_pinsearch.setOnClickListener(new ActionClickListener(this, 2));
        cv_pinview.setOnClickListener(new MainTrafficNavigationListener(this, 2));


    }

    /**
     * Builds a single loader that renders into google_native_lay1 through PinNativeAdListener,
     * uses default NativeAdOptions, and requests one ad.
     */
    public final void loadNativeAd(String adUnitId) {
        FrameLayout frameLayout = findViewById(R.id.google_native_lay1);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new PinNativeAdListener(this, frameLayout))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Only a failure of a request made with the current third_a_native id
                        // loads the third_native id; a request with any other id just reports the
                        // failure.
                        if (adUnitId.matches(RemoteConfig.getString(PINActivity.this, "third_a_native"))) {
                            // Load the fallback ad
                            String id2 = RemoteConfig.getString(PINActivity.this, "third_native");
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
