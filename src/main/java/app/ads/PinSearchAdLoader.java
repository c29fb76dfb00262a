/*
 * Load callback for PinSearchActivity's interstitial, and the same scheme as PINActivity's loader.
 * A failure clears activity.interstitialAd and, for the primary unit only, retries once on the
 * secondary unit. A success stores the ad and attaches a PinSearchAdCallback, which reloads the ad
 * after it is dismissed.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravalia.army.caller_id_number_location.codes.PinSearchActivity;
import utils.RemoteConfig;

public class PinSearchAdLoader extends InterstitialAdLoadCallback {
  public final PinSearchActivity activity;
  public final String adUnitId;

  public PinSearchAdLoader(PinSearchActivity activity, String adUnitId) {
    this.activity = activity;
    this.adUnitId = adUnitId;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    activity.interstitialAd = null;
    // Fall back to the secondary ad unit when the primary one fails.
    if (adUnitId.matches(RemoteConfig.getString(activity, "third_a_interstitial"))) {
      // The local adUnitId hides the field, so the new loader is given the secondary id, and a
      // failure of that load does not retry again.
      String adUnitId = RemoteConfig.getString(activity, "third_interstitial");
      InterstitialAd.load(
          activity, adUnitId, new AdRequest.Builder().build(), new PinSearchAdLoader(activity, adUnitId));
    }
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    activity.interstitialAd = ad;
    activity.interstitialAd.setFullScreenContentCallback(new PinSearchAdCallback(this));
  }
}
