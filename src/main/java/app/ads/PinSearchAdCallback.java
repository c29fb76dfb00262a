/*
 * Full-screen callback for PinSearchActivity's interstitial. It is attached by
 * PinSearchAdLoader.onAdLoaded, and when the user dismisses the ad it starts a fresh load from the
 * primary unit. The other overrides only defer to the base class.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.PinSearchActivity;
import utils.RemoteConfig;

public class PinSearchAdCallback extends FullScreenContentCallback {
  public final PinSearchAdLoader loader;

  public PinSearchAdCallback(PinSearchAdLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    PinSearchActivity activity = loader.activity;
    // Each dismissal starts a new load with a new loader, so load, show and dismiss repeat as a
    // cycle and the activity gets a new ad for the next opening.
    String adUnitId = RemoteConfig.getString(activity, "third_a_interstitial");
    InterstitialAd.load(
        activity, adUnitId, new AdRequest.Builder().build(), new PinSearchAdLoader(activity, adUnitId));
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
