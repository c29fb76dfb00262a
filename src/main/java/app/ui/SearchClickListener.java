/*
 * Handles the search button of MobileNumberActivity. It alternates between a delayed path behind a
 * progress dialog and a direct start of SearchUserActivity, and persists the click count in
 * adState through ClickCounter after each click.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;

import navigation.ActivityNavigator;
import utils.ClickCounter;

public final class SearchClickListener implements View.OnClickListener {
    public final MobileNumberActivity activity;

    public SearchClickListener(MobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobileNumberActivity activity = this.activity;

        // Every second click opens the search screen after a short delay
        if (activity.adState % 2 == 0) {
            ActivityNavigator.showDialog(activity.progressDialog).postDelayed(new DelayedSearchRunnable(activity), 1500L);
        } else {
            activity.startActivity(new Intent(activity, SearchUserActivity.class));
        }

        // The pre-increment saves the new count. For example, adState 0 takes the delayed path and
        // is saved as 1, so the next click goes straight to the search screen and saves 2.
        ClickCounter.save(activity, ++activity.adState);
    }
}
