/*
 * Looks up five asset views, fills each from the matching ad asset or hides it, then registers the
 * views and attaches the ad. Each view is set to visible or gone on every call, so rebinding the
 * same NativeAdView never leaves a view in its last state.
 */
package helpers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalia.army.caller_id_number_location.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a native ad's assets into the views of R.layout.google_ad_unified and registers those views
 * on the NativeAdView. A view whose asset the ad lacks is hidden.
 */
public class NativeAdBinder {

    public void bind(NativeAd ad, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        TextView advertiser = adView.findViewById(R.id.ad_advertiser);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);

        showText(headline, ad.getHeadline());
        showText(body, ad.getBody());
        showText(callToAction, ad.getCallToAction());
        showText(advertiser, ad.getAdvertiser());
        NativeAd.Image image = ad.getIcon();
        // A missing icon hides the image view instead of leaving an old drawable showing.
        if (image == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(image.getDrawable());
            icon.setVisibility(View.VISIBLE);
        }

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setAdvertiserView(advertiser);
        adView.setIconView(icon);
        // Called last, after the asset views are registered, so the SDK sees them when the ad is
        // attached.
        adView.setNativeAd(ad);
    }

    private static void showText(TextView view, String text) {
        // Only null hides the view; an empty string is still shown, as an empty view.
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
