/*
 * Full-screen callback attached to each interstitial loaded by SecondInterstitialLoadCallback.
 * When the user dismisses the ad, it loads a replacement so MainActivity has one ready for the
 * next show. The reload always starts with the "second_a_interstitial" unit, and
 * SecondInterstitialLoadCallback falls back to "second_interstitial" if that load fails. The other
 * overrides only delegate to the superclass.
 */
package app.actions;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;

import java.util.Objects;

import utils.RemoteConfig;

public class InterstitialReloadCallback extends FullScreenContentCallback {
    /**
     * Load callback that created this one; used to reach its MainActivity.
     */
    public final SecondInterstitialLoadCallback owner;

    public InterstitialReloadCallback(SecondInterstitialLoadCallback loadCallback) {
        this.owner = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        MainActivity mainActivity = this.owner.activity;
        String adUnitId = RemoteConfig.getString(mainActivity, "second_a_interstitial");

        Objects.requireNonNull(mainActivity);

        // A new load callback is made for each load so its adUnitId records which unit was
        // requested, and that value decides the fallback on failure.
        InterstitialAd.load(mainActivity, adUnitId, new AdRequest.Builder().build(), new SecondInterstitialLoadCallback(mainActivity, adUnitId));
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
