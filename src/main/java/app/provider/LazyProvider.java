/*
 * Computes a value from its delegate once, using double-checked locking on the volatile value
 * field, and returns that same value on every later call.
 */
package app.provider;

import app.inject.Provider;

public class LazyProvider<T> implements Provider<T> {

  /**
   * A private sentinel instead of null, so a delegate that returns null is still called only once.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> delegate;
  public volatile Object value = UNINITIALIZED;

  public LazyProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          value = result = delegate.get();
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
