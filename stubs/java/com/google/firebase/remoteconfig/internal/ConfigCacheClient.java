// Stand-in for Firebase Remote Config (ConfigCacheClient), which is not served here: the last fetched values.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class ConfigCacheClient {
    private Map<String, String> values;

    /** The values last put here, or null before the first fetch. */
    public synchronized Task<Map<String, String>> get() {
        return Tasks.forResult(values);
    }

    public synchronized void put(Map<String, String> values) {
        // Memory only, unlike Firebase, which also writes a file.
        this.values = values;
    }
}
