/*
 * Load callback for interstitial ads on FlashAlertActivity. A loaded ad is stored in the
 * activity's interstitialAd field and given an InterstitialAdCallback. A failure clears that field
 * and may retry once with a second unit id.
 */
package app.flash.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;

import java.util.Objects;

import utils.RemoteConfig;

public class InterstitialAdLoader extends InterstitialAdLoadCallback {
    public final FlashAlertActivity activity;
    public final String adUnitId;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.interstitialAd = null;
        // String.matches treats the remote value as a regular expression matched against the whole
        // id. Only a failure on the third_a_interstitial unit falls back to third_interstitial.
        // The fallback loader retries again only if its own id also matches that pattern.
        if (this.adUnitId.matches(RemoteConfig.getString(this.activity, "third_a_interstitial"))) {
            FlashAlertActivity activity = this.activity;
            String remoteConfig = RemoteConfig.getString(activity, "third_interstitial");
            Objects.requireNonNull(activity);
            InterstitialAd.load(activity, remoteConfig, (new AdRequest.Builder()).build(), new InterstitialAdLoader(activity, remoteConfig));
        }

    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
    }

    public InterstitialAdLoader(FlashAlertActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }
}
