/*
 * Binds a native ad's assets into its view, then swaps that view into a container.
 */
package ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import helpers.NativeAdBinder;

/** Binds a native ad into its view and makes that view the container's only child. */
public final class NativeAdPopulator {
    private NativeAdPopulator() {
    }

    public static void bindAndShow(NativeAd ad, NativeAdView boundView, FrameLayout container, NativeAdView view) {
        new NativeAdBinder().bind(ad, boundView);
        // Clearing first means a later ad replaces the earlier one instead of stacking beside it.
        container.removeAllViews();
        container.addView(view);
    }
}
