/*
 * Protobuf lite message whose single payload is held in payload_, with payloadCase_ naming which
 * case is set; 0 means none. D() switches on method - 1: 0 gives byte 1, 2 gives message info
 * listing kas, ius and els, 3 a new message, 4 a khr instance, and 5 the default instance. Any
 * other value gives null.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ScanResultProto extends GeneratedMessageLite implements GeneratedMessageLite {
    private static final ScanResultProto DEFAULT_INSTANCE;
    private Object payload_;
    private int payloadCase_ = 0;

    static {
        GeneratedMessageLite.x(ScanResultProto.class, DEFAULT_INSTANCE = new ScanResultProto());
    }

    public static ScanResultProto getDefaultInstance() {
        return ScanResultProto.DEFAULT_INSTANCE;
    }

    @Override
    public final Object D(final int method, final Object first, final Object second) {
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return ScanResultProto.DEFAULT_INSTANCE;
            }
            case 4: {
                return new khr(null);
            }
            case 3: {
                return new ScanResultProto();
            }
            case 2: {
                return GeneratedMessageLite.u(ScanResultProto.DEFAULT_INSTANCE, "", new Object[] { "", "", kas.class, ius.class, els.class });
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
