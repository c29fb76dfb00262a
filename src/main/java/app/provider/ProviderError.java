/*
 * An unchecked exception for failures while a value is being provided.
 */
package app.provider;

/** An error raised while providing a value. */
public class ProviderError extends RuntimeException {

  /**
   * Unchecked, so callers are not forced to catch it.
   */
  public ProviderError(String message) {
    super(message);
  }
}
