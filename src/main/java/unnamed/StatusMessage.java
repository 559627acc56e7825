/*
 * Message type holding a single int code. It has a registered shared default instance and a
 * builder whose setCode writes into the builder's instance. dynamicMethod answers requests for a
 * new instance, a builder, message info, the default instance, a lazily created parser and a
 * constant byte.
 */
package unnamed;

public final class StatusMessage extends LiteMessage implements MessageLike {
    private static final StatusMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int code_;

    static {
        StatusMessage defaultInstance = new StatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens in the static block, so the default instance is registered as soon
        // as the class is initialized.
        registerDefaultInstance(StatusMessage.class, defaultInstance);
    }

    public static void setCode(StatusMessage statusMessage, int code) {
        statusMessage.code_ = code;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StatusMessage getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public final int getCode() {
        return this.code_;
    }

    @Override
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // Method numbers are 1-based, hence the -1 when indexing MethodOrdinals.TABLE, which maps
        // them to the cases below.
        switch (MethodOrdinals.TABLE[method - 1]) {
            case 1:
                return new StatusMessage();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objects = {""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // re-read under the class lock, so only one parser is created and published.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (StatusMessage.class) {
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
                throw null;
        }
    }

    public static final class Builder extends LiteMessage.Builder implements MessageLike {
        /**
         * The token argument is unused; it only selects this constructor, which case 2 calls with
         * null.
         */
        public Builder(BuilderToken token) {
            this();
        }

        public final Builder setCode(int code) {
            // ensureMutable runs before each write to instance.
            ensureMutable();
            StatusMessage.setCode((StatusMessage) this.instance, code);
            return this;
        }

        public Builder() {
            super(StatusMessage.getDefaultInstance());
        }
    }
}
