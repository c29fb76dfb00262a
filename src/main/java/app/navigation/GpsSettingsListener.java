package app.navigation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Enable" button of the GPS dialog on the voice navigation and parking screens. Opens the system
 * location-source settings for request code 200, whose result restarts the location updates.
 */
public final class GpsSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public GpsSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 200);
    }
}
