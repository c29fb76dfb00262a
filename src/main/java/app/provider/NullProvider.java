/*
 * Shared provider whose get always returns null, after reading FragmentScopedProvider.CLASS_INIT.
 */
package app.provider;

import app.inject.Provider;

public final class NullProvider implements Provider {
  public static final NullProvider instance = new NullProvider();

  @Override
  public final Object get() {
    int init = FragmentScopedProvider.CLASS_INIT;
    return null;
  }
}
