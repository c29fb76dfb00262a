/*
 * Runs after MainActivity's delay: it opens LocationActivity, shows the interstitial and finally
 * clears the waiting dialog.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.activities.LocationActivity;

/**
 * Opens LocationActivity, then shows MainActivity's interstitial, then dismisses its progress dialog.
 */
public final class LocationNavigationRunnable implements Runnable {
    public final MainActivity activity;

    public LocationNavigationRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog is dismissed last, so it stays up until the navigation and the ad have both
        // been requested.
        activity.startActivity(new Intent(activity, LocationActivity.class));
        activity.showInterstitial();
        activity.progressDialog.dismiss();
    }
}
