/*
 * Handles four clicks by kind. Kind 0 opens FindAddressActivity from MainActivity when GPS is on.
 * Kind 1 sets TrafficActivity's map to terrain. Kind 2 closes ContactsActivity's search bar. Any
 * other kind deletes every saved parking location and refreshes the list. Each branch casts the
 * stored Object to its activity type, so the kind must match the activity handed in.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import utils.ClickCounter;
import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.activities.TrafficActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.ContactsActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;
import com.google.android.gms.maps.GoogleMap;

public final class MainTrafficContactsClearListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MainTrafficContactsClearListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // With the gps provider off nothing opens. The GPS dialog is offered instead, and
                // it is skipped while the activity is finishing.
                if (activity.locationManager.isProviderEnabled("gps")) {
                    // Even launchCount shows the progress dialog and posts
                    // ContactsNavigationRunnable with 0 after 1000 ms; odd values open
                    // FindAddressActivity at once.
                    if (activity.launchCount % 2 == 0) {
                        activity.progressDialog.show();
                        new Handler().postDelayed(new ContactsNavigationRunnable(activity, 0), 1000L);
                    } else {
                        activity.startActivity(new Intent(activity, FindAddressActivity.class));
                    }
                    // The count only advances when GPS is on, so a refused attempt keeps the same
                    // path for the next click.
                    ClickCounter.save(activity, ++activity.launchCount);
                } else if (!activity.isFinishing()) {
                    activity.showGpsDialog();
                }
                break;
            }
            case 1: {
                TrafficActivity activity = (TrafficActivity) target;
                activity.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                activity.optionLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ContactsActivity activity = (ContactsActivity) target;
                // Hide the keyboard before closing the search bar
                if (activity.getCurrentFocus() != null) {
                    // hideSoftInputFromWindow needs the focused view's window token; with no focus
                    // there is nothing to hide.
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                }
                // The search toolbar and the normal toolbar swap visibility.
                activity.toolbarSearch.setVisibility(View.GONE);
                activity.toolbar.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                ParkingActivity activity = (ParkingActivity) target;
                // Every row of the location table is deleted, then the list is reloaded so
                // parkingList reflects the emptied table.
                activity.dbHelper.getWritableDatabase().execSQL(" DELETE  FROM location");
                activity.loadParkingList();
                // With zero rows the empty-state layout is shown; otherwise it is hidden and the
                // list is made visible.
                if (activity.parkingList.size() == 0) {
                    activity.noParkingLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.noParkingLayout.setVisibility(View.INVISIBLE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                }
                Toast.makeText(activity, "All Location Deleted!", Toast.LENGTH_SHORT).show();
                // The confirmation dialog closes only after the delete and the refresh.
                activity.deleteDialog.dismiss();
                break;
            }
        }
    }
}
