/*
 * Shows a loaded native ad inside a given FrameLayout of LocationActivity (type 0) or
 * NavigationActivity (other types). Each load inflates a fresh google_ad_unified layout and lets
 * NativeAdBinder fill it from the ad. It then replaces whatever the container held, so only the
 * newest ad is displayed.
 */
package app.actions;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.activities.LocationActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;

import helpers.NativeAdBinder;

public final class NativeAdLayoutListener implements NativeAd.OnNativeAdLoadedListener {
    public final int type;
    public final Object target;
    /**
     * Container that receives the ad view; its previous children are removed on each load.
     */
    public final FrameLayout layout;

    public NativeAdLayoutListener(androidx.appcompat.app.AppCompatActivity baseActivity, FrameLayout frameLayout, int i) {
        this.type = i;
        this.target = baseActivity;
        this.layout = frameLayout;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (this.type != 0) {
            NavigationActivity navigationActivity = (NavigationActivity) this.target;
            FrameLayout frameLayout = this.layout;
            // Inflated with a null parent, so the view is attached only by addView below and the
            // XML root's layout params are not resolved against a parent.
            NativeAdView nativeAdView = (NativeAdView) navigationActivity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
            new NativeAdBinder().bind(nativeAd, nativeAdView);
            // Clearing first keeps repeated loads from stacking ad views.
            frameLayout.removeAllViews();
            frameLayout.addView(nativeAdView);
            return;
        }
        LocationActivity locationActivity = (LocationActivity) this.target;
        FrameLayout frameLayout2 = this.layout;
        NativeAdView nativeAdView2 = (NativeAdView) locationActivity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
        new NativeAdBinder().bind(nativeAd, nativeAdView2);
        frameLayout2.removeAllViews();
        frameLayout2.addView(nativeAdView2);
    }
}
