// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Pending script replies by call id; j is the one registry. */
public class lz {
    public static final lz j = new lz();

    public final Map<String, c30> pending = new ConcurrentHashMap<>();

    public void b(String id, c30 callback) {
        pending.put(id, callback);
    }
}
