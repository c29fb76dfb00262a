/*
 * Handles four clicks by kind. Kind 0 opens NavigationActivity from MainActivity when GPS is on.
 * Kind 1 toggles TrafficActivity's map-type picker. Kind 2 opens PinViewActivity from PINActivity.
 * Any other kind validates and saves a new parking location through the activity's
 * SQLiteOpenHelper, writing address, date and title into the location table, then reloads
 * parkingList and switches between the empty-state view and the list. Each branch casts the stored
 * Object, so the kind must match the activity type.
 */
package app.actions;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.ads.OpenPinViewTask;
import utils.ClickCounter;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.activities.TrafficActivity;
import com.bravalia.army.caller_id_number_location.codes.PINActivity;
import com.bravalia.army.caller_id_number_location.codes.PinViewActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;

public final class MainTrafficNavigationListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MainTrafficNavigationListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                if (activity.locationManager.isProviderEnabled("gps")) {
                    // Even launchCount posts NavigationLaunchRunnable after 1000 ms behind the
                    // progress dialog; odd values start NavigationActivity directly. Without GPS
                    // only the dialog is offered and the count does not change.
                    if (activity.launchCount % 2 == 0) {
                        activity.progressDialog.show();
                        new Handler().postDelayed(new NavigationLaunchRunnable(activity), 1000L);
                    } else {
                        activity.startActivity(new Intent(activity, NavigationActivity.class));
                    }
                    ClickCounter.save(activity, ++activity.launchCount);
                } else if (!activity.isFinishing()) {
                    activity.showGpsDialog();
                }
                break;
            }
            case 1: {
                TrafficActivity activity = (TrafficActivity) target;
                // Anything other than VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE
                // becomes GONE.
                activity.optionLayout.setVisibility(activity.optionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
            case 2: {
                PINActivity activity = (PINActivity) target;
                // PINActivity alternates on its own clickCount, with a 1500 ms delay before
                // OpenPinViewTask runs.
                if (activity.clickCount % 2 == 0) {
                    activity.progressDialog.show();
                    new Handler().postDelayed(new OpenPinViewTask(activity), 1500L);
                } else {
                    activity.startActivity(new Intent(activity, PinViewActivity.class));
                }
                ClickCounter.save(activity, ++activity.clickCount);
                break;
            }
            default: {
                ParkingActivity activity = (ParkingActivity) target;
                // The title is stored on the activity before validation, so even an empty,
                // rejected title overwrites activity.parkingTitle.
                if ((activity.parkingTitle = "" + activity.titleEditText.getText()).isEmpty()) {
                    activity.titleEditText.setError("fill blank field");
                } else if (activity.locationText.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Please wait getting your location...", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is dismissed before the insert. The stored address comes from the
                    // static ParkingActivity.lastAddress, not from locationText.
                    activity.addDialog.dismiss();
                    SQLiteOpenHelper helper = activity.dbHelper;
                    String address = ParkingActivity.lastAddress;
                    // dateTime is whatever the activity last set; this handler does not refresh
                    // it.
                    String date = activity.dateTime;
                    String title = activity.parkingTitle;
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // The keys address, date and title must match the column names of the location
                    // table.
                    values.put("address", address);
                    values.put("date", date);
                    values.put("title", title);
                    writableDatabase.insert("location", null, values);
                    activity.loadParkingList();
                    // After a successful insert the list holds at least one row, so it is shown
                    // and the empty-state layout hidden.
                    if (activity.parkingList.size() > 0) {
                        activity.noParkingLayout.setVisibility(View.INVISIBLE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        activity.noParkingLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }
}
