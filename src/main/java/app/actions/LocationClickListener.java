/*
 * Handles two clicks by type: a nonzero type dismisses StartActivity's exit dialog, and 0 opens
 * ViewonMapActivity from LocationActivity. Opening the map alternates on adState. Even counts show
 * the progress dialog and post DelayedNavigationRunnable with type 0, which starts the map screen
 * after 1.5 s and shows any loaded interstitial. Odd counts start the map screen at once.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;

import com.bravalia.army.caller_id_number_location.activities.LocationActivity;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;
import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;

import utils.ClickCounter;

public final class LocationClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public LocationClickListener(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        if (this.type != 0) {
            ((StartActivity) this.target).exitDialog.dismiss();
            return;
        }
        LocationActivity locationActivity = (LocationActivity) this.target;
        if (locationActivity.adState % 2 == 0) {
            locationActivity.progressDialog.show();
            new Handler().postDelayed(new DelayedNavigationRunnable(locationActivity, 0), 1500L);
        } else {
            locationActivity.startActivity(new Intent(locationActivity.getApplicationContext(), ViewonMapActivity.class));
        }
        // Saves the count after incrementing, e.g. 0 becomes 1, so the next click opens the map
        // directly.
        ClickCounter.save(locationActivity, ++locationActivity.adState);
    }
}
