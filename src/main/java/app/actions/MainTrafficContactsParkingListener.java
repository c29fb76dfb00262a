/*
 * Handles four clicks by kind. Kind 0 opens ParkingActivity from MainActivity when GPS is on. Kind
 * 1 switches TrafficActivity's map to satellite. Kind 2 sends ContactsActivity back. Any other
 * kind asks for confirmation before deleting all parking locations. Each branch casts the stored
 * target, so the kind given at construction must match the activity's type.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import utils.ClickCounter;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.activities.TrafficActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.ContactsActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;
import com.google.android.gms.maps.GoogleMap;

public final class MainTrafficContactsParkingListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MainTrafficContactsParkingListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                if (activity.locationManager.isProviderEnabled("gps")) {
                    // Even launchCount posts ParkingNavigationRunnable 1000 ms later behind the
                    // progress dialog; odd values start ParkingActivity directly. The count is
                    // saved only on this GPS-on path.
                    if (activity.launchCount % 2 == 0) {
                        activity.progressDialog.show();
                        new Handler().postDelayed(new ParkingNavigationRunnable(activity), 1000L);
                    } else {
                        activity.startActivity(new Intent(activity, ParkingActivity.class));
                    }
                    ClickCounter.save(activity, ++activity.launchCount);
                } else if (!activity.isFinishing()) {
                    activity.showGpsDialog();
                }
                break;
            }
            case 1: {
                TrafficActivity activity = (TrafficActivity) target;
                activity.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                activity.optionLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ContactsActivity activity = (ContactsActivity) target;
                activity.onBackPressed();
                break;
            }
            default: {
                ParkingActivity activity = (ParkingActivity) target;
                // The delete dialog opens only when there is something to delete; an empty list
                // gets a toast instead.
                if (activity.parkingList.size() > 0) {
                    activity.deleteDialog.show();
                } else {
                    Toast.makeText(activity, "Location List is Empty!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
