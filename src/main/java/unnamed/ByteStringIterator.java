/*
 * Iterates the bytes of one ByteString from index 0 up to its size, which is read once at
 * construction.
 */
package unnamed;

import com.google.protobuf.ByteString;
import java.util.NoSuchElementException;

public final class ByteStringIterator extends BaseByteIterator {
  public final ByteString bytes;
  public int position = 0;
  public final int size;

  public ByteStringIterator(ByteString sequence) {
    super();
    this.bytes = sequence;
    this.size = sequence.size();
  }

  @Override
  public final boolean hasNext() {
    return this.position < this.size;
  }

  @Override
  public final byte nextByte() {
    // Reads the cursor once and advances it only when it is in range. Past the end it throws
    // NoSuchElementException, so an exhausted iterator stays exhausted.
    int index = this.position;
    if (index < this.size) {
      this.position = index + 1;
      return this.bytes.byteAt(index);
    }
    throw new NoSuchElementException();
  }
}
