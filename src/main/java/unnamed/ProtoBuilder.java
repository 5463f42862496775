package unnamed;

public final class ProtoBuilder extends LiteBuilderBase<BuiltMessage, ProtoBuilder> implements LiteMessageView {
  public ProtoBuilder(ProtoBuilderKey key) {
    super(BuiltMessage.getDefaultInstance());
  }
}
