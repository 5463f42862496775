/*
 * Pairs a mutable name with a Payload value that may be null; hasValue reports whether it is
 * non-null.
 */
package unnamed;

public class NamedValue<T extends Payload> {

  public String name;
  public T value;

  public NamedValue(String name, T value) {
    this.name = name;
    this.value = value;
  }

  public T getValue() {
    return value;
  }

  public String getName() {
    return name;
  }

  public boolean hasValue() {
    return value != null;
  }
}
