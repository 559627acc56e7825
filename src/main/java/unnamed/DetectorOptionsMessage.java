/*
 * Protobuf-lite message holding a byte-string payload, a nested settings message and an int
 * format. The shared DEFAULT_INSTANCE is created and registered in the static block and backs
 * default lookups, parsing and builders. dynamicMethod answers the runtime's method requests
 * through DetectorOptionsSwitchMap. Builders call copyOnWrite before passing their instance to the
 * static setters.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class DetectorOptionsMessage extends GeneratedMessage implements MessageOrBuilder {
    private static final DetectorOptionsMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 records that options was set; payload and format have no presence bits here.
     */
    private int bitField0;
    /**
     * Starts as EMPTY, and setPayload rejects null.
     */
    private ByteString2 payload = ByteString2.EMPTY;
    private SettingsMessage2 options;
    private int format;
    /**
     * Created lazily in dynamicMethod; volatile so the double-checked lock publishes a fully built
     * parser.
     */
    private static volatile Parser PARSER;

    public static DetectorOptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return (Parser) DEFAULT_INSTANCE.dynamicMethod(MethodToInvoke.GET_PARSER, null, null);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final SettingsMessage2 getOptions() {
        // Falls back to the settings default instance when unset, so callers don't need a null
        // check.
        return options == null ? SettingsMessage2.getDefaultInstance() : options;
    }

    public static DetectorOptionsMessage parseFrom(ByteString2 data, CodedInput extensionRegistry)
            throws InvalidProtocolException2 {
        return (DetectorOptionsMessage) parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }


    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // The runtime's method code is turned into a case number through the switch map before
        // dispatch.
        switch (DetectorOptionsSwitchMap.METHOD_INDEX[method - 1]) {
            case 1:
                return new DetectorOptionsMessage();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objects = {"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DetectorOptionsMessage.class) {
                        // Reread under the class lock so that two racing threads end up sharing a
                        // single parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                // Any other case number throws a NullPointerException through throw null.
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new DetectorOptionsMessage();
        // Registration lets the runtime find the default instance by class.
        GeneratedMessage.registerDefaultInstance(DetectorOptionsMessage.class, DEFAULT_INSTANCE);
    }

    // Builder implementation
    public static final class Builder extends GeneratedMessage.GeneratedBuilder implements MessageOrBuilder {
        public Builder() {
            super(DetectorOptionsMessage.getDefaultInstance());
        }

        public final Builder setPayload(ByteString2 value) {
            // Copies the instance first, so messages already built from this builder are not
            // changed.
            copyOnWrite();
            DetectorOptionsMessage.setPayload((DetectorOptionsMessage) this.instance, value);
            return this;
        }

        public final Builder setOptions(SettingsMessage2 value) {
            copyOnWrite();
            DetectorOptionsMessage.setOptions((DetectorOptionsMessage) this.instance, value);
            return this;
        }

        /**
         * Ignores its argument; dynamicMethod uses it with null to create builders.
         */
        public Builder(AbstractPlaceholder placeholder) {
            this();
        }
    }

    // Field setters
    public static void setPayload(DetectorOptionsMessage message, ByteString2 value) {
        // getClass() serves as a null check: a null value throws NullPointerException before any
        // field changes.
        value.getClass();
        message.payload = value;
    }

    public static void setOptions(DetectorOptionsMessage message, SettingsMessage2 value) {
        value.getClass();
        message.options = value;
        // Marks options as present alongside storing it.
        message.bitField0 |= 1;
    }

    // Getters
    public final ByteString2 getPayload() {
        return payload;
    }

    public final int getFormat() {
        return format;
    }
}
