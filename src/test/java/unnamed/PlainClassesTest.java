/*
 * Checks small single-purpose classes by their direct effects. These are a supplier wrapper, a
 * deferred dispatch of index and timestamp, runnables that complete or shut down their target, and
 * a named value that reports whether it holds one.
 */
package unnamed;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;

public class PlainClassesTest {
  @Test
  public void plainClassesDoWhatTheirBodiesSay() {
    JSONObject json = new JSONObject();
    assertSame(json, new JsonObjectSupplier(() -> json).get());
    // A supplier that returns null makes getJsonObject throw rather than pass the null on.
    assertThrows(NullPointerException.class, () -> new JsonObjectSupplier(() -> null).getJsonObject());

    long[] reported = new long[2];
    new DeferredCall(new EventDispatcher((index, timestamp) -> {
      reported[0] = index;
      reported[1] = timestamp;
    }), 3, 99L).run();
    assertArrayEquals(new long[] {3, 99}, reported);

    CompleterHost.Completer completer = new CompleterHost.Completer();
    new ForwardingRunnable(completer).run();
    assertTrue(completer.completed);

    ShutdownStateOwner owner = new ShutdownStateOwner();
    owner.state = new ShutdownState();
    owner.state.value = "pending";
    new ShutdownRunnable(owner).run();
    assertNull(owner.state.value);
    assertTrue(owner.state.shutDown);

    assertFalse(new NamedValue<Payload>("n", null).hasValue());
    assertTrue(new NamedValue<Payload>("n", new Payload() {}).hasValue());
  }
}
