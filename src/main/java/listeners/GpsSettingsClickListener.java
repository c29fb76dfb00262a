package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;

/**
 * "Enable" button of MainActivity's GPS dialog: opens the system location-source settings.
 */
public final class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public GpsSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
