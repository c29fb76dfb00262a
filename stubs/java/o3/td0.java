// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

/** Receives the value a pending step hands on. */
public interface td0 {
    void zza(Object obj);
}
