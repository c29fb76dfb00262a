/*
 * Shows a loaded native ad inside a container owned by MainActivity (type 0) or by
 * MobileNumberActivity (any other type). Both branches inflate the google_ad_unified layout from
 * the host's inflater and fill it through a new NativeAdBinder. They then clear the container and
 * add the ad view.
 */
package app.actions;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;

import androidx.appcompat.app.AppCompatActivity;
import helpers.NativeAdBinder;

public final class NativeAdInflater implements NativeAd.OnNativeAdLoadedListener {
    public final int type;
    /**
     * Held as Object and cast according to type when an ad arrives; a type that does not match the
     * activity's class throws ClassCastException at that point.
     */
    public final Object activity;
    public final FrameLayout container;

    public NativeAdInflater(AppCompatActivity activity, FrameLayout container, int type) {
        this.type = type;
        this.activity = activity;
        this.container = container;
    }


    @Override
    public final void onNativeAdLoaded(NativeAd ad) {

        NativeAdView adView;

        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity)activity;
                FrameLayout container = this.container;
                adView = (NativeAdView) mainActivity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
                new NativeAdBinder().bind(ad, adView);
                // Clearing first replaces any ad left by an earlier load, so views do not stack up
                // in the container.
                container.removeAllViews();
                container.addView(adView);

                break;

            default:
                MobileNumberActivity mobileNumberActivity = (MobileNumberActivity)activity;
                FrameLayout container1 = this.container;

                adView = (NativeAdView) mobileNumberActivity.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
                new NativeAdBinder().bind(ad,adView);
                container1.removeAllViews();
                container1.addView(adView);

                break;
        }

    }


}
