/*
 * Gives every ad load one shared way to build an AdRequest with no extras.
 */
package ads;

import com.google.android.gms.ads.AdRequest;

/** Builds the plain ad request that every load uses. */
public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    /**
     * Returns a new request on each call, so callers never share one.
     */
    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
