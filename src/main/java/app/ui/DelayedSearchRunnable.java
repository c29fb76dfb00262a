/*
 * Finishes a delayed search click: it starts SearchUserActivity, shows the activity's interstitial
 * ad and dismisses the progress dialog that SearchClickListener displayed before posting this
 * runnable 1500 ms earlier.
 */
package app.ui;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;

public final class DelayedSearchRunnable implements Runnable {
    public final MobileNumberActivity activity;

    public DelayedSearchRunnable(MobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MobileNumberActivity activity = this.activity;

        activity.startActivity(new Intent(activity, SearchUserActivity.class));
        activity.showInterstitial();
        activity.progressDialog.dismiss();
    }
}
