/*
 * Click handler with three roles chosen by kind. Kind 0 sets FindAddressActivity's map to terrain
 * and closes the picker. Kind 1 opens PINActivity from CodesActivity, alternating between a
 * delayed and a direct start. Any other kind sends GPSNavigationActivity back.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.tasks.PinDelayedStarter;
import utils.ClickCounter;
import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;
import com.bravalia.army.caller_id_number_location.codes.PINActivity;
import com.bravalia.army.caller_id_number_location.navigation.GPSNavigationActivity;
import com.google.android.gms.maps.GoogleMap;

public final class FindAddressCodesPinListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public FindAddressCodesPinListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                FindAddressActivity activity = (FindAddressActivity) target;
                activity.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                activity.optionLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                CodesActivity activity = (CodesActivity) target;
                // Even clickCount values show the progress dialog and post PinDelayedStarter with
                // argument 1 to run 1500 ms later; odd values start PINActivity at once.
                if (activity.clickCount % 2 == 0) {
                    activity.progressDialog.show();
                    new Handler().postDelayed(new PinDelayedStarter(activity, 1), 1500L);
                } else {
                    activity.startActivity(new Intent(activity, PINActivity.class));
                }
                // The pre-increment saves the new count, so 4 becomes 5 and the next click starts
                // PINActivity directly.
                ClickCounter.save(activity, ++activity.clickCount);
                break;
            }
            default: {
                GPSNavigationActivity activity = (GPSNavigationActivity) target;
                activity.onBackPressed();
                break;
            }
        }
    }
}
