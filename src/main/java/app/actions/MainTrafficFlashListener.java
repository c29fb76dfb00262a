/*
 * Handles three clicks by kind. Kind 0 opens FlashAlertActivity from MainActivity. Kind 1 sets
 * TrafficActivity's map to normal and hides the picker. Any other kind dismisses ParkingActivity's
 * add dialog. Unlike the navigation, address and parking entries, this entry does not check GPS.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import utils.ClickCounter;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.activities.TrafficActivity;
import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;
import com.google.android.gms.maps.GoogleMap;

public final class MainTrafficFlashListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MainTrafficFlashListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // Even launchCount posts MainFlashAlertRunnable after 1000 ms behind the progress
                // dialog, and odd values start FlashAlertActivity directly. The incremented count
                // is saved either way, so clicks alternate between the two paths.
                if (activity.launchCount % 2 == 0) {
                    activity.progressDialog.show();
                    new Handler().postDelayed(new MainFlashAlertRunnable(activity), 1000L);
                } else {
                    activity.startActivity(new Intent(activity, FlashAlertActivity.class));
                }
                ClickCounter.save(activity, ++activity.launchCount);
                break;
            }
            case 1: {
                TrafficActivity activity = (TrafficActivity) target;
                activity.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                activity.optionLayout.setVisibility(View.GONE);
                break;
            }
            default:
                ((ParkingActivity) target).addDialog.dismiss();
                break;
        }
    }
}
