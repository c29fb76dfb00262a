/*
 * Runs after MainActivity's delay to open CodesActivity, show the interstitial and then drop the
 * progress dialog.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;

/**
 * Opens CodesActivity, then shows MainActivity's interstitial, then dismisses its progress dialog.
 */
public final class OpenCodesTask implements Runnable {
    public final MainActivity activity;

    public OpenCodesTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Same order as the other MainActivity launch tasks: start, ad, then dismiss, so the
        // dialog covers the hand-off.
        activity.startActivity(new Intent(activity, CodesActivity.class));
        activity.showInterstitial();
        activity.progressDialog.dismiss();
    }
}
