/*
 * Keeps NavigationActivity supplied with an interstitial. Each loaded ad is stored on the activity
 * and reloads after it is dismissed. A failure on the primary unit tries the fallback unit once.
 * Every load uses a new callback that remembers its own unit id.
 */
package callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;

import ads.AdRequestFactory;
import utils.RemoteConfig;

/**
 * Load callback for NavigationActivity interstitials. A loaded ad is kept on the activity and a new
 * one is loaded once it is dismissed; a failed "third_a_interstitial" load falls back to
 * "third_interstitial" once.
 */
public class NavigationInterstitialCallback extends InterstitialAdLoadCallback {
    public final NavigationActivity activity;
    public final String adUnitId;

    public NavigationInterstitialCallback(NavigationActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // Stored before any display, so the activity can show it as soon as it is needed.
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // After each dismissal the primary id is read again from remote config, so a
                // changed value is used on the next cycle.
                String id = RemoteConfig.getString(activity, "third_a_interstitial");
                InterstitialAd.load(activity, id, AdRequestFactory.create(), new NavigationInterstitialCallback(activity, id));
            }
        });
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Cleared so the activity never keeps an ad from an earlier load.
        activity.interstitialAd = null;
        // Only a failed primary load falls back. The fallback callback carries the
        // third_interstitial id, so when it fails too this test is false and no further load is
        // made.
        if (adUnitId.matches(RemoteConfig.getString(activity, "third_a_interstitial"))) {
            String id = RemoteConfig.getString(activity, "third_interstitial");
            InterstitialAd.load(activity, id, AdRequestFactory.create(), new NavigationInterstitialCallback(activity, id));
        }
    }
}
