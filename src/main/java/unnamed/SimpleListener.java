/*
 * Callback with a single method that takes no arguments.
 */
package unnamed;

public interface SimpleListener {
  void onEvent();
}
