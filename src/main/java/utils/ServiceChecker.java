/*
 * Scans the running services for the FlashOnCallForegroundService class name.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;

import com.bravalia.army.caller_id_number_location.flashalert.services.FlashOnCallForegroundService;

/** Tells whether the flash-on-call service is running. */
public final class ServiceChecker {
    private ServiceChecker() {
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the result limit. Newer releases list only the caller's own
        // services, which is enough for this check. The match is on the full class name, so a
        // class of the same simple name in another package doesn't count.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FlashOnCallForegroundService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
