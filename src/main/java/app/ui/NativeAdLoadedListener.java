/*
 * Receives a loaded native ad for CallSettingActivity and inflates the google_ad_unified layout as
 * a NativeAdView. It then hands the ad, that view and the target FrameLayout to
 * NativeAdPopulator.bindAndShow.
 */
package app.ui;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.mobilenumber.CallSettingActivity;

import ads.NativeAdPopulator;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final CallSettingActivity activity;
    public final FrameLayout adContainer;

    public NativeAdLoadedListener(CallSettingActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Inflated with no parent because bindAndShow receives the container separately; the cast
        // requires the layout's root to be a NativeAdView.
        NativeAdView nativeAdView = (NativeAdView)activity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
        NativeAdPopulator.bindAndShow(nativeAd, nativeAdView, adContainer, nativeAdView);
    }
}
