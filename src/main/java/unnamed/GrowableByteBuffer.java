package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.CryptoInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Flagged buffer holding a ByteBuffer that is replaced by a larger one, keeping its data. */
public final class GrowableByteBuffer extends com.google.android.exoplayer2.decoder.Buffer {
  public long timestamp;
  public final CryptoInfo cryptoInfo;
  public ByteBuffer buffer;

  public GrowableByteBuffer(int capacity) {
    cryptoInfo = new CryptoInfo();
    buffer = ByteBuffer.allocate(capacity);
  }

  @Override
  public final void clear() {
    super.clear();
    // clear() resets position and limit to reuse the buffer, without erasing its bytes.
    if (buffer != null) {
      ((Buffer) buffer).clear();
    }
  }

  /**
   * Needs room for extra bytes past the current position. For example, position 10 with extra 6
   * needs capacity 16.
   */
  public final void ensureCapacity(int extra) {
    if (buffer == null) {
      buffer = createReplacementBuffer(extra);
      return;
    }

    int currentCapacity = buffer.capacity();
    int position = buffer.position();
    int capacity = position + extra;
    if (currentCapacity < capacity) {
      // Current buffer is too small.
      ByteBuffer newBuffer = createReplacementBuffer(capacity);
      if (position > 0) {
        // Some data present. Copy it into new buffer.
        ((Buffer) this.buffer).position(0);
        // Use limit to march up nicely to current position.
        ((Buffer) this.buffer).limit(position);
        newBuffer.put(this.buffer);
      }
      // Change current pointer to the new buffer.
      buffer = newBuffer;
    }
  }

  /** Checks flag bit 30 (0x40000000). */
  public final boolean isEncrypted() {
    return getFlag(C.BUFFER_FLAG_ENCRYPTED);
  }

  public final ByteBuffer createReplacementBuffer(int capacity) {
    return ByteBuffer.allocate(capacity);
  }
}
