package unnamed;

public interface ValueProvider {
  /** Returns the provided value; null unless overridden. */
  default Object get() {
    return null;
  }
}
