/*
 * Protobuf lite message whose default instance is created and registered with GeneratedMessageLite
 * when the class loads. dynamicMethod answers the runtime's requests by i minus one: 0 returns the
 * memoized initialization byte, 2 the message info, 3 a new instance, 4 a builder and 5 the
 * default instance. Any other value stores the initialization flag.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage4 extends GeneratedMessageLite implements GeneratedMessageLite {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    // The zz* fields are resolved by name through the message info, so they keep these names.
    private int zzd;
    private int zzg;
    private EmbeddedMessage zzh;
    private ChildMessage zzi;
    private AttachedMessage zzj;
    private int zzk;
    private byte memoizedIsInitialized = 2;
    private int zze = 17;
    /**
     * Both repeated fields start as the shared empty list from GeneratedMessageLite.
     */
    private ProtoList zzf = GeneratedMessageLite.emptyProtoList();
    private ProtoList zzl = GeneratedMessageLite.emptyProtoList();

    static {
        ProtoMessage4 protoMessage4 = new ProtoMessage4();
        DEFAULT_INSTANCE = protoMessage4;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage4.class, protoMessage4);
    }

    public static ProtoMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] os = {"", "", ProtoEnumVerifier.INSTANCE, "", RepeatedMessage.class, "", "", "", "", "", ListedMessage.class, ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        os);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new ProtoMessage4Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null obj stores 0 and any other obj stores 1; this branch always returns null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
