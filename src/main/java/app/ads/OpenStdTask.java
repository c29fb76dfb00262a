/*
 * Deferred step from the codes screen. It starts the STD screen, leaves the ad to
 * CodesActivity.showInterstitialAd, and then dismisses the activity's progress dialog, which must
 * already exist. It matches kind 0 of DelayedNavigation except for the target screen.
 */
package app.ads;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.codes.CodesActivity;
import com.bravalia.army.caller_id_number_location.codes.STDActivity;

import java.util.Objects;

public final class OpenStdTask implements Runnable {
    public final CodesActivity activity;

    public OpenStdTask(CodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CodesActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, STDActivity.class));
        activity.showInterstitialAd();
        activity.progressDialog.dismiss();
    }
}
