/*
 * A source that hands out a T each time get is called, with no arguments.
 */
package app.inject;

/** Supplies a value of T on each call. */
public interface Provider<T> {
  /**
   * The interface leaves open whether each call returns a new or a shared instance.
   */
  T get();
}
