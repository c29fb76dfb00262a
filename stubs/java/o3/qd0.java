// Stand-in for AdMob (Google Mobile Ads SDK) internals, which are not served here.
package o3;

import java.util.concurrent.CompletableFuture;

/** A future the script call settles. */
public class qd0 extends CompletableFuture<Object> {
    public boolean c(Throwable error) {
        return completeExceptionally(error);
    }
}
