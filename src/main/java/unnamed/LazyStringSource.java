/*
 * Declares an immutable form, an unmodifiable list view, raw lookup by index and appending a
 * ByteString.
 */
package unnamed;

import com.google.protobuf.ByteString;
import java.util.List;

public interface LazyStringSource {
  LazyStringSource toImmutable();

  List<?> asUnmodifiableList();

  Object getRaw(int i);

  void addByteString(ByteString byteString);
}
