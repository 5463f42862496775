/*
 * Read-only view over a LazyStringArrayList: reads go to the wrapped list, so later changes to it
 * show through. addByteString throws, and AbstractList's own add, set and remove throw as well.
 */
package unnamed;

import com.google.protobuf.ByteString;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList<String> implements RandomAccess, LazyStringSource {
  public final LazyStringArrayList list;

  public UnmodifiableStringList(LazyStringArrayList list) {
    this.list = list;
  }

  @Override
  public final String get(int i) {
    return list.get(i);
  }

  @Override
  public final int size() {
    return list.size();
  }

  @Override
  public final LazyStringSource toImmutable() {
    // Already read-only from this side, so it returns itself instead of wrapping again.
    return this;
  }

  @Override
  public final List<?> asUnmodifiableList() {
    return list.asUnmodifiableList();
  }

  @Override
  public final Object getRaw(int i) {
    return list.getRaw(i);
  }

  @Override
  public final void addByteString(ByteString byteString) {
    throw new UnsupportedOperationException();
  }
}
