/*
 * Returns a fresh exception on each call for the caller to throw; the method itself throws
 * nothing.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

public final class ProtoErrors {
  public static InvalidProtocolBufferException invalidWireType() {
    return new InvalidProtocolBufferException.InvalidWireTypeException(
        "Protocol message tag had invalid wire type.");
  }
}
