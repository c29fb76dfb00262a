// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

import android.util.Log;

/** The SDK's logger. */
public final class ed0 {
    private ed0() {
    }

    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
