package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.util.Arrays;

/**
 * {@link TaggedFieldSet} is much like a map that maps integer tag numbers to values.
 */
public final class TaggedFieldSet {

  /**
   * Shared and immutable, so addField on it throws UnsupportedOperationException.
   */
  public static final TaggedFieldSet EMPTY =
      new TaggedFieldSet(0, new int[0], new Object[0], false);

  /**
   * Returns the empty field set.  The returned instance is shared, but because the set is empty,
   * it is both immutable and effectively a singleton.
   */
  public static TaggedFieldSet getEmpty() {
    return EMPTY;
  }

  /** Create a new {@code TaggedFieldSet} instance. */
  public static TaggedFieldSet newInstance() {
    return new TaggedFieldSet();
  }

  /** Create a new mutable {@code TaggedFieldSet} instance. */
  public TaggedFieldSet() {
    // Starts with room for 8 fields; addField grows the arrays as needed.
    this(0, new int[8], new Object[8], true);
  }

  /**
   * Create a new mapping of field numbers to field values, initialized with the given
   * state.
   */
  public TaggedFieldSet(int count, int[] tags, Object[] objects, boolean isMutable) {
    // The arrays are kept by reference, not copied. count must not exceed their length.
    this.count = count;
    this.tags = tags;
    this.objects = objects;
    this.isMutable = isMutable;
  }

  /**
   * Returns a new mutable set holding the fields of {@code first} followed by those of
   * {@code second}.
   */
  public static TaggedFieldSet concat(TaggedFieldSet first, TaggedFieldSet second) {
    // Copies both inputs, so neither is changed. The result is mutable even if the inputs were
    // not. For example, counts 2 and 3 give 5, with the second set's fields at slots 2 to 4.
    int count = first.count + second.count;
    int[] tags = Arrays.copyOf(first.tags, count);
    System.arraycopy(second.tags, 0, tags, first.count, second.count);
    Object[] objects = Arrays.copyOf(first.objects, count);
    System.arraycopy(second.objects, 0, objects, first.count, second.count);
    return new TaggedFieldSet(count, tags, objects, true);
  }

  /**
   * Adds a field/value pair to the set.
   *
   * @param tag tag number of this field
   * @param object object value of the field
   *
   * @throws UnsupportedOperationException if this set is immutable
   */
  public final void addField(int tag, Object object) {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }

    if (count == tags.length) {
      // Small sets grow by 8 slots, larger ones by half. For example, 0 grows to 8, 8 to 12, and
      // 12 to 18.
      int length = count + (count < 4 ? 8 : count >> 1);
      tags = Arrays.copyOf(tags, length);
      objects = Arrays.copyOf(objects, length);
    }

    tags[count] = tag;
    objects[count] = object;
    count++;
  }

  /**
   * Writes the set of fields to the writer in the writer's order.
   */
  public final void writeFieldsOrdered(ProtoWriter writer) throws IOException {
    if (count == 0) {
      return;
    }
    // The writer's order decides the direction; descending writers get the fields last to first.
    if (writer.order() == WriteOrder.ASCENDING) {
      // Ascending order.
      for (int i = 0; i < count; i++) {
        writeField(tags[i], objects[i], writer);
      }
    } else {
      // Descending order.
      for (int i = count - 1; i >= 0; i--) {
        writeField(tags[i], objects[i], writer);
      }
    }
  }

  public static void writeField(int tag, Object value, ProtoWriter writer)
      throws IOException {
    // The upper bits of a tag hold the field number, the low three bits the wire type.
    int number = tag >>> 3;
    // Wire types 0 and 1 need a Long value, 2 a ByteString, 3 a nested TaggedFieldSet and 5 an
    // Integer. Type 4 and unknown types throw.
    switch (tag & 7) {
      case WireFormat.WIRETYPE_VARINT:
        writer.writeVarint(number, (Long) value);
        break;
      case WireFormat.WIRETYPE_FIXED64:
        writer.writeFixed64(number, (Long) value);
        break;
      case WireFormat.WIRETYPE_LENGTH_DELIMITED:
        writer.writeBytes(number, (ByteString) value);
        break;
      case WireFormat.WIRETYPE_START_GROUP:
        // In descending order the end marker goes first, so the bytes still read as start,
        // contents, end.
        if (writer.order() == WriteOrder.ASCENDING) {
          writer.startGroup(number);
          ((TaggedFieldSet) value).writeFieldsOrdered(writer);
          writer.endGroup(number);
        } else {
          writer.endGroup(number);
          ((TaggedFieldSet) value).writeFieldsOrdered(writer);
          writer.startGroup(number);
        }
        break;
      case WireFormat.WIRETYPE_FIXED32:
        writer.writeFixed32(number, (Integer) value);
        break;
      default:
        throw new RuntimeException(ProtoErrors.invalidWireType());
    }
  }

  /**
   * Get the number of bytes required to encode this set.
   */
  public final int getSerializedSize() {
    // -1 means the size has not been computed yet; otherwise the cached value is returned.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      int number = tag >>> 3;
      switch (tag & 7) {
        case WireFormat.WIRETYPE_VARINT:
          size += CodedOutputStream.computeUInt64Size(number, (Long) objects[i]);
          break;
        case WireFormat.WIRETYPE_FIXED64:
          size += CodedOutputStream.computeFixed64Size(number, (Long) objects[i]);
          break;
        case WireFormat.WIRETYPE_LENGTH_DELIMITED:
          size += CodedOutputStream.computeBytesSize(number, (ByteString) objects[i]);
          break;
        case WireFormat.WIRETYPE_START_GROUP:
          // A group costs a start tag and an end tag plus its contents. For example, a 1-byte tag
          // with 5 content bytes gives 2 + 5 = 7.
          size += ((CodedOutputStream.computeTagSize(number) << 1) + ((TaggedFieldSet)
              objects[i])
              .getSerializedSize());
          break;
        case WireFormat.WIRETYPE_FIXED32:
          size += CodedOutputStream.computeFixed32Size(number, (Integer) objects[i]);
          break;
        default:
          throw new IllegalStateException(ProtoErrors.invalidWireType());
      }
    }
    memoizedSize = size;
    return size;
  }

  /**
   * Get the number of bytes required to encode this set using MessageSet encoding.
   */
  public final int getSerializedSizeLite() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      // Every value must be a ByteString. The field number becomes the message-set type id.
      size += CodedOutputStream.computeRawMessageSetExtensionSize(tags[i] >>> 3, (ByteString) objects[i]);
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof TaggedFieldSet)) {
      return false;
    }
    TaggedFieldSet that = (TaggedFieldSet) object;
    // Only the first count entries are compared, so spare array capacity is ignored. Field order
    // matters, and the values must be non-null.
    if (count != that.count) {
      return false;
    }
    int[] id1 = this.tags;
    int[] id2 = that.tags;
    for (int i = 0, length = count; i < length; ++i) {
      if (id1[i] != id2[i]) {
        return false;
      }
    }
    Object[] fo1 = this.objects;
    Object[] fo2 = that.objects;
    for (int i = 0, length = count; i < length; ++i) {
      if (!fo1[i].equals(fo2[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Hashes count, tags and values in order, matching what equals compares.
    int hash = 17;
    int[] id = tags;
    for (int i = 0, length = count; i < length; ++i) {
      hash = 31 * hash + id[i];
    }
    int result = 17;
    Object[] fo = objects;
    for (int i = 0, length = count; i < length; ++i) {
      result = 31 * result + fo[i].hashCode();
    }
    return ((count + 527) * 31 + hash) * 31 + result;
  }

  /**
   * Make this field set immutable.
   */
  public final void makeImmutable() {
    // One-way: nothing here sets isMutable back to true.
    isMutable = false;
  }

  /**
   * Tags and values are kept in parallel arrays.
   */
  public int[] tags;

  public Object[] objects;
  public int count;
  public boolean isMutable;

  /**
   * Cached serialized size of this {@code TaggedFieldSet}, or -1 if not yet computed.
   */
  public int memoizedSize = -1;

  public final void writeAllFields(ProtoWriter writer) throws IOException {
    if (writer.order() == WriteOrder.DESCENDING) {
      // Write fields in descending order.
      for (int i = count - 1; i >= 0; --i) {
        int tag = tags[i];
        Object value = objects[i];
        // Each field is written as a message-set item keyed by its field number. Values are passed
        // through unconverted.
        writer.writeMessageSetItem(tag >>> 3, value);
      }
      return;
    }

    // Write fields in ascending order.
    for (int i = 0; i < count; ++i) {
      int tag = tags[i];
      Object value = objects[i];
      writer.writeMessageSetItem(tag >>> 3, value);
    }
  }

  /** Appends the contents of this {@code TaggedFieldSet} to {@code dest} */
  public final void printField(StringBuilder dest, int indent) {
    for (int i = 0; i < count; ++i) {
      // Prints only the field number; the wire type bits are dropped.
      ProtoPrinter.appendField(dest, indent, String.valueOf(tags[i] >>> 3), objects[i]);
    }
  }
}
