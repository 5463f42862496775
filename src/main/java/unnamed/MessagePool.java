/*
 * Released messages go into one static list shared by all instances; release locks on that list,
 * so any code taking messages out should synchronize on it too.
 */
package unnamed;

import com.google.android.exoplayer2.util.HandlerWrapper;

import java.util.ArrayList;
import java.util.List;

/** Handler wrapper keeping up to 50 recycled messages for reuse. */
public abstract class MessagePool implements HandlerWrapper {
  public static final List<PooledMessage> messages = new ArrayList<>(50);

  public static void release(PooledMessage message) {
    synchronized (messages) {
      // Once 50 are held, the released message is dropped.
      if (messages.size() < 50) {
        messages.add(message);
      }
    }
  }
}
