/*
 * Protocol buffer message for settings, with enabled, status, type, label and description fields.
 * The static block creates the one default instance and registers it with ProtoMessage under this
 * class. dynamicMethod answers requests chosen by a numeric code, and the getters expose the
 * label, the description and a mapped status.
 */
package unnamed;

public final class SettingsProto extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final SettingsProto DEFAULT_INSTANCE;
    private boolean enabled_;
    private int statusCode_;
    private int typeValue_;
    private String label_ = "";
    private String description_ = "";
    /**
     * Starts at 2; dynamicMethod later stores only 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        SettingsProto defaultInstance = new SettingsProto();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefault(SettingsProto.class, defaultInstance);
    }

    public static SettingsProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object obj, Object arg3) {
        // After subtracting 1, code 1 returns the cached byte, 3 the message info, 4 a new
        // message, 5 a new builder and 6 the default instance. Any other code stores 1 if obj is
        // non-null or 0 if it is null, then returns null; for example, code 2 falls through to
        // that store.
        int method2 = method - 1;
        if (method2 != 0) {
            if (method2 != 2) {
                if (method2 != 3) {
                    if (method2 != 4) {
                        if (method2 != 5) {
                            this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SettingsProtoBuilder(null);
                }
                return new SettingsProto();
            }
            Object[] objArr = {"", "", "", StatusVerifier.INSTANCE, "", ""};
            return ProtoMessage.buildMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }

    public final String getDescription() {
        return this.description_;
    }

    public final String getLabel() {
        return this.label_;
    }

    // An unset status (0) is reported as 1
    public final int getStatus() {
        int value = StatusCodes.fromValue(this.statusCode_);
        return value == 0 ? 1 : value;
    }
}
