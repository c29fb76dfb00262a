/*
 * Application class that enables multidex and starts the Google Mobile Ads SDK once per process.
 * attachBaseContext runs before onCreate, so MultiDex is installed before any other app code loads
 * classes. onCreate then starts ad initialization, and onTrimMemory only logs.
 */
package com.bravalia.army.caller_id_number_location;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;

import java.util.Map;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class CallerIDApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("UltraFlashApp", "onCreate");
        // Initialization runs asynchronously. When it finishes, the callback writes each mediation
        // adapter's name, description and latency to the debug log.
        MobileAds.initialize(this, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.e("UltraFlashApp", "onTrimMemory");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
