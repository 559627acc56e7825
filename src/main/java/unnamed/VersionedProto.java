/*
 * Message class with two int fields, read by getVersion (zze) and getCount (zzf). It can be parsed
 * from bytes, through the base parser and the default instance, or assembled with a Builder.
 * dynamicMethod maps the base's method numbers through a lookup table to creation, metadata,
 * default-instance and parser results. The parser is built lazily and shared by all threads.
 */
package unnamed;

public final class VersionedProto extends LiteProtoBase implements LiteProtoView {
    private static volatile LiteProtoParser PARSER;
    private static final VersionedProto DEFAULT_INSTANCE = new VersionedProto();
    // Field names are resolved reflectively through the message info.
    private int zze;
    private int zzf;

    static {
        LiteProtoBase.registerDefaultInstance(VersionedProto.class, DEFAULT_INSTANCE);
    }

    public static VersionedProto parseFrom(
            ByteString2 data,
            CodedInput extensionRegistry)
            throws InvalidProtocolException {
        // Parsing starts from the default instance; malformed input throws
        // InvalidProtocolException.
        return (VersionedProto) LiteProtoBase.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setVersion(VersionedProto message, int value) {
        // Writes the field directly, without any copy step, so callers must pass an instance they
        // are allowed to change.
        message.zze = value;
    }

    public static Builder newBuilder() {
        // Builders are created from the default instance, so each one starts with both fields at
        // their defaults.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getCount() {
        return zzf;
    }

    public final int getVersion() {
        return zze;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method numbers start at 1 and are turned into case labels through the ORDINALS table. A
        // number outside the table throws ArrayIndexOutOfBoundsException, and an unmatched ordinal
        // reaches the default.
        switch (MethodSwitchMap.ORDINALS[method - 1]) {
            case 1:
                return new VersionedProto();
            case 2:
                return new Builder();
            case 3: {
                Object[] objects = new Object[] {"", ""};
                return LiteProtoBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                LiteProtoParser parser = PARSER;
                // Double-checked locking on the volatile field means at most one parser is ever
                // published.
                if (parser == null) {
                    synchronized (VersionedProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteProtoBase.DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static final class Builder extends LiteProtoBase.GeneratedBuilder implements LiteProtoView {
        public Builder() {
            // The builder starts from the shared default instance.
            super(VersionedProto.getDefaultInstance());
        }

        public final Builder setCountValue(int value) {
            // copyOnWrite runs before the write below to this.instance.
            copyOnWrite();
            VersionedProto.setVersion(
                    (VersionedProto) this.instance,
                    value);
            return this;
        }
    }
}
