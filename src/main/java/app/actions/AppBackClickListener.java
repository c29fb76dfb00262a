/*
 * Dispatches one tap to one of several screen actions by the kind chosen at construction, with the
 * captured activity cast to the type that kind needs.
 */
package app.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;

/**
 * Click handler chosen by kind: 0 toggles FindAddressActivity's map-type panel, 1 continues from
 * RegisterActivity to StartActivity, 2 and 3 go back from CodesActivity and AppListActivity, and 4
 * calls the number searched in SearchUserActivity. The target must match kind, or the cast throws.
 */
public final class AppBackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AppBackClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 2 and 3, and any other value not listed, fall to default.
        switch (kind) {
            case 0: {
                FindAddressActivity activity = (FindAddressActivity) target;
                // Toggles the panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
                activity.optionLayout.setVisibility(activity.optionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
            case 1: {
                // Only an AppCompatActivity cast is needed, so this branch works from any screen.
                AppCompatActivity activity = (AppCompatActivity) target;
                activity.startActivity(new Intent(activity, StartActivity.class));
                // Finishing removes the current screen, so back from StartActivity does not return
                // to it.
                activity.finish();
                break;
            }
            case 4: {
                SearchUserActivity activity = (SearchUserActivity) target;
                // ACTION_CALL dials at once and needs the call permission granted, or a
                // SecurityException is thrown. A plus is prepended, so a searchedNumber of
                // 15551234567 gives tel:+15551234567.
                activity.startActivity(new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:+" + activity.searchedNumber)));
                break;
            }
            default:
                ((AppCompatActivity) target).onBackPressed();
                break;
        }
    }
}
