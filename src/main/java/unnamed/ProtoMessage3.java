package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage3 extends ProtoMessageLite implements GeneratedMessageLite {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private byte memoizedIsInitialized = 2;

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage3 getInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessage3 defaultInstance = new ProtoMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage3.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        byte b;
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            default:
                if (arg0 == null) {
                    b = 0;
                } else {
                    b = 1;
                }
                this.memoizedIsInitialized = b;
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0003\u0000", null);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoMessageFactory(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
