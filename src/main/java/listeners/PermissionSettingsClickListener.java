/*
 * Builds a "package:" URI from this app's package name, the form the details-settings action needs
 * to open this app's page.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bravalia.army.caller_id_number_location.activities.StartActivity;

/**
 * OK button of the "allow permissions" dialog: opens this app's page in the system settings, where
 * the denied permissions can be granted.
 */
public final class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;

    public PermissionSettingsClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button wired to this listener opens the page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
