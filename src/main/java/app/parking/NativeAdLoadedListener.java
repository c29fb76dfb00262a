/*
 * Shows each native ad loaded for the parking add dialog by building a new ad view for it and
 * placing that view in the dialog's container.
 */
package app.parking;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;

import ads.NativeAdPopulator;

/**
 * Puts each loaded native ad, in a fresh google_ad_unified view, into the container of the parking
 * add dialog.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ParkingActivity activity;
    public final FrameLayout adContainer;

    public NativeAdLoadedListener(ParkingActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Inflating with a null root drops the layout's own root parameters. A new view is made
        // per ad, so no views are shared between loads.
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
        // The same view is passed as both the bind target and the view added, so the bound view is
        // the one displayed. Earlier ads in the container are removed.
        NativeAdPopulator.bindAndShow(nativeAd, nativeAdView, adContainer, nativeAdView);
    }
}
