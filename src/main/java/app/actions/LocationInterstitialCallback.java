/*
 * Receives the result of an interstitial ad load for LocationActivity. On success it stores the ad
 * on the activity and attaches a ThirdInterstitialCallback, built from this callback, for
 * full-screen events. On failure it clears the activity's ad. Only when the failed unit matches
 * the configured third_a_interstitial id does it start a new load, using the third_interstitial
 * unit and a fresh callback.
 */
package app.actions;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.activities.LocationActivity;

import utils.RemoteConfig;

import java.util.Objects;

public class LocationInterstitialCallback extends InterstitialAdLoadCallback {
    public final LocationActivity activity;
    /**
     * The unit this load used; onAdFailedToLoad compares it with the configured
     * third_a_interstitial id to decide whether to fall back.
     */
    public final String adUnitId;

    // Constructor to initialize the callback
    public LocationInterstitialCallback(LocationActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }
    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // Interstitial ad loaded successfully
        activity.interstitialAd = interstitialAd;

        interstitialAd.setFullScreenContentCallback(new ThirdInterstitialCallback(this));
    }


    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Interstitial ad failed to load
        activity.interstitialAd = null;

        // String.matches below reads this configured value as a regular expression, and it must
        // match the whole unit id.
        String third_a_interstitial = RemoteConfig.getString(activity, "third_a_interstitial");

        // Falls back to the third interstitial unit when the third_a unit failed
        if (adUnitId.matches(third_a_interstitial)) {


            String third_interstitial = RemoteConfig.getString(activity, "third_interstitial");
            Objects.requireNonNull(activity);
            InterstitialAd.load(activity, third_interstitial, new AdRequest.Builder().build(),
                    new LocationInterstitialCallback(activity, third_interstitial));
        }
    }
}
