// Stand-in for Firebase Remote Config (ConfigFetchHandler), which is not served here: the server is the app's asset remote_config.json.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** Twelve hours, as in Firebase. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    public final ConfigMetadataClient frcMetadata;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final Executor executor;
    /** The asset that answers a fetch, in the server's form: {"entries": {key: value, ...}}. */
    public String valuesFile = "remote_config.json";
    private final Context context;

    public ConfigFetchHandler(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
        frcMetadata = new ConfigMetadataClient(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
    }

    /** Reads every key and value of the values file; a missing or broken file fails the fetch. */
    public Map<String, String> fetchFromBackend() throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Every call reads the asset afresh, whereas Firebase's fetch skips the backend while the
        // minimum fetch interval has not passed since the last fetch.
        try (InputStream in = context.getAssets().open(valuesFile)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONObject entries = new JSONObject(bytes.toString("UTF-8")).getJSONObject("entries");
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, entries.getString(key));
        }
        return values;
    }
}
