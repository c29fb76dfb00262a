/*
 * Posted with a delay by PinSearchItemClickListener. It clears the search box, opens
 * PinDetailActivity for the captured position, shows the interstitial if one is loaded, and then
 * dismisses the progress dialog. It relies on the activity's results list still holding that
 * position when it runs.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.PinDetailActivity;
import com.bravalia.army.caller_id_number_location.codes.PinSearchActivity;
import app.util.BundleBuilder;

public final class PinSearchOpenRunnable implements Runnable {
  public final PinSearchActivity activity;
  public final int position;

  public PinSearchOpenRunnable(PinSearchActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void run() {
    PinSearchActivity pinSearchActivity = this.activity;
    // The index refers to results as they were at click time. A list that shrank in the meantime
    // makes results.get throw.
    int i = this.position;

    pinSearchActivity.searchInput.setText("");
    Intent intent = new Intent(pinSearchActivity, PinDetailActivity.class);
    Bundle bundle =
        BundleBuilder.of(
            "key", pinSearchActivity.results.get(i).key, "name", pinSearchActivity.results.get(i).name);
    bundle.putString("type", "post");
    intent.putExtras(bundle);
    pinSearchActivity.startActivity(intent);
    // The field is null after a failed load, and in that case the detail opens without an ad.
    InterstitialAd interstitialAd = pinSearchActivity.interstitialAd;
    if (interstitialAd != null) {
      interstitialAd.show(pinSearchActivity);
    }

    // The dialog is closed last, whether or not an ad was shown.
    pinSearchActivity.progressDialog.dismiss();
  }
}
