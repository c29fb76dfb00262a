/*
 * Loads the second interstitial slot for MainActivity, with one fallback. On success it stores the
 * ad on the activity and attaches InterstitialReloadCallback, which loads a new ad after this one
 * is dismissed. On failure it clears the activity's ad. Only if the failed unit was
 * "second_a_interstitial" does it retry, once, with "second_interstitial". A failure of that
 * fallback unit doesn't match, so the retries stop there.
 */
package app.actions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;

import java.util.Objects;

import utils.RemoteConfig;

public class SecondInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;
    /**
     * Unit this callback's load requested; compared on failure to decide whether to fall back.
     */
    public final String adUnitId;

    public SecondInterstitialLoadCallback(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.adUnitId = str;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        MainActivity mainActivity = this.activity;
        // Cleared before any retry, so until a new load succeeds the activity holds no ad.
        mainActivity.interstitialAd = null;
        // matches tests the whole adUnitId against the stored value read as a regular expression.
        if (this.adUnitId.matches(RemoteConfig.getString(mainActivity, "second_a_interstitial"))) {
            MainActivity mainActivity2 = this.activity;
            String fallbackUnitId = RemoteConfig.getString(mainActivity2, "second_interstitial");

            Objects.requireNonNull(mainActivity2);

            InterstitialAd.load(mainActivity2, fallbackUnitId, new AdRequest.Builder().build(), new SecondInterstitialLoadCallback(mainActivity2, fallbackUnitId));
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialReloadCallback(this));
    }
}
