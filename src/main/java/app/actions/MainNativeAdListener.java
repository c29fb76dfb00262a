/*
 * Places a loaded native ad into a MainActivity container. It inflates the google_ad_unified
 * layout with no parent, so the view is not yet attached. It then hands the ad, that view and the
 * container to NativeAdPopulator.bindAndShow to bind and display the ad.
 */
package app.actions;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;

import ads.NativeAdPopulator;

public final class MainNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final FrameLayout container;

    public MainNativeAdListener(MainActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        LayoutInflater layoutInflater = activity.getLayoutInflater();

        NativeAdView nativeAdView =
                (NativeAdView)layoutInflater.inflate(R.layout.google_ad_unified, null);

        NativeAdPopulator.bindAndShow(nativeAd, nativeAdView, container, nativeAdView);


    }


}
