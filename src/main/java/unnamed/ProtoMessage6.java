/*
 * Protobuf lite message with a name string and two int fields. Its default instance is created and
 * registered when the class loads. dynamicMethod switches on the method code minus one. It returns
 * the initialized flag, the message schema, a new message, a new builder or the shared default,
 * and null for any other code.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage6 extends GeneratedMessageLite implements GeneratedMessageLite {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private int bitField0;
    private int type;
    private int format;
    private String name = "";

    static {
        ProtoMessage6 defaultInstance = new ProtoMessage6();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering here lets the lite runtime find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage6.class, defaultInstance);
    }

    public static ProtoMessage6 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Example: code 1 becomes case 0 and returns byte 1, marking the message as initialized.
        // Code 2 becomes case 1, which has no branch, so it returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", EnumValueVerifier.INSTANCE, ""});
            case 3:
                return new ProtoMessage6();
            case 4:
                return new ProtoMessage6Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
