/*
 * Deferred step from MainActivity that opens FlashAlertActivity, then shows MainActivity's
 * interstitial. It dismisses the progress dialog last, after both the new screen and the ad have
 * been started.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;

import java.util.Objects;

public final class MainFlashAlertRunnable implements Runnable {
    public final MainActivity activity;

    public MainFlashAlertRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        Objects.requireNonNull(activity);

        activity.startActivity(new Intent(activity, FlashAlertActivity.class));

        activity.showInterstitial();

        activity.progressDialog.dismiss();

    }
}
