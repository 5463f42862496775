/*
 * List of strings whose elements may be stored as String, ByteString or byte[] and are decoded as
 * UTF-8 only when read. get swaps a stored byte form for its decoded String once the bytes prove
 * to be valid UTF-8. getRaw and asUnmodifiableList expose the stored forms unchanged. Every
 * mutator calls ensureMutable first, and the shared EMPTY list is frozen when the class loads.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends ProtoListBase implements RandomAccess, LazyStringSource {
  public static final LazyStringArrayList EMPTY = new LazyStringArrayList(10);
  public static final LazyStringSource UNMODIFIABLE = EMPTY;
  public final List<Object> list;

  static {
    EMPTY.makeImmutable();
  }

  public LazyStringArrayList() {
    this(10);
  }

  public LazyStringArrayList(int i) {
    super();
    this.list = new ArrayList(i);
  }

  public LazyStringArrayList(ArrayList<Object> arrayList) {
    this.list = arrayList;
  }

  /**
   * Expects one of the three stored forms; any other object fails the byte[] cast.
   */
  public static String asString(Object obj) {
    if (obj instanceof String) {
      return (String) obj;
    } else if (obj instanceof ByteString) {
      return ((ByteString) obj).toString(StandardCharsets.UTF_8);
    } else {
      return Internal.toStringUtf8((byte[]) obj);
    }
  }

  @Override
  public final LazyStringSource toImmutable() {
    // A modifiable list comes back wrapped in an UnmodifiableStringList; an immutable one is
    // returned itself.
    return isModifiable() ? new UnmodifiableStringList(this) : this;
  }

  @Override
  public final void add(int i, Object obj) {
    // The cast runs before ensureMutable, so a non-String throws ClassCastException even on an
    // immutable list.
    String str = (String) obj;
    ensureMutable();
    this.list.add(i, str);
    this.modCount++;
  }

  @Override
  public final boolean addAll(int i, Collection collection) {
    ensureMutable();
    // Taking another lazy list's raw view copies its ByteString and byte[] elements without
    // decoding them.
    Collection elements = collection instanceof LazyStringSource ? ((LazyStringSource) collection).asUnmodifiableList() : collection;
    boolean changed = this.list.addAll(i, elements);
    this.modCount++;
    return changed;
  }

  @Override
  public final boolean addAll(Collection collection) {
    return addAll(size(), collection);
  }

  @Override
  public final void clear() {
    ensureMutable();
    this.list.clear();
    this.modCount++;
  }

  @Override
  public final String get(int i) {
    Object obj = this.list.get(i);
    if (obj instanceof String) {
      return (String) obj;
    } else if (obj instanceof ByteString) {
      ByteString byteData = (ByteString) obj;
      String decoded = byteData.toString(StandardCharsets.UTF_8);
      // Example: bytes that are not valid UTF-8 still return a decoded string, but the raw bytes
      // stay stored, so every later get decodes them again.
      if (byteData.isValidUtf8()) {
        this.list.set(i, decoded);
      }
      return decoded;
    } else {
      byte[] bytes = (byte[]) obj;
      String decoded = Internal.toStringUtf8(bytes);
      if (Internal.isValidUtf8(bytes)) {
        this.list.set(i, decoded);
      }
      return decoded;
    }
  }

  @Override
  public final List<?> asUnmodifiableList() {
    return Collections.unmodifiableList(this.list);
  }

  @Override
  public final Object getRaw(int i) {
    return this.list.get(i);
  }

  @Override
  public final Object remove(int i) {
    ensureMutable();
    Object remove = this.list.remove(i);
    this.modCount++;
    // Returns the removed element decoded, whatever form it was stored in.
    return asString(remove);
  }

  @Override
  public final Object set(int i, Object obj) {
    Object obj2 = (String) obj;
    ensureMutable();
    return asString(this.list.set(i, obj2));
  }

  @Override
  public final int size() {
    return this.list.size();
  }

  @Override
  public final void addByteString(ByteString byteData) {
    ensureMutable();
    this.list.add(byteData);
    this.modCount++;
  }

  @Override
  public final Internal.ProtobufList mutableCopyWithCapacity(int i) {
    // The capacity must be at least the current size; for example, size 5 with capacity 3 throws
    // IllegalArgumentException. The copy holds the same element objects.
    if (i >= size()) {
      ArrayList arrayList = new ArrayList(i);
      arrayList.addAll(this.list);
      return new LazyStringArrayList(arrayList);
    }
    throw new IllegalArgumentException();
  }
}
