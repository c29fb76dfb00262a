// Stand-in for AdMob (Google Mobile Ads SDK), which is not served here.
package com.google.android.gms.ads.internal;

/** The SDK's internal service locator; the stand-in has no services to start. */
public final class zzt {
    private zzt() {
    }

    public static void zzp() {
    }
}
