/*
 * For each loaded native ad, inflates the google_ad_unified layout into a NativeAdView and passes
 * the ad, that view and the target FrameLayout to NativeAdPopulator.bindAndShow.
 */
package app.flash.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;

import ads.NativeAdPopulator;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final FlashAlertActivity activity;
    public final FrameLayout adContainer;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        FlashAlertActivity activity = this.activity;
        // Inflated with no parent, so the view is not attached to anything here. The layout's root
        // must be a NativeAdView, or the cast throws.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);

        NativeAdPopulator.bindAndShow(ad, adView, this.adContainer, adView);
    }

    public NativeAdLoadListener(FlashAlertActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }
}
