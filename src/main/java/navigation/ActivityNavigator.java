/*
 * Holds static helpers for screen changes and keeps no state.
 */
package navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** Shows the progress dialog before a delayed screen change, or opens a screen at once. */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /**
     * Returns a main-looper Handler, so the caller's delayed switch runs on the UI thread
     * whichever thread posts it.
     */
    public static Handler showDialog(ProgressDialog dialog) {
        dialog.show();
        return new Handler(Looper.getMainLooper());
    }

    public static void open(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
