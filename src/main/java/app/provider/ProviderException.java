/*
 * Provider error that carries only a message, passed to ProviderError.
 */
package app.provider;

public class ProviderException extends ProviderError {

  public ProviderException(String message) {
    super(message);
  }
}
