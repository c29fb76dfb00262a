/*
 * Receives the result of an interstitial load for the codes screen. On success the ad goes into
 * the activity's interstitialAd field and gets a CodesInterstitialCallback, which reloads after
 * dismissal. On failure the field is cleared, and if the failed id was the primary one, one more
 * load is started with the fallback id.
 */
package app.ads;

import utils.RemoteConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;

import java.util.Objects;

public class CodesInterstitialLoader extends InterstitialAdLoadCallback {

    public final CodesActivity activity;
    public final String adUnitId;

    public CodesInterstitialLoader(CodesActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        // The activity's interstitialAd reference stays null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new CodesInterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
        // Only a failed primary id leads to the fallback load. String.matches compares the whole
        // id against the configured value, which it reads as a regular expression.
        if (adUnitId.matches(RemoteConfig.getString(activity, "third_a_interstitial"))) {
            String fallbackAdUnitId = RemoteConfig.getString(activity, "third_interstitial");
            Objects.requireNonNull(activity);
            InterstitialAd.load(activity, fallbackAdUnitId, new AdRequest.Builder().build(), new CodesInterstitialLoader(activity, fallbackAdUnitId));
        }
    }
}
