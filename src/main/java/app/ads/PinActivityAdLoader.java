/*
 * Handles the result of an interstitial load for PINActivity and stores the outcome in the
 * activity's interstitialAd field. On failure it clears that field and, if the failed unit was the
 * primary one, starts a single load from the secondary unit. On success it hands the ad a
 * PinInterstitialCallback built from this loader.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.codes.PINActivity;
import utils.RemoteConfig;

public class PinActivityAdLoader extends InterstitialAdLoadCallback {

  public final PINActivity activity;
  public final String adUnitId;

  public PinActivityAdLoader(PINActivity activity, String adUnitId){
    this.activity = activity;
    this.adUnitId = adUnitId;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    activity.interstitialAd = null;
    // Fall back to the secondary ad unit when the primary one fails.
    if (adUnitId.matches(RemoteConfig.getString(activity, "third_a_interstitial"))) {
      // matches() treats the configured primary id as a regular expression that must cover the
      // whole id. The retry loader carries the secondary id, so a second failure ends the chain
      // unless the two configured ids also match.
      String adUnitId = RemoteConfig.getString(activity, "third_interstitial");
      InterstitialAd.load(
          activity, adUnitId, new AdRequest.Builder().build(), new PinActivityAdLoader(activity, adUnitId));
    }
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    // The field is filled before the callback is attached, so the activity holds the ad even while
    // the callback is being wired up.
    activity.interstitialAd = ad;
    activity.interstitialAd.setFullScreenContentCallback(new PinInterstitialCallback(this));
  }
}
