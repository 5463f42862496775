/*
 * Subclasses supply only nextByte(); the boxed next() forwards to it.
 */
package unnamed;

import com.google.protobuf.ByteString;

public abstract class BaseByteIterator implements ByteString.ByteIterator {
  @Override
  public final Byte next() {
    return nextByte();
  }
}
