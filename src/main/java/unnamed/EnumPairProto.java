/*
 * Message class with two int fields, zze and zzf, whose values are read through KindCodes. Its
 * default instance is registered at class load. dynamicMethod is the single entry point the base
 * calls for metadata, new instances, builders, the default instance and a shared parser.
 */
package unnamed;

public final class EnumPairProto extends LiteMessageBase implements LiteMessageView {
    /**
     * Volatile, so that a parser published inside the synchronized block is seen fully built by
     * threads that read it without the lock.
     */
    private static volatile LiteMessageParser PARSER;
    private static final EnumPairProto DEFAULT_INSTANCE = new EnumPairProto();
    // Field names are resolved reflectively through the message info.
    private int zzb;
    private int zze;
    private int zzf;

    static {
        // Registration runs during class initialization, after DEFAULT_INSTANCE is assigned, so
        // the base never sees a null default.
        LiteMessageBase.registerDefaultInstance(EnumPairProto.class, DEFAULT_INSTANCE);
    }

    public static EnumPairProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method numbers follow the runtime's dispatch order.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // The same verifier is listed twice in the message info, once for each of the two
                // enum-checked fields.
                EnumValueVerifier verifier = KindVerifier.INSTANCE;
                Object[] objects = new Object[] {"", "", verifier, "", verifier};
                return LiteMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new EnumPairProto();
            case 4:
                return new EnumPairProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                LiteMessageParser parser = PARSER;
                // Double-checked locking: the second read inside the lock stops two racing threads
                // from each building a parser, so only one is ever stored.
                if (parser == null) {
                    synchronized (EnumPairProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultLiteMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Any method number without a case, including 2 because there is no case 1, throws
                // here.
                throw null;
        }
    }

    public final int getFirstKind() {
        int kind = KindCodes.forNumber(zze);
        // A 0 from forNumber is reported as 1, and every other result passes through unchanged.
        // The second getter below does the same.
        return kind == 0 ? 1 : kind;
    }

    public final int getSecondKind() {
        int kind = KindCodes.forNumber(zzf);
        return kind == 0 ? 1 : kind;
    }
}
