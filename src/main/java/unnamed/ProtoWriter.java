/*
 * Thin layer over a CodedOutputStream: each write passes the field number and value straight
 * through, and order() tells callers to emit fields by increasing number. Groups are bracketed by
 * startGroup and endGroup, which must be called with the same field number.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;
import java.io.IOException;

/**
 * Writes fields to a {@link CodedOutputStream} in ascending order.
 */
public final class ProtoWriter {
  public final CodedOutputStream output;

  public ProtoWriter(CodedOutputStream output) {
    this.output = output;
  }

  public final WriteOrder order() {
    return WriteOrder.ASCENDING;
  }

  /**
   * writeUInt64 encodes the value as an unsigned varint, so a negative long takes ten bytes.
   */
  public final void writeVarint(int number, long value) throws IOException {
    output.writeUInt64(number, value);
  }

  public final void writeFixed64(int number, long value) throws IOException {
    output.writeFixed64(number, value);
  }

  public final void writeBytes(int number, ByteString value) throws IOException {
    output.writeBytes(number, value);
  }

  public final void writeFixed32(int number, int value) throws IOException {
    output.writeFixed32(number, value);
  }

  public final void startGroup(int number) throws IOException {
    output.writeTag(number, WireFormat.WIRETYPE_START_GROUP);
  }

  public final void endGroup(int number) throws IOException {
    output.writeTag(number, WireFormat.WIRETYPE_END_GROUP);
  }

  /**
   * A ByteString is written as already-serialized message bytes; any other value is cast to
   * MessageLite, so a value of another type throws ClassCastException.
   */
  public final void writeMessageSetItem(int number, Object value) throws IOException {
    if (value instanceof ByteString) {
      output.writeRawMessageSetExtension(number, (ByteString) value);
    } else {
      output.writeMessageSetExtension(number, (MessageLite) value);
    }
  }
}
