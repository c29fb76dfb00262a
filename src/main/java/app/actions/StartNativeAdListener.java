/*
 * Places a loaded native ad into a StartActivity container. It inflates the google_ad_unified
 * layout without a parent so the view can be attached later. It then hands the ad, the inflated
 * view and the container to NativeAdPopulator.bindAndShow to bind and display the ad.
 */
package app.actions;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;

import ads.NativeAdPopulator;

public final class StartNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
        public final StartActivity activity;
        public final FrameLayout container;

        public StartNativeAdListener(StartActivity activity, FrameLayout container) {
            this.activity = activity;
            this.container = container;
        }

        @Override
        public final void onNativeAdLoaded(NativeAd nativeAd) {

            LayoutInflater layoutInflater = activity.getLayoutInflater();

            NativeAdView adView = (NativeAdView)layoutInflater.inflate(R.layout.google_ad_unified, null);

            NativeAdPopulator.bindAndShow(nativeAd, adView, container, adView);

        }
    }
