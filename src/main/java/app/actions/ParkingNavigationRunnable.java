/*
 * Deferred step from MainActivity that opens ParkingActivity, then shows MainActivity's
 * interstitial and dismisses its progress dialog. The requireNonNull check throws
 * NullPointerException, before any navigation, if the runnable was built without an activity.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;

import java.util.Objects;

public final class ParkingNavigationRunnable implements Runnable {
    public final MainActivity activity;

    public ParkingNavigationRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        MainActivity mainActivity = activity;

        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, ParkingActivity.class));

        mainActivity.showInterstitial();

        mainActivity.progressDialog.dismiss();

    }
}
