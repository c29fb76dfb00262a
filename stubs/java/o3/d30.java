// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

import org.json.JSONException;

/** A script function: its name and the converter of its Java arguments. */
public class d30 {
    public final Converter b;
    public final String d;

    public d30(String d, Converter b) {
        this.d = d;
        this.b = b;
    }

    public interface Converter {
        Object b(Object input) throws JSONException;
    }
}
