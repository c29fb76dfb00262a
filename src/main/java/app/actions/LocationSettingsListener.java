package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.LocationActivity;

/**
 * Dialog button that opens the system location-source settings screen. Which button was pressed is
 * ignored.
 */
public final class LocationSettingsListener implements DialogInterface.OnClickListener {

    public final LocationActivity activity;

    public LocationSettingsListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
