/*
 * Lite protobuf builder for ItemsMessage that starts from ItemsMessage's shared default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoBuilder extends GeneratedMessageLite.Builder<ItemsMessage, ProtoBuilder> implements MessageLiteOrBuilder {
  public ProtoBuilder(ProtoBuilderKey key) {
    super(ItemsMessage.getDefaultInstance());
  }
}
