// Stand-in for Firebase Remote Config (FirebaseRemoteConfig), which is not served here.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    /** Runs each step on the calling thread; the completion listeners get the main thread from Tasks. */
    public final Executor executor = Runnable::run;
    public final ConfigFetchHandler fetchHandler;
    private Map<String, String> activated = new HashMap<>();

    public FirebaseRemoteConfig(Context context) {
        fetchHandler = new ConfigFetchHandler(context, executor);
    }

    /** The activated value of key, or "" when it has none. */
    public synchronized String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }

    /** Makes the last fetched values the active ones; true when that changed them. */
    public synchronized Task<Boolean> activate() {
        Map<String, String> fetched = fetchHandler.fetchedConfigsCache.get().getResult();
        // Equal values count as no change here, while Firebase compares fetch times, so there a
        // fresh fetch with the same values still activates and gives true.
        if (fetched == null || fetched.equals(activated)) {
            return Tasks.forResult(false);
        }
        activated = fetched;
        return Tasks.forResult(true);
    }
}
