/*
 * Holds a value and a shut-down flag, which static helpers set on a given instance.
 */
package unnamed;

public final class ShutdownState {
  public Object value;
  public boolean shutDown;

  public static void setValue(ShutdownState target, Object value) {
    target.value = value;
  }

  public static void markShutDown(ShutdownState target) {
    target.shutDown = true;
  }
}
