package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class PooledMessage implements Dispatchable {
  public Message message;
  public MessagePool pool;

  public PooledMessage() {
  }

  public PooledMessage(PooledMessageKey key) {
  }

  @Override public final void send() {
    Objects.requireNonNull(message);
    message.sendToTarget();
    recycle();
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
