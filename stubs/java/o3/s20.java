// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

import android.util.Pair;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The script engine; with no script runtime here it keeps, in order, the messages sent to it. */
public class s20 implements e20 {
    public final List<Pair<String, JSONObject>> sent = new ArrayList<>();

    @Override
    public synchronized void s0(String function, JSONObject message) {
        sent.add(Pair.create(function, message));
    }
}
