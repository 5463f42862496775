/*
 * An exception that carries only a message, passed unchanged to MessageException.
 */
package unnamed;

public class DescriptiveException extends MessageException {

  public DescriptiveException(String message) {
    super(message);
  }
}
