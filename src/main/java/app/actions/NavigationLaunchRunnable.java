/*
 * Runs after MainActivity's delay to open NavigationActivity, show the interstitial and close the
 * waiting dialog.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;

/**
 * Opens NavigationActivity, then shows MainActivity's interstitial, then dismisses its progress dialog.
 */
public final class NavigationLaunchRunnable implements Runnable {
    public final MainActivity activity;

    public NavigationLaunchRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog is dismissed only after the navigation and ad calls, so the user sees it
        // until both have been issued.
        activity.startActivity(new Intent(activity, NavigationActivity.class));
        activity.showInterstitial();
        activity.progressDialog.dismiss();
    }
}
