/*
 * Holds a message with a settings submessage and an int count, built on the GeneratedMessage base.
 * A single default instance is created and registered when the class loads, and parsing, builders
 * and the shared parser all start from it. Builders call copyOnWrite and then the static setters,
 * which write fields directly. Only setting settings also sets bit 1 in bitField0.
 */
package unnamed;

public final class GeneratedSettingsMessage extends GeneratedMessage implements MessageOrBuilder {

    /**
     * Created lazily in dynamicMethod with double-checked locking; volatile makes the published
     * parser visible to other threads.
     */
    private static volatile Parser parser;
    private static final GeneratedSettingsMessage DEFAULT_INSTANCE;

    static {
        GeneratedSettingsMessage defaultInstance = new GeneratedSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(GeneratedSettingsMessage.class, defaultInstance);
    }

    private int bitField0;
    private SettingsMessage2 settings;
    private int count;

    public static GeneratedSettingsMessage parseFrom(ByteString2 data, CodedInput extensionRegistry) throws InvalidProtocolException2 {
        return (GeneratedSettingsMessage) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setCount(GeneratedSettingsMessage message, int value) {
        message.count = value;
    }

    public static void setSettings(GeneratedSettingsMessage message, SettingsMessage2 value) {
        // getClass() on null throws NullPointerException, so a null settings value is rejected
        // before any field changes.
        value.getClass();
        message.settings = value;
        message.bitField0 |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GeneratedSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation, Object defaultInstanceGetter, Object obj) {
        // operation is 1-based and is mapped through DynamicMethodTable.methodOrdinals. The
        // ordinal picks: 1 a new instance, 2 a builder, 3 message info, 4 the default instance, 5
        // the shared parser, 6 the byte 1.
        switch (DynamicMethodTable.methodOrdinals[operation - 1]) {
            case 1:
                return new GeneratedSettingsMessage();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objArr = {"", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser currentParser = parser;
                if (currentParser == null) {
                    synchronized (GeneratedSettingsMessage.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new GeneratedMessage.DefaultInstanceParser(
                                    DEFAULT_INSTANCE);
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final SettingsMessage2 getSettings() {
        SettingsMessage2 temp = this.settings;
        // An unset settings field reads as SettingsMessage2's default instance, never as null.
        return temp == null ? SettingsMessage2.getDefaultInstance() : temp;
    }

    public final int getCount() {
        return count;
    }

    public static final class Builder extends GeneratedMessage.GeneratedBuilder
            implements MessageOrBuilder {

        /**
         * The marker is ignored; this only delegates to the no-argument constructor.
         */
        public Builder(AccessMarker marker) {
            this();
        }

        public Builder() {
            super(GeneratedSettingsMessage.getDefaultInstance());
        }

        public final Builder setCount(int value) {
            copyOnWrite();
            GeneratedSettingsMessage.setCount((GeneratedSettingsMessage) instance, value);
            return this;
        }

        public final Builder setSettings(SettingsMessage2 value) {
            copyOnWrite();
            GeneratedSettingsMessage.setSettings((GeneratedSettingsMessage) instance, value);
            return this;
        }
    }
}
