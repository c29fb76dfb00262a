// Stand-in for Firebase Remote Config (the fetch step of ConfigFetchHandler.fetch), which is not served here.
package callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.json.JSONException;

import java.io.IOException;
import java.util.Map;

/** Keeps the cached values while they are younger than the interval, else fetches them anew. */
public class FetchCallable implements Continuation<Map<String, String>, Task<Map<String, String>>> {
    private final ConfigFetchHandler handler;
    private final long minimumFetchIntervalInSeconds;

    public FetchCallable(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<Map<String, String>> then(Task<Map<String, String>> cached) {
        long now = System.currentTimeMillis();
        long lastFetch = handler.frcMetadata.frcMetadata.getLong("last_fetch_time_in_millis", -1L);
        if (cached.isSuccessful() && cached.getResult() != null && lastFetch >= 0L
                && now - lastFetch < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(cached.getResult());
        }
        // Fetches without any backoff check, unlike Firebase, which fails at once while a
        // throttling backoff is in force and records the outcome of each fetch in its metadata.
        try {
            Map<String, String> values = handler.fetchFromBackend();
            handler.fetchedConfigsCache.put(values);
            handler.frcMetadata.frcMetadata.edit().putLong("last_fetch_time_in_millis", now).commit();
            return Tasks.forResult(values);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }
}
