/*
 * Logs the status of each ad adapter once the mobile ads SDK reports that initialization is
 * complete. The class holds no state, so one shared instance can serve as the listener. For every
 * entry in the adapter map, it writes the adapter name, description and latency to the debug log
 * under the "MyApp" tag.
 */
package app.actions;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    public static final AdapterStatusLogger instance = new AdapterStatusLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();

        for (String str : adapterStatusMap.keySet()) {
            AdapterStatus adapterStatus = adapterStatusMap.get(str);
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d",
                    str,
                    adapterStatus.getDescription(),
                    Integer.valueOf(adapterStatus.getLatency())));
        }
    }
}
