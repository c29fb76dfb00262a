// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

import org.json.JSONObject;

/** A script engine that takes messages for a named script function. */
public interface e20 {
    void s0(String function, JSONObject message);
}
