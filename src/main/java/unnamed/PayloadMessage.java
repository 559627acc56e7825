/*
 * Protobuf-lite style message holding an optional metadata list and a byte-string payload. One
 * default instance is created and registered when the class loads, and each builder starts from
 * it. Each builder mutator calls copyOnWrite and then the matching static setter on the builder's
 * instance. dynamicMethod answers the runtime's requests for a new message, a builder, message
 * info, the default instance, a shared parser and the initialization state.
 */
package unnamed;

import java.io.InputStream;

public final class PayloadMessage extends GeneratedMessage implements MessageOrBuilder {
    private static final PayloadMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 1 records whether metadata is set; the payload has no presence bit.
     */
    private int bitField0;
    private SymbolList metadata_;
    /**
     * Starts as the empty byte string, and setPayload rejects null, so this field is never null.
     */
    private ByteString2 payload_ = ByteString2.EMPTY;

    static {
        PayloadMessage payloadMessage = new PayloadMessage();
        DEFAULT_INSTANCE = payloadMessage;
        GeneratedMessage.registerDefaultInstance(PayloadMessage.class, payloadMessage);
    }

    public static PayloadMessageBuilder newBuilder() {
        return (PayloadMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PayloadMessage parseFrom(InputStream inputStream, CodedInput extensionRegistryLite) {
        return (PayloadMessage) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Nulls the field and clears bit 1 together so that value and presence stay in step.
     */
    public static void clearMetadata(PayloadMessage message) {
        message.metadata_ = null;
        message.bitField0 &= ~1;
    }

    public static void setPayload(PayloadMessage message, ByteString2 payload) {
        // getClass() on a null argument throws NullPointerException before anything is assigned.
        payload.getClass();
        message.payload_ = payload;
    }

    public static void setMetadata(PayloadMessage message, SymbolList metadata) {
        metadata.getClass();
        message.metadata_ = metadata;
        message.bitField0 |= 1;
    }

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteString2 getPayload() {
        return payload_;
    }

    @Override
    public final Object dynamicMethod(int i, Object arg1, Object arg2) {
        // The ordinal table is indexed with i - 1, so i is one-based.
        switch (PayloadMessageSwitchMap.methodOrdinals[i - 1]) {
            case 1:
                return new PayloadMessage();
            case 2:
                return new PayloadMessageBuilder(null);
            case 3:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the second read under the lock stops two threads from each
                // creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PayloadMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Reports the initialization state as 1 in every case.
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static final class PayloadMessageBuilder extends GeneratedMessage.GeneratedBuilder implements MessageOrBuilder {
        /**
         * Delegates to the no-argument constructor, so this builder also starts from the default
         * instance.
         */
        public PayloadMessageBuilder(PayloadMessageAccess access) {
            this();
        }

        public final PayloadMessageBuilder clearMetadata() {
            // copyOnWrite runs before each mutation so that the change lands on the builder's own
            // instance.
            copyOnWrite();
            PayloadMessage.clearMetadata((PayloadMessage) instance);
            return this;
        }

        public final PayloadMessageBuilder setPayload(ByteString2 payload) {
            copyOnWrite();
            PayloadMessage.setPayload((PayloadMessage) instance, payload);
            return this;
        }

        public final PayloadMessageBuilder setMetadata(SymbolList metadata) {
            copyOnWrite();
            PayloadMessage.setMetadata((PayloadMessage) instance, metadata);
            return this;
        }

        public PayloadMessageBuilder() {
            super(PayloadMessage.getDefaultInstance());
        }
    }
}
