/*
 * Reacts to a shown interstitial on the codes screen. When the user dismisses it, a new
 * interstitial is requested with the primary unit id from remote config. A fresh
 * CodesInterstitialLoader stores that ad on the activity when it arrives, so another ad can be
 * ready for the next show. The other callbacks only defer to the SDK defaults.
 */
package app.ads;

import utils.RemoteConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;

import java.util.Objects;

public class CodesInterstitialCallback extends FullScreenContentCallback{
    public final CodesInterstitialLoader loader;

    public CodesInterstitialCallback(CodesInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        super.onAdDismissedFullScreenContent();
        CodesActivity activity = loader.activity;
        String adUnitId = RemoteConfig.getString(activity, "third_a_interstitial");
        Objects.requireNonNull(activity);
        // This always restarts with the primary id, even when the dismissed ad came from the
        // fallback unit.
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new CodesInterstitialLoader(activity, adUnitId));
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
