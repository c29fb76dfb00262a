/*
 * Opens PinDetailActivity for the tapped search result. A shared click counter on the activity
 * picks between opening the detail at once and opening it after a delay with an interstitial. The
 * counter is updated and saved after every click, whichever path runs.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bravalia.army.caller_id_number_location.codes.PinDetailActivity;
import com.bravalia.army.caller_id_number_location.codes.PinSearchActivity;
import app.util.BundleBuilder;
import utils.ClickCounter;
import navigation.ActivityNavigator;

public final class PinSearchItemClickListener implements AdapterView.OnItemClickListener {
  public final PinSearchActivity activity;

  public PinSearchItemClickListener(PinSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
    PinSearchActivity pinSearchActivity = this.activity;
    // Every seventh click opens the detail after a short delay and shows an interstitial.
    if (pinSearchActivity.adCounter % 7 == 0) {
      // A counter of 0, 7 or 14 takes this branch, and 1 to 6 open the detail straight away. The
      // position is captured now, but results is read only when the runnable runs.
      PinSearchOpenRunnable pinSearchOpenRunnable =
          new PinSearchOpenRunnable(pinSearchActivity, i);
      // showDialog shows progressDialog and returns the object whose postDelayed runs the runnable
      // 1500 ms later. The runnable is also the one that dismisses the dialog.
      ActivityNavigator.showDialog(pinSearchActivity.progressDialog)
          .postDelayed(pinSearchOpenRunnable, 1500L);
    } else {
      // The input is cleared before leaving, which matches the delayed path in
      // PinSearchOpenRunnable.
      pinSearchActivity.searchInput.setText("");
      Intent intent = new Intent(pinSearchActivity, PinDetailActivity.class);
      Bundle bundle =
          BundleBuilder.of(
              "key",
              pinSearchActivity.results.get(i).key,
              "name",
              pinSearchActivity.results.get(i).name);
      // "type" is set to "post" in every launch of PinDetailActivity shown in these files.
      bundle.putString("type", "post");
      intent.putExtras(bundle);
      pinSearchActivity.startActivity(intent);
    }
    // The increment follows both branches, so the next click always sees the next value, and the
    // new value is passed to ClickCounter.save each time.
    pinSearchActivity.adCounter++;
    ClickCounter.save(pinSearchActivity, pinSearchActivity.adCounter);
  }
}
