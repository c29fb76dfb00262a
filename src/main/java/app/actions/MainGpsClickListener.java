/*
 * Handles a click toward the location screen. If the GPS provider is off, it shows the GPS dialog,
 * unless the activity is finishing. Otherwise it chooses a path from the parity of launchCount,
 * then increments the count and passes it to ClickCounter.save.
 */
package app.actions;

import android.location.LocationManager;
import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.LocationActivity;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;

import utils.ClickCounter;
import navigation.ActivityNavigator;

public final class MainGpsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainGpsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        if (activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            // Even counts show the progress dialog and post LocationNavigationRunnable after 1000
            // ms. For example, count 0 takes this path and becomes 1, so the next click opens
            // LocationActivity directly and makes the count 2.
            if ((activity.launchCount % 2) == 0) {

                ActivityNavigator.showDialog(activity.progressDialog)
                        .postDelayed(new LocationNavigationRunnable(activity), 1000);

            } else {

                ActivityNavigator.open(activity, LocationActivity.class);
            }
            ClickCounter.save(activity, ++activity.launchCount);
        } else {
            if (!activity.isFinishing()) {
                activity.showGpsDialog();
            }
        }
    }
}
