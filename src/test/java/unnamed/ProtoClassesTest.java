/*
 * Unit tests for protobuf support classes. They cover a string list that stores bytes and decodes
 * on read, a set of tagged fields that is written, sized, merged and compared, a byte iterator,
 * and a key factory subclassed with a 16-or-32 size rule. Written bytes are checked through the
 * library's CodedOutputStream.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Int32Value;
import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.NoSuchElementException;
import org.junit.Test;

public class ProtoClassesTest {
  @Test
  public void lazyStringListDecodesLazilyAndRefusesChangesWhenImmutable() {
    // The list starts with raw UTF-8 bytes, so the first element is decoded only when read.
    LazyStringArrayList list = new LazyStringArrayList(new ArrayList<>(Arrays.asList("a".getBytes())));
    list.add("b");
    list.addByteString(ByteString.copyFromUtf8("c"));
    // The third element is still held as a ByteString until something reads it as a String.
    assertTrue(list.getRaw(2) instanceof ByteString);
    assertEquals(Arrays.asList("a", "b", "c"), list);
    // Comparing the list read every element, and the decoded String has since replaced the bytes
    // in storage.
    assertEquals("c", list.getRaw(2));
    assertEquals("a", list.getRaw(0));
    LazyStringSource view = list.toImmutable();
    assertEquals(list, view);
    // The view is cast to a raw List because its declared type offers no add.
    assertThrows(UnsupportedOperationException.class, () -> ((java.util.List) view).add("d"));
    list.makeImmutable();
    assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
    assertThrows(UnsupportedOperationException.class, () -> LazyStringArrayList.EMPTY.add("d"));
  }

  @Test
  public void taggedFieldSetSizesWritesMergesAndCompares() throws Exception {
    TaggedFieldSet group = new TaggedFieldSet();
    // Tags follow the protobuf rule of field number << 3 | wire type, where 0 is varint, 2 is
    // length-delimited, 3 is start group and 5 is fixed32.
    group.addField(4 << 3 | 5, 7);
    TaggedFieldSet set = new TaggedFieldSet();
    set.addField(1 << 3, 150L);
    set.addField(2 << 3 | 2, ByteString.copyFromUtf8("hi"));
    set.addField(3 << 3 | 3, group);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
    // Fields come out in tag order, and the group is written between its start tag and an
    // end-group tag.
    set.writeFieldsOrdered(new ProtoWriter(out));
    out.flush();
    byte[] expected = {8, (byte) 0x96, 1, 0x12, 2, 'h', 'i', 0x1b, 0x25, 7, 0, 0, 0, 0x1c};
    assertArrayEquals(expected, bytes.toByteArray());
    // The computed size must equal the number of bytes written, which is 14 here.
    assertEquals(expected.length, set.getSerializedSize());
    TaggedFieldSet merged = TaggedFieldSet.concat(group, group);
    TaggedFieldSet twice = new TaggedFieldSet();
    twice.addField(4 << 3 | 5, 7);
    twice.addField(4 << 3 | 5, 7);
    // concat keeps both copies of the repeated field, so the result equals a set with the field
    // added twice and has the same hash.
    assertEquals(twice, merged);
    assertEquals(twice.hashCode(), merged.hashCode());
    assertNotEquals(group, merged);
  }

  @Test
  public void byteStringIteratorWalksTheBytes() {
    ByteStringIterator it = new ByteStringIterator(ByteString.copyFrom(new byte[] {1, 2}));
    assertEquals(1, it.nextByte());
    assertEquals(Byte.valueOf((byte) 2), it.next());
    assertFalse(it.hasNext());
    // Past the end, nextByte throws instead of returning a sentinel.
    assertThrows(NoSuchElementException.class, it::nextByte);
  }

  @Test
  public void keyFactoryValidatesAndCreatesAKey() throws Exception {
    KeyFactory<Int32Value, byte[]> factory = new KeyFactory<Int32Value, byte[]>(Int32Value.class) {
      @Override
      public void validateKeyFormat(Int32Value format) throws GeneralSecurityException {
        if (format.getValue() != 16 && format.getValue() != 32) {
          throw new GeneralSecurityException("key size");
        }
      }

      @Override
      public byte[] createKey(Int32Value format) {
        // generateSeed returns the requested number of bytes, so the key length equals the format
        // value.
        return new java.security.SecureRandom().generateSeed(format.getValue());
      }

      @Override
      public Int32Value parseKeyFormat(ByteString byteString) throws com.google.protobuf.InvalidProtocolBufferException {
        return Int32Value.parseFrom(byteString);
      }
    };
    Int32Value format = factory.parseKeyFormat(Int32Value.of(16).toByteString());
    factory.validateKeyFormat(format);
    assertEquals(16, factory.createKey(format).length);
    assertThrows(GeneralSecurityException.class, () -> factory.validateKeyFormat(Int32Value.of(5)));
  }
}
