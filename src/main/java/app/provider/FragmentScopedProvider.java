/*
 * Pairs a fragment with another provider. get forwards to the delegate on every call, so nothing
 * is cached here.
 */
package app.provider;

import androidx.fragment.app.Fragment;

import app.inject.Provider;

public class FragmentScopedProvider<T> implements Provider<T> {

  // Not a compile-time constant, so reading it initializes this class.
  public static final int CLASS_INIT;

  public volatile Provider<T> delegate;
  public Fragment fragment;

  static {
    CLASS_INIT = 0;
  }

  public FragmentScopedProvider(Fragment fragment, Provider<T> delegate) {
    this.fragment = fragment;
    this.delegate = delegate;
  }

  @Override
  public T get() {
    return delegate.get();
  }
}
