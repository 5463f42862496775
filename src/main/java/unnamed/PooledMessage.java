/*
 * Reusable wrapper that pairs an Android Message with the pool it came from. bind sets both
 * fields, and each send passes the message to its handler, then clears the wrapper and returns it
 * to MessagePool.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.HandlerWrapper;

import java.util.Objects;

public final class PooledMessage implements HandlerWrapper.Message {
  public Message message;
  public MessagePool pool;

  public PooledMessage() {
  }

  public PooledMessage(PooledMessageKey key) {
  }

  @Override public final void sendToTarget() {
    // After recycle the message is null, so sending a second time without a new bind throws
    // NullPointerException.
    Objects.requireNonNull(message);
    message.sendToTarget();
    recycle();
  }

  @Override public final HandlerWrapper getTarget() {
    return Assertions.checkNotNull(pool);
  }

  public final PooledMessage bind(Message message, MessagePool pool) {
    this.message = message;
    this.pool = pool;
    return this;
  }

  public final boolean sendAtFrontOfQueue(Handler handler) {
    Objects.requireNonNull(message);
    boolean res = handler.sendMessageAtFrontOfQueue(message);
    recycle();
    return res;
  }

  public final void recycle() {
    message = null;
    pool = null;
    MessagePool.release(this);
  }
}
