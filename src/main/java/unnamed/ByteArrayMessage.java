/*
 * Builder and view that starts from ProtoMessage's default instance.
 */
package unnamed;

public final class ByteArrayMessage extends MessageBuilder implements MessageView {
    public ByteArrayMessage(byte[] bytes) {
        super(ProtoMessage.defaultInstance());
    }
}
