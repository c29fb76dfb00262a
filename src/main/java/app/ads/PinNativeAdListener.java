/*
 * Shows a loaded native ad on the PIN screen. For each ad the SDK delivers, a new view is inflated
 * from the unified ad layout and passed, with the ad and the container, to
 * NativeAdPopulator.bindAndShow.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.NativeAdPopulator;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.codes.PINActivity;

public final class PinNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final PINActivity activity;
    public final FrameLayout adContainer;

    public PinNativeAdListener(PINActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        Activity activity = this.activity;
        FrameLayout adContainer = this.adContainer;
        // A null parent means the inflated view is not attached to any container here.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
        NativeAdPopulator.bindAndShow(unifiedNativeAd, adView, adContainer, adView);
    }
}
