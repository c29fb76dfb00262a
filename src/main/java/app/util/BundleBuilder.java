/*
 * Packs two string extras into a new Bundle for the next screen.
 */
package app.util;

import android.os.Bundle;

/** Builds the two-string extras bundle (key and name) that the PIN screens hand on. */
public final class BundleBuilder {
    private BundleBuilder() {
    }

    public static Bundle of(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        // If key2 equals key1, this second put overwrites the first value.
        bundle.putString(key2, value2);
        return bundle;
    }
}
