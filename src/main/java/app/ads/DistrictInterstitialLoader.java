/*
 * Handles the outcome of an interstitial load for the district screen. A loaded ad is stored on
 * the activity and given a DistrictInterstitialCallback, so a new ad is requested after dismissal.
 * A failure clears the stored ad. When the failed id is the primary one from remote config, a
 * second load with the fallback id is started first.
 */
package app.ads;

import utils.RemoteConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.codes.DistrictActivity;

import java.util.Objects;

public class DistrictInterstitialLoader extends InterstitialAdLoadCallback {

    public final DistrictActivity activity;
    public final String adUnitId;

    public DistrictInterstitialLoader(DistrictActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        // The activity's interstitialAd reference stays null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new DistrictInterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only a failure of the primary id starts the fallback load. A failed id that doesn't
        // match the primary value ends the chain. String.matches reads the configured value as a
        // regular expression.
        if (adUnitId.matches(RemoteConfig.getString(activity, "third_a_interstitial"))) {
            String fallbackAdUnitId = RemoteConfig.getString(activity, "third_interstitial");
            Objects.requireNonNull(activity);
            InterstitialAd.load(activity, fallbackAdUnitId, new AdRequest.Builder().build(), new DistrictInterstitialLoader(activity, fallbackAdUnitId));
        }

        // The activity's interstitialAd reference stays null until
        // an ad is loaded.
        activity.interstitialAd = null;
    }
}
