/*
 * Reacts to a shown interstitial on the PIN screen. After the user dismisses the ad, a replacement
 * is requested with the primary unit id from remote config. A new PinActivityAdLoader receives
 * that replacement and stores it on the activity. The other callbacks only call the SDK defaults.
 */
package app.ads;

import utils.RemoteConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.PINActivity;

import java.util.Objects;

public class PinInterstitialCallback extends FullScreenContentCallback{

    public final PinActivityAdLoader loader;

    public PinInterstitialCallback(PinActivityAdLoader loader) {
        this.loader = loader;

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        super.onAdDismissedFullScreenContent();
        PINActivity activity = loader.activity;
        String adUnitId = RemoteConfig.getString(activity, "third_a_interstitial");
        Objects.requireNonNull(activity);
        // The reload always uses the primary id, even if the dismissed ad was loaded from another
        // unit.
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new PinActivityAdLoader(activity, adUnitId));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        super.onAdShowedFullScreenContent();
    }
}
