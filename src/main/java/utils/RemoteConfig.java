/*
 * Reads and writes strings in its own "remote_config" preferences file.
 */
package utils;

import android.content.Context;

/** The local store of ad unit ids that the splash fills from the remote config fetch. */
public final class RemoteConfig {
    private static final String PREFS = "remote_config";

    private RemoteConfig() {
    }

    public static String getString(Context context, String key) {
        // A missing key returns "", never null, so callers can compare the result or pass it on
        // without a null check.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
