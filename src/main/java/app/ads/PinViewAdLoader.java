/*
 * Load callback for PinViewActivity's interstitial. Its result ends up in activity.interstitialAd,
 * which PinViewOpenRunnable reads before showing the ad. A primary-unit failure leads to exactly
 * one attempt on the secondary unit. A loaded ad gets a PinViewAdCallback so that dismissing it
 * triggers the next load.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.codes.PinViewActivity;
import utils.RemoteConfig;

public class PinViewAdLoader extends InterstitialAdLoadCallback {
    public final PinViewActivity activity;
    public final String adUnitId;

    public PinViewAdLoader(PinViewActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the field first means PinViewOpenRunnable skips the show while no ad is ready,
        // rather than reusing an older ad.
        this.activity.interstitialAd = null;
        // Fall back to the secondary ad unit when the primary one fails.
        if (this.adUnitId.matches(RemoteConfig.getString(this.activity, "third_a_interstitial"))) {
            PinViewActivity pinViewActivity = this.activity;
            // The fallback loader holds this secondary id, which normally fails the primary match
            // in its own onAdFailedToLoad and so stops further retries.
            String fallbackAdUnitId = RemoteConfig.getString(pinViewActivity, "third_interstitial");
            InterstitialAd.load(pinViewActivity, fallbackAdUnitId, new AdRequest.Builder().build(), new PinViewAdLoader(pinViewActivity, fallbackAdUnitId));
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The callback keeps this loader so it can reach the activity when the ad is dismissed.
        this.activity.interstitialAd = interstitialAd;
        this.activity.interstitialAd.setFullScreenContentCallback(new PinViewAdCallback(this));
    }
}
