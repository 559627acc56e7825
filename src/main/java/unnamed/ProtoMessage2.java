/*
 * Protobuf-lite message with two int fields and three strings, registered with its shared default
 * instance when the class loads. D answers the lite runtime by method number: a byte 1, schema
 * info from GeneratedMessageLite.u, a new instance, a j6s, or the default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage2 extends GeneratedMessageLite implements GeneratedMessageLite {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    // Field names are resolved reflectively by the message schema
    private int zzd;
    /**
     * Raw number that getKindNumber converts through vds.a.
     */
    private int zze;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";

    static {
        GeneratedMessageLite.x(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared DEFAULT_INSTANCE, the same object as getDefaultInstance.
     */
    public static ProtoMessage2 newBuilderInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object D(int method, Object arg1, Object arg2) {
        // Cases are method-1: method 1 gives byte 1, 3 the schema, 4 a new ProtoMessage2, 5 a j6s,
        // and 6 DEFAULT_INSTANCE; method 2 and every other value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[] {"", "", mas.a, "", "", ""};
                return GeneratedMessageLite.u(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new j6s(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
        }
        return null;
    }

    public final String getFirstValue() {
        return this.zzf;
    }

    public final String getThirdValue() {
        return this.zzh;
    }

    public final String getSecondValue() {
        return this.zzg;
    }

    public final int getKindNumber() {
        int kindNumber;
        // A vds.a result of 0 is reported as 1, so this method never returns 0.
        kindNumber = vds.a(this.zze);
        return kindNumber == 0 ? 1 : kindNumber;
    }
}
