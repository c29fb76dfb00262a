// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

/** The extras an ad request carries for mediation adapters and custom events. */
public final class AdRequestExtras {
    static final String CUSTOM_EVENT_ADAPTER = "com.google.android.gms.ads.mediation.customevent.CustomEventAdapter";

    /** Bundles keyed by adapter class name; custom events share one bundle under CUSTOM_EVENT_ADAPTER. */
    public final Bundle networkExtrasBundle = new Bundle();
    public final Map<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();

    public void addCustomEventExtrasBundle(Class<? extends CustomEvent> cls, Bundle bundle) {
        Bundle events = networkExtrasBundle.getBundle(CUSTOM_EVENT_ADAPTER);
        if (events == null) {
            events = new Bundle();
            networkExtrasBundle.putBundle(CUSTOM_EVENT_ADAPTER, events);
        }
        events.putBundle(cls.getName(), bundle);
    }

    public void addNetworkExtras(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }
}
