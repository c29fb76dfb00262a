// Stand-in for AdMob (Google Mobile Ads SDK), which is not served here.
package com.google.android.gms.ads;

/** What a failed load hands its listener; the stand-in never fails, and the code reads nothing from it. */
public final class LoadAdError extends AdError {
}
