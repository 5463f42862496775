package unnamed;

import java.util.List;

@Deprecated
public final class ItemsMessage extends LiteMessageBase<ItemsMessage, ItemsMessageBuilder> implements LiteMessageView {
  private static final ItemsMessage DEFAULT_INSTANCE;
  private RepeatedField<ItemEntry> zze = LiteMessageBase.emptyList();
  private String zzb = "";

  static {
    ItemsMessage messagesLite = new ItemsMessage();
    DEFAULT_INSTANCE = messagesLite;
    LiteMessageBase.registerDefaultInstance(ItemsMessage.class, messagesLite);
  }

  public static ItemsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final List<ItemEntry> getItemsList() {
    return this.zze;
  }

  public static ItemsMessage getDefaultInstanceCopy() {
    return DEFAULT_INSTANCE;
  }

  @Override public final Object dynamicMethod(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] objArr = {"", "", ItemEntry.class};
        return LiteMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new ItemsMessage();
      case 4:
        return new ItemsMessageBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
