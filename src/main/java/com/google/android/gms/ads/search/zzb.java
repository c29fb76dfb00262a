/*
 * Chainable builder for search-ad request options. Each method stores its argument in the shared
 * AdRequestExtras a, either as per-adapter extras bundles, custom-event extras or network extras,
 * or stores the query string in b, and then returns this.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import o3.AdRequestExtras;

public final class zzb {
    public final AdRequestExtras a = new AdRequestExtras();
    public String b;

    public final zzb zzd(Class<? extends MediationAdapter> cls, Bundle bundle) {
        // Bundles are keyed by the adapter's class name, so a second call for the same class
        // replaces the earlier bundle.
        a.networkExtrasBundle.putBundle(cls.getName(), bundle);
        return this;
    }

    public final zzb zzb(Class<? extends CustomEvent> cls, Bundle bundle) {
        a.addCustomEventExtrasBundle(cls, bundle);
        return this;
    }

    public final zzb zzc(NetworkExtras networkExtras) {
        a.addNetworkExtras(networkExtras);
        return this;
    }

    public final zzb zze(String query) {
        this.b = query;
        return this;
    }
}
