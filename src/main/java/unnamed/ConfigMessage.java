/*
 * Protocol-buffer-style message holding a state code, a byte payload and an optional nested
 * SubConfig. Its Builder edits its own instance through the static setters. dynamicMethod answers
 * runtime requests for a new instance, a builder, message info, the shared default instance or a
 * lazily created parser. The default instance is registered in a static block and backs
 * getDefaultInstance, newBuilder and parseFrom.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class ConfigMessage extends GeneratedMessage implements MessageOrBuilder {
    public static final class Builder extends GeneratedBuilder implements MessageOrBuilder {
        /**
         * The marker is ignored; the call goes to the no-argument constructor, which starts from
         * the default instance.
         */
        public Builder(BuilderMarker marker) {
            this();
        }

        public final Builder clearStateCode(int stateCode) {
            // Each builder setter calls copyOnWrite before the static setter changes instance,
            // then returns this for chaining.
            copyOnWrite();
            ConfigMessage.clearStateCode((ConfigMessage) instance, 0);
            return this;
        }

        public final Builder setPayload(ByteString2 value) {
            copyOnWrite();
            ConfigMessage.setPayload((ConfigMessage) instance, value);
            return this;
        }

        public final Builder setSubConfig(SubConfig value) {
            copyOnWrite();
            ConfigMessage.setSubConfig((ConfigMessage) instance, value);
            return this;
        }

        public Builder() {
            super(ConfigMessage.getDefaultInstance());
        }
    }

    // The message fields are resolved by name from the message info.
    private int zze;
    /**
     * Set only by setSubConfig; while null, getSubConfig returns the default SubConfig.
     */
    private SubConfig zzg;
    private ByteString2 zzh;
    private int zzf;
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private static volatile Parser PARSER;

    public ConfigMessage() {
        // The payload starts as the empty byte string rather than null.
        zzh = ByteString2.EMPTY;
    }

    public final SubConfig getSubConfig() {
        SubConfig subConfig = this.zzg;
        return subConfig == null ? SubConfig.getDefaultInstance() : subConfig;
    }

    public final ByteString2 getPayload() {
        return zzh;
    }

    public final int getStateCode() {
        return zzf;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (DispatchTable.TABLE[methodToInvoke - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objArr1 = {"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr1);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER creates one parser for the class;
                // the second read inside the lock stops two racing threads from each creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            default:
                throw null;
        }
    }

    public static ConfigMessage parseFrom(ByteString2 data, CodedInput extensionRegistry) throws InvalidProtocolException2 {
        return (ConfigMessage) parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void clearStateCode(ConfigMessage $this, int value) {
        $this.zzf = 0;
    }

    public static void setPayload(ConfigMessage $this, ByteString2 value) {
        // getClass throws NullPointerException on null, so a null payload is rejected before the
        // field changes.
        value.getClass();
        $this.zzh = value;
    }

    public static void setSubConfig(ConfigMessage $this, SubConfig value) {
        value.getClass();
        $this.zzg = value;
        // The field and bit 1 of zze change together, so the bit records that a sub-config has
        // been set.
        $this.zze |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static Parser parser() {
        return (Parser) DEFAULT_INSTANCE.dynamicMethod(MethodToInvoke.GET_PARSER, null, null);
    }
}
