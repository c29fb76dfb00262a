/*
 * Logs the status of each mediation adapter once ad SDK initialization completes; it keeps no
 * state, so one shared INSTANCE serves as the listener.
 */
package app.actions;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdInitLogger implements OnInitializationCompleteListener {
    public static final AdInitLogger INSTANCE = new AdInitLogger();

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        for (String str : adapterStatusMap.keySet()) {
            AdapterStatus adapterStatus = adapterStatusMap.get(str);
            // Writes one debug line per adapter under the tag "MyApp"; the latency is boxed to
            // Integer so it matches the %d format.
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", str, adapterStatus.getDescription(), Integer.valueOf(adapterStatus.getLatency())));
        }
    }
}
