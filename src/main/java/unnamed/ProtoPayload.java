/*
 * A protobuf-lite message with two string fields, label and value, both starting empty. The static
 * block creates and registers the shared default instance. dynamicMethod answers the runtime's
 * requests for message info, new instances, builders and the default.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoPayload extends GeneratedMessageLite implements GeneratedMessageLite {
    private static final ProtoPayload DEFAULT_INSTANCE;
    // Fields are accessed reflectively through the message info.
    private int bitField;
    private String label_ = "";
    private String value_ = "";

    static {
        ProtoPayload protoPayload = new ProtoPayload();
        DEFAULT_INSTANCE = protoPayload;
        GeneratedMessageLite.registerDefaultInstance(ProtoPayload.class, protoPayload);
    }

    public static ProtoPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes without a case fall to the default branch, which returns null rather than
        // throwing; no parser is cached in this class.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoPayload();
            case 4:
                return new ProtoPayloadBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
