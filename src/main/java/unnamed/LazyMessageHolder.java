/*
 * Wraps a message together with its default instance, optional built bytes and a dirty flag, with
 * every field except the default marked volatile. The constructor rejects a null message and
 * starts with no bytes and dirty false. The size comes from the bytes when they are set, otherwise
 * from the message. getMessage falls back to the default when message is null, and equals,
 * hashCode and toString all delegate to it.
 */
package unnamed;

public final class LazyMessageHolder {
    public volatile ProtoMessage message;

    public final ProtoMessage defaultMessage;

    public volatile ByteString2 builder;

    public volatile boolean dirty;

    public LazyMessageHolder(ProtoMessage defaultMessage) {
        if (defaultMessage == null) {
            throw new IllegalArgumentException("message cannot be null");
        }
        this.message = defaultMessage;
        this.defaultMessage = defaultMessage.defaultInstance();
        this.builder = null;
        this.dirty = false;
    }

    // Size of the built bytes when present, otherwise of the message
    public final int getSerializedSize() {
        return (builder != null) ? builder.size() : message.serializedSize();
    }

    public final ProtoMessage getMessage() {
        return (message == null) ? defaultMessage : message;
    }

    @Override
    public final boolean equals(Object obj) {
        return getMessage().equals(obj);
    }

    @Override
    public final int hashCode() {
        return getMessage().hashCode();
    }

    @Override
    public final String toString() {
        return getMessage().toString();
    }
}
