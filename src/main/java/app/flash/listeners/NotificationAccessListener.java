/*
 * Dialog button listener that sends the user from FlashAlertActivity to the system notification
 * listener settings. It waits for the result under request code 2, distinct from the 0 used by
 * AccessibilitySettingsListener.
 */
package app.flash.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;

import java.util.Objects;

public final class NotificationAccessListener implements DialogInterface.OnClickListener {
    public final FlashAlertActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FlashAlertActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Below API 22 the click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            activity.startActivityForResult(intent, 2);
        }

    }

    public NotificationAccessListener(FlashAlertActivity activity) {
        this.activity = activity;
    }
}
