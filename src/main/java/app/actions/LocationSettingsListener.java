package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import android.app.Activity;

/**
 * Dialog button that opens the system location-source settings screen of the Location, map,
 * traffic and address screens. It comes back through onActivityResult with request code 200, which
 * re-reads the location. Which button was pressed is ignored.
 */
public final class LocationSettingsListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public LocationSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 200);
    }
}
