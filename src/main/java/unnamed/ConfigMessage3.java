/*
 * Protobuf lite message with a shared default instance registered at class load. dispatchMethod
 * answers the runtime's requests by number.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigMessage3 extends GeneratedMessageLite implements GeneratedMessageLite {
    private static final ConfigMessage3 defaultInstance = new ConfigMessage3();
    // Field names are looked up reflectively by the message schema.
    private int zzd;
    private boolean zzg;
    private int zzh;
    private String zze = "";
    private int zzf = 1;

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
    }

    public static ConfigMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dispatchMethod(int method, Object arg0, Object arg1) {
        // Shifting by one maps method 1 to index 0, which returns 1. Method 3 gives the message
        // info, 4 a fresh message, 5 a builder and 6 the default instance; any other number gives
        // null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", ConfigKindVerifier.INSTANCE, "", ""};
            return GeneratedMessageLite.newMessageInfo(defaultInstance, "", objects);
        }
        if (index == 3) {
            return new ConfigMessage3();
        }
        if (index != 4) {
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
        return new ConfigMessage3Builder(null);
    }
}
