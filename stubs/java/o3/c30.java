// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

/** The pending reply of one script call: the function, the engine reference to release and the future to settle. */
public class c30 {
    public final d30 function;
    public final n20 engineReference;
    public final qd0 future;

    public c30(d30 function, n20 engineReference, qd0 future) {
        this.function = function;
        this.engineReference = engineReference;
        this.future = future;
    }
}
