/*
 * Protobuf lite message with a bit field, a nested ProtoMessage3 and two long values. Its default
 * instance is registered at class load, when a message-typed singular extension that involves
 * ProtoMessage3 and this class is also declared. dynamicMethod dispatches the runtime's numbered
 * requests.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage extends GeneratedMessageLite implements GeneratedMessageLite {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    private int bits;
    private ProtoMessage3 subMessage;

    private long firstValue;

    private long secondValue;

    /**
     * Memoized initialization state: 2 until dynamicMethod stores 0 or 1.
     */
    private byte memoizedInitialized = 2;

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
        GeneratedMessageLite.newSingularExtension(
                ProtoMessage3.getDefaultInstanceForType(),
                DEFAULT_INSTANCE,
                DEFAULT_INSTANCE,
                null,
                13258261,
                ProtoFieldType.MESSAGE,
                ProtoMessage.class);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Ids start at 1 and are shifted down by one: id 1 returns the memoized flag, 3 the
        // message info, 4 a new instance, 5 an EmptyDelegate and 6 the default instance. Any other
        // id, including 2, stores 1 when obj is non-null and 0 when it is null, then returns null.
        switch (i - 1) {
            case 0:
                return (byte) memoizedInitialized;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                        });
            case 3:
                return new ProtoMessage();
            case 4:
                return new EmptyDelegate(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

}
