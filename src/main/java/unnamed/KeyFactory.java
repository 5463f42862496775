package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import java.security.GeneralSecurityException;

/**
 * A KeyFactory can generate new keys for a specific primitive type and can parse some protos into
 * corresponding key formats.
 *
 * @param <KeyFormatProtoT> the key-format-proto type corresponding to this KeyFactory
 * @param <KeyT> the type of the key that this KeyFactory produces
 */
public abstract class KeyFactory<KeyFormatProtoT extends MessageLite, KeyT> {
  /**
   * Lets callers check a format's type before treating it as KeyFormatProtoT.
   */
  public final Class<KeyFormatProtoT> keyFormatProtoClass;

  /**
   * Pass the exact class object of KeyFormatProtoT. getKeyFormatProtoClass returns this same
   * reference.
   */
  public KeyFactory(Class<KeyFormatProtoT> keyFormatProtoClass) {
    this.keyFormatProtoClass = keyFormatProtoClass;
  }

  /** @return the class object for the key-format-proto */
  public final Class<KeyFormatProtoT> getKeyFormatProtoClass() {
    return keyFormatProtoClass;
  }

  /**
   * Throws an exception on invalid format.
   * @throws GeneralSecurityException
   */
  public abstract void validateKeyFormat(KeyFormatProtoT format) throws GeneralSecurityException;

  /** Creates a new key according to specification in {@code format}. */
  public abstract KeyT createKey(KeyFormatProtoT format) throws GeneralSecurityException;

  /** Parses a key format from {@code byteString}. */
  public abstract KeyFormatProtoT parseKeyFormat(ByteString byteString)
      throws InvalidProtocolBufferException;
}
