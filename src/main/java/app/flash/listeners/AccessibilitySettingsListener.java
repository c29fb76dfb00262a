/*
 * Dialog button listener that opens the system accessibility settings screen from the given
 * FlashAlertActivity and waits for its result under request code 0. The which argument is ignored,
 * so every button wired to it behaves the same.
 */
package app.flash.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;

import java.util.Objects;

public final class AccessibilitySettingsListener implements DialogInterface.OnClickListener {
    public final FlashAlertActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FlashAlertActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        activity.startActivityForResult(intent, 0);
    }

    public AccessibilitySettingsListener(FlashAlertActivity activity) {
        this.activity = activity;
    }
}
