/*
 * Message type whose builder base starts from ProtoMessage's default instance.
 */
package unnamed;

public final class LiteMessage extends MessageBuilderBase implements MessageView {
    public LiteMessage(byte[] bytes) {
        super(ProtoMessage.getDefaultInstance());
    }
}
