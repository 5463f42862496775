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
    int i = this.position;
    if (i < this.size) {
      this.position = i + 1;
      return this.bytes.byteAt(i);
    }
    throw new NoSuchElementException();
  }
}
