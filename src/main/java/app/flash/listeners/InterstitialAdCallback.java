/*
 * Full-screen callback that InterstitialAdLoader attaches to each loaded interstitial. When the ad
 * is dismissed, it starts loading a replacement using the unit id read from remote config key
 * third_a_interstitial. A new InterstitialAdLoader stores the result on the FlashAlertActivity.
 * The other overrides only defer to the base class.
 */
package app.flash.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;

import java.util.Objects;

import utils.RemoteConfig;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public final InterstitialAdLoader loader;

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        FlashAlertActivity activity = this.loader.activity;
        String remoteConfig = RemoteConfig.getString(this.loader.activity, "third_a_interstitial");
        Objects.requireNonNull(activity);
        // A fresh request and loader are built for each load, so each dismissal chains exactly one
        // new load.
        InterstitialAd.load(activity, remoteConfig, (new AdRequest.Builder()).build(), new InterstitialAdLoader(activity, remoteConfig));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }

    public InterstitialAdCallback(InterstitialAdLoader loader) {
        this.loader = loader;
    }
}
