/*
 * Click handler with three roles chosen by kind. Kind 0 switches FindAddressActivity's map to the
 * normal type. Kind 1 opens STDActivity from CodesActivity. Any other kind starts the system
 * insert-contact screen, prefilled from SearchUserActivity. The Object target is cast per branch,
 * so the kind and the activity type must agree.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.ads.OpenStdTask;
import utils.ClickCounter;
import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;
import com.bravalia.army.caller_id_number_location.codes.STDActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;
import com.google.android.gms.maps.GoogleMap;

public final class FindAddressCodesContactListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public FindAddressCodesContactListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                FindAddressActivity activity = (FindAddressActivity) target;
                activity.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // 8 is View.GONE, so the map-type picker is hidden once map type 1 is set.
                activity.optionLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                CodesActivity activity = (CodesActivity) target;
                // Every other click shows the loading dialog and opens the screen after a delay
                if (activity.clickCount % 2 == 0) {
                    activity.progressDialog.show();
                    // On even counts OpenStdTask runs 1500 ms later behind the progress dialog.
                    // For example, clickCount 0 takes the delayed path, 1 opens STDActivity at
                    // once, and 2 delays again.
                    new Handler().postDelayed(new OpenStdTask(activity), 1500L);
                } else {
                    activity.startActivity(new Intent(activity, STDActivity.class));
                }
                // The count is incremented after either path and passed to ClickCounter.save,
                // which is what makes the next click take the other path.
                ClickCounter.save(activity, ++activity.clickCount);
                break;
            }
            default: {
                SearchUserActivity activity = (SearchUserActivity) target;
                // INSERT on the contact directory type opens a new-contact editor. The name and
                // phone extras prefill it with the shown contact name and the searched number.
                Intent intent = new Intent("android.intent.action.INSERT");
                intent.setType("vnd.android.cursor.dir/contact");
                intent.putExtra("name", activity.contactNameView.getText().toString());
                intent.putExtra("phone", activity.searchedNumber);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
