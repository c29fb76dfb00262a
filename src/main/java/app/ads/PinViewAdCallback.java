/*
 * Full-screen callback for PinViewActivity's interstitial, attached by PinViewAdLoader once an ad
 * has loaded. Dismissing the ad starts a new load from the primary unit with a new
 * PinViewAdLoader, and that keeps the load, show and reload loop going. The other three overrides
 * add nothing to the base class.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.PinViewActivity;
import utils.RemoteConfig;

public class PinViewAdCallback extends FullScreenContentCallback {
    public final PinViewAdLoader loader;

    public PinViewAdCallback(PinViewAdLoader loader) {
        this.loader = loader;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        PinViewActivity pinViewActivity = this.loader.activity;
        // The reload always starts from the primary key third_a_interstitial, even when the ad
        // just dismissed came from the secondary unit, so a later failure can fall back again.
        String adUnitId = RemoteConfig.getString(pinViewActivity, "third_a_interstitial");
        InterstitialAd.load(pinViewActivity, adUnitId, new AdRequest.Builder().build(), new PinViewAdLoader(pinViewActivity, adUnitId));
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }
}
