/*
 * Lite protobuf message holding a repeated ItemEntry list and a string, with one shared default
 * instance registered by class.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

@Deprecated
public final class ItemsMessage extends GeneratedMessageLite<ItemsMessage, ProtoBuilder> implements MessageLiteOrBuilder {
  private static final ItemsMessage DEFAULT_INSTANCE;
  private Internal.ProtobufList<ItemEntry> zze = GeneratedMessageLite.emptyProtobufList();
  private String zzb = "";

  static {
    ItemsMessage defaultInstance = new ItemsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(ItemsMessage.class, defaultInstance);
  }

  public static ItemsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final List<ItemEntry> getItemsList() {
    // Returns the backing protobuf list itself, not a copy.
    return this.zze;
  }

  public static ItemsMessage getDefaultInstanceCopy() {
    return DEFAULT_INSTANCE;
  }

  @Override public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
    // Ordinals follow GeneratedMessageLite.MethodToInvoke. 0 reports the message as always
    // initialized, 2 builds the schema info, 3 and 4 create a fresh message and a fresh builder,
    // and 5 returns the default instance.
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] objects = {"", "", ItemEntry.class};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ItemsMessage();
      case 4:
        return new ProtoBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
