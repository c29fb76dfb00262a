package app.ads;

import utils.RemoteConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.DistrictActivity;

import java.util.Objects;

/**
 * Reloads an interstitial after each dismissal so the next delayed click can show one.
 */
public class DistrictInterstitialCallback extends FullScreenContentCallback{
    public final DistrictInterstitialLoader loader;

    public DistrictInterstitialCallback(DistrictInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        super.onAdDismissedFullScreenContent();
        DistrictActivity activity = loader.activity;
        // Always the primary unit, whichever unit the dismissed ad came from.
        String adUnitId = RemoteConfig.getString(activity, "third_a_interstitial");
        Objects.requireNonNull(activity);
        // A shown ad can't be shown again, so none is held until this load succeeds.
        activity.interstitialAd = null;
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new DistrictInterstitialLoader(activity, adUnitId));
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
