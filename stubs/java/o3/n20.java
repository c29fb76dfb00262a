// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

/** A held reference to a script engine; f releases it. */
public class n20 {
    public boolean released;

    public void f() {
        released = true;
    }
}
