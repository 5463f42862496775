package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Flagged buffer holding a ByteBuffer whose capacity cannot be replaced by a larger one. */
public final class GrowableByteBuffer extends FlaggedBuffer {
  public long timestamp;
  public final BufferAllocator allocator;
  public ByteBuffer buffer;

  public GrowableByteBuffer(int capacity) {
    allocator = new BufferAllocator();
  }

  @Override
  public final void reset() {
    super.reset();
    // clear() resets position and limit to reuse the buffer, without erasing its bytes.
    if (buffer != null) {
      ((Buffer) buffer).clear();
    }
  }

  /**
   * Needs room for extra bytes past the current position. For example, position 10 with extra 6
   * needs capacity 16.
   */
  public final void ensureCapacity(int extra) throws IllegalStateException {
    if (buffer == null) {
      buffer = failTooSmall(extra);
      return;
    }

    int currentCapacity = buffer.capacity();
    int position = buffer.position();
    int capacity = position + extra;
    if (currentCapacity < capacity) {
      // Current buffer is too small.
      ByteBuffer newBuffer = failTooSmall(capacity);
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
  public final boolean hasHighFlag() {
    return hasFlag(1073741824);
  }

  /** Larger buffers cannot be created, so this always throws. */
  public final ByteBuffer failTooSmall(int capacity) {
    // A null buffer is reported as capacity 0 in the message.
    int currentCapacity = buffer == null ? 0 : buffer.capacity();
    throw new IllegalStateException("Buffer too small (" + currentCapacity + " < " + capacity
        + ")");
  }
}
