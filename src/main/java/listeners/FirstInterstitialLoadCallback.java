/*
 * Stores a loaded ad in activity.interstitialAd, or clears it on failure. When the primary unit
 * fails, it starts one more load with the fallback unit and a new callback that carries that id.
 */
package listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;

import utils.RemoteConfig;

/**
 * StartActivity's interstitial load. The unit id is kept so a failure of the primary
 * "first_a_interstitial" unit falls back once to "first_interstitial".
 */
public class FirstInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final StartActivity activity;
    public final String adUnitId;

    public FirstInterstitialLoadCallback(StartActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Cleared first, so a failed load never leaves an older ad to be shown.
        activity.interstitialAd = null;
        if (adUnitId.matches(RemoteConfig.getString(activity, "first_a_interstitial"))) {
            // The new callback carries the fallback id, so when that id differs from the
            // primary's, its own failure doesn't retry.
            String fallbackUnitId = RemoteConfig.getString(activity, "first_interstitial");
            InterstitialAd.load(activity, fallbackUnitId, new AdRequest.Builder().build(), new FirstInterstitialLoadCallback(activity, fallbackUnitId));
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
