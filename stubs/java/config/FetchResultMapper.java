// Stand-in for Firebase Remote Config (the fetch step of fetchAndActivate), which is not served here.
package config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** Drops the fetched values once the fetch succeeded: activation reads them from the cache. */
public class FetchResultMapper implements SuccessContinuation<Map<String, String>, Void> {
    public static final FetchResultMapper INSTANCE = new FetchResultMapper();

    @Override
    public Task<Void> then(Map<String, String> unused) {
        return Tasks.forResult(null);
    }
}
