/*
 * Protobuf-lite style message holding a version number plus optional config and settings
 * submessages, with one shared default instance created and registered when the class loads.
 * Builder setters call copyOnWrite and then the static setters, which store the field and set its
 * bit in presenceBits. The runtime asks dispatch for a new message, a builder, message info, the
 * default instance, the parser or the initialized flag, and getParserForType goes through dispatch
 * too. The submessage getters never return null: an unset field yields that type's default
 * instance.
 */
package unnamed;

public final class AppSettingsMessage extends GeneratedMessage implements MessageOrBuilder {
    /**
     * Created and registered once in the static block; parseFrom, newBuilder, Builder and dispatch
     * all start from it.
     */
    private static final AppSettingsMessage defaultInstance;
    /**
     * Built on first request inside dispatch; volatile, so the double-checked lock there hands
     * other threads a fully built parser.
     */
    private static volatile Parser lazyInstance;
    private int version_;
    /**
     * Bit 1 records that config was set and bit 2 that settings was set; the getters do not read
     * these bits.
     */
    private int presenceBits;
    private AppConfig config;
    private SessionMessage settings;

    static {
        defaultInstance = new AppSettingsMessage();
        GeneratedMessage.registerDefaultInstance(AppSettingsMessage.class, defaultInstance);
    }

    public static AppSettingsMessage parseFrom(ByteString byteString, CodedInput codedInput) throws InvalidProtoException {
        return (AppSettingsMessage) GeneratedMessage.parsePartialFrom(defaultInstance, byteString, codedInput);
    }

    /**
     * getClass() throws NullPointerException on a null argument before any field changes, so a
     * null config is never stored and its bit is never set.
     */
    public static void setConfig(AppSettingsMessage appSettingsMessage, AppConfig appConfig) {
        appConfig.getClass();
        appSettingsMessage.config = appConfig;
        appSettingsMessage.presenceBits |= 1;
    }

    /**
     * Same null check as setConfig, then the settings submessage is recorded in bit 2.
     */
    public static void setSettings(AppSettingsMessage appSettingsMessage, SessionMessage sessionMessage) {
        sessionMessage.getClass();
        appSettingsMessage.settings = sessionMessage;
        appSettingsMessage.presenceBits |= 2;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    public static AppSettingsMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Converts the runtime's method value to a case number through the shared ordinalToIndex
        // table; the values are 1-based, hence i - 1.
        switch (MessageMethodSwitchMap.ordinalToIndex[i - 1]) {
            case 1:
                return new AppSettingsMessage();
            case 2:
                return new Builder((BuilderHelper) null);
            case 3:
                Object[] objArr = {"", "", "", ""};
                return GeneratedMessage.newMessageInfo(defaultInstance, "", objArr);
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking: the second read inside the lock stops two threads that
                // both saw null from each building and publishing a parser.
                Parser parser = lazyInstance;
                if (parser == null) {
                    synchronized (AppSettingsMessage.class) {
                        parser = lazyInstance;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(defaultInstance);
                            lazyInstance = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Returns the byte 1 for this request, whatever the two arguments are.
                return Byte.valueOf((byte) 1);
            default:
                // throw null raises a NullPointerException for any case number not handled above.
                throw null;
        }
    }

    public final AppConfig getConfig() {
        AppConfig appConfig = this.config;
        // Falls back to AppConfig's default instance when config was never set, so callers can
        // chain getters without null checks.
        return appConfig == null ? AppConfig.getDefaultInstance() : appConfig;
    }

    public final SessionMessage getSettings() {
        SessionMessage sessionMessage = this.settings;
        return sessionMessage == null ? SessionMessage.getDefaultInstance() : sessionMessage;
    }

    public static Parser getParserForType() {
        // Asks dispatch for the parser, so callers get the same lazily built instance that
        // lazyInstance caches.
        return (Parser) defaultInstance.dispatch(GeneratedMessage.Method.GET_PARSER, (Object) null, (Object) null);
    }

    /**
     * Each setter calls copyOnWrite before passing the builder's current instance to the message's
     * static setter, and returns the builder for chaining.
     */
    public static final class Builder extends GeneratedMessage.GeneratedBuilder implements MessageOrBuilder {
        public Builder() {
            super(AppSettingsMessage.getDefaultInstance());
        }

        /**
         * The helper argument is ignored; dispatch calls this with null.
         */
        public Builder(BuilderHelper builderHelper) {
            this();
        }

        public final Builder setConfig(AppConfig appConfig) {
            copyOnWrite();
            AppSettingsMessage.setConfig((AppSettingsMessage) instance, appConfig);
            return this;
        }

        public final Builder setSettings(SessionMessage sessionMessage) {
            copyOnWrite();
            AppSettingsMessage.setSettings((AppSettingsMessage) instance, sessionMessage);
            return this;
        }
    }
}
