// Stand-in for AdMob (Google Mobile Ads SDK), which is not served here.
package com.google.android.gms.ads;

/** What a failed show hands its callback; the stand-in never fails, and the code reads nothing from it. */
public class AdError {
}
