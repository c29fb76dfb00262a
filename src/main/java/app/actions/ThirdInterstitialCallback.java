/*
 * Full-screen callback for an interstitial loaded through LocationInterstitialCallback. When the
 * ad is dismissed, it starts loading a new one for LocationActivity from the
 * "third_a_interstitial" unit, with a fresh LocationInterstitialCallback handling the result. The
 * other overrides only call the superclass.
 */
package app.actions;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.activities.LocationActivity;

import java.util.Objects;

import utils.RemoteConfig;

public class ThirdInterstitialCallback extends FullScreenContentCallback {
    /**
     * Load callback that created this one; gives access to its LocationActivity.
     */
    public final LocationInterstitialCallback owner;

    public ThirdInterstitialCallback(LocationInterstitialCallback loadCallback) {
        this.owner = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        LocationActivity locationActivity = owner.activity;
        String adUnitId = RemoteConfig.getString(locationActivity, "third_a_interstitial");
        Objects.requireNonNull(locationActivity);

        // A new callback per load, so it carries the unit just requested.
        InterstitialAd.load(locationActivity, adUnitId, new AdRequest.Builder().build(), new LocationInterstitialCallback(locationActivity, adUnitId));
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
}
