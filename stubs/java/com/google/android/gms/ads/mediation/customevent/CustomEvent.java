// Stand-in for AdMob (Google Mobile Ads SDK), which is not served here.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
