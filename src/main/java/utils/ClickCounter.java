/*
 * Reads and writes one int in its own preferences file; a missing count reads as 0, so the first
 * tap counts from zero.
 */
package utils;

import android.content.Context;

/** The one persisted ad-click counter that every screen's tiles count with. */
public final class ClickCounter {
    private static final String PREFS = "click_counter";
    private static final String KEY = "click_count";

    private ClickCounter() {
    }

    public static int getCount(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    public static void save(Context context, int count) {
        // apply() writes in the background, but a getCount right after already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, count).apply();
    }
}
