/*
 * Wraps one Listener, which takes an index and a timestamp; getTarget returns the wrapped
 * listener.
 */
package unnamed;

public final class EventDispatcher {
  public final Listener listener;

  public EventDispatcher(Listener listener) {
    this.listener = listener;
  }

  public static Listener getTarget(EventDispatcher dispatcher) {
    return dispatcher.listener;
  }

  public interface Listener {
    void report(int index, long timestamp);
  }
}
