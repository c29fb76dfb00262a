/*
 * Opens DistrictActivity for the tapped state in PinViewActivity. A persisted click counter
 * decides whether the screen opens at once or after a 1500 ms progress delay that also shows the
 * interstitial. The intent is kept in the activity's nextIntent field on both paths.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bravalia.army.caller_id_number_location.codes.DistrictActivity;
import com.bravalia.army.caller_id_number_location.codes.PinViewActivity;
import app.util.BundleBuilder;
import utils.ClickCounter;
import navigation.ActivityNavigator;

public final class PinViewItemClickListener implements AdapterView.OnItemClickListener {
    public final PinViewActivity activity;

    public PinViewItemClickListener(PinViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PinViewActivity pinViewActivity = this.activity;
        // Every fifth click opens the district after a short delay and shows an interstitial.
        if (pinViewActivity.adCounter % 5 == 0) {
            // Counters of 0, 5 and 10 take this path. For example, a counter of 3 opens
            // DistrictActivity at once and then becomes 4.
            PinViewOpenRunnable pinViewOpenRunnable = new PinViewOpenRunnable(pinViewActivity, position);
            // The runnable, not this listener, dismisses progressDialog once it has run.
            ActivityNavigator.showDialog(pinViewActivity.progressDialog).postDelayed(pinViewOpenRunnable, 1500L);
        } else {
            // Unlike the search screen, no "type" extra is added, and only key and name are
            // passed.
            pinViewActivity.nextIntent = new Intent(pinViewActivity, DistrictActivity.class);
            Bundle bundle = BundleBuilder.of("key", pinViewActivity.states.get(position).key, "name", pinViewActivity.states.get(position).name);
            pinViewActivity.nextIntent.putExtras(bundle);
            pinViewActivity.startActivity(pinViewActivity.nextIntent);
        }
        // The counter is incremented and handed to ClickCounter.save after both branches, so the
        // five-click cycle continues from the stored value.
        pinViewActivity.adCounter++;
        ClickCounter.save(pinViewActivity, pinViewActivity.adCounter);
    }
}
