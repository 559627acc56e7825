/*
 * Builds the schema for a message class from the metadata its factory supplies. getSchema
 * validates the class first. It then returns a message-set schema when the metadata asks for that
 * wire format, and otherwise a general schema whose extension support depends on the syntax.
 */
package unnamed;

/** Creates message schemas from generated message info. */
public final class MessageSchemaRegistry {

  public static final MessageInfoFactory DEFAULT_FACTORY = new DefaultMessageInfoFactory();

  public final MessageInfoFactory factory;

 public MessageSchemaRegistry()
  {
// The default factory combines ProtoDescriptors with the shared DEFAULT_FACTORY.
this(new CompositeMessageInfoFactory(ProtoDescriptors.getInstance(), DEFAULT_FACTORY));
}

  /** Return the schema for the given message type. */
  public MessageSchema getSchema(Class messageType) {

    ProtoUtil.checkMessageClass(messageType);
    MessageMetadata messageInfo = factory.messageInfoFor(messageType);
    if (messageInfo.isMessageSetWireFormat()) {
      return MessageSetSchema.newSchema(ProtoUtil.unknownFieldSchema(), Proto2Schema.getInstance(), messageInfo.getDefaultInstance());
    }

    ExtensionSchema extensions;
    switch (messageInfo.getSyntax()) {
      case PROTO3:
        // Proto3 messages get no extension schema, and every other syntax gets the proto2 one.
        extensions = null;
        break;
      default:
        extensions = Proto2Schema.getInstance();
        break;
    }
    return MessageSchemaFactory.create(messageType, messageInfo, FieldCache.getInstance(), MapFieldSchemas.getInstance(), ProtoUtil.unknownFieldSchema(), extensions, ExtensionRegistryProvider.getInstance());

  }

  public MessageSchemaRegistry(MessageInfoFactory messageInfoFactory) {
    this.factory = (MessageInfoFactory) Checks.checkNotNull(messageInfoFactory, "messageInfoFactory");
  }
}
