/*
 * Opens the private "flash_alert_prefs" file through the application context, so the shared
 * instance never holds an activity. getInstance creates the instance on first use and returns that
 * same one afterwards.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The one preferences file that the flash screens write and the flash services read. */
public class AppPrefs {
    private static final String PREFS = "flash_alert_prefs";

    public static AppPrefs instance;
    public SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        // apply() updates memory at once and writes to disk later.
        preferences.edit().putInt(key, value).apply();
    }
}
