/*
 * Gathers the values of its providers into one set on the first get. After that it returns a
 * read-only view of the same set, and the providers are released after that single pass.
 */
package app.provider;

import app.inject.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SetProvider<T> implements Provider {

  public volatile Set<T> resolved = null;
  public volatile Set<Provider<T>> providers;

  @Override
  public Object get() {
    if (resolved == null) {
      synchronized (this) {
        if (resolved == null) {
          // Filled before it is published, so no caller sees it part-filled.
          Set<T> values = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
          synchronized (this){
            for (Provider<T> provider : providers) {
              // Each provider is called once. Equal values collapse into one, and a null result
              // throws, because ConcurrentHashMap rejects null keys.
              values.add(provider.get());
            }
            resolved = values;
            providers = null;
          }

        }
      }
    }
    return Collections.unmodifiableSet(resolved);
  }

  public SetProvider(Collection<Provider<T>> providers) {
    // Copying into a concurrent set collapses duplicate providers.
    this.providers = Collections.newSetFromMap(new ConcurrentHashMap<Provider<T>, Boolean>());
    this.providers.addAll(providers);

  }
}
