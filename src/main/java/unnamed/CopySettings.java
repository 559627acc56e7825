/*
 * A protocol-buffer-style message with six optional fields: a timestamp, two strings, a volume, a
 * ratio and a price. bitField0 records which of them has been set. One default instance, created
 * and registered in the static initializer, backs newBuilder, getDefaultInstance and the parser.
 * dynamicMethod serves those objects to the ProtoMessage base by operation code. Each setter sets
 * its presence bit and stores the value, and each clear method drops the bit and restores the
 * default value.
 */
package unnamed;

public final class CopySettings extends ProtoMessage implements ProtoMessageView {

    private static final CopySettings DEFAULT_INSTANCE;
    /**
     * The presence bits are 1 timestamp, 2 symbol, 4 label, 8 volume, 16 ratio and 32 price. A
     * has-method tests only its bit, so a value explicitly set to zero still counts as present.
     */
    private int bitField0;
    private long timestamp;
    private String symbol_ = "";
    private String label_ = "";
    private long volume;
    private float ratio;
    private double price;

    private static volatile ProtoParser parser;

    public static CopySettingsBuilder newBuilder() {
        return (CopySettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CopySettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Operation codes are shifted down by one. Code 1 returns the byte 1, 3 returns the
        // message info, 4 a fresh instance, 5 a new builder, 6 the default instance and 7 the
        // parser. Code 2 and any other code reach default, where throw null raises a
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new CopySettings();
            case 4:
                return new CopySettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Parser is created lazily with double-checked locking
                ProtoParser parser2 = parser;
                if (parser2 == null) {
                    synchronized (CopySettings.class) {
                        // Re-reading inside the lock stops two racing threads from each building a
                        // parser. Because the field is volatile, other threads see the published
                        // parser.
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new DefaultProtoParser(DEFAULT_INSTANCE);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getSymbol() {
        return this.symbol_;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 4) != 0;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final boolean hasVolume() {
        return (this.bitField0 & 8) != 0;
    }

    public final long getVolume() {
        return this.volume;
    }

    public final boolean hasRatio() {
        return (this.bitField0 & 16) != 0;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final boolean hasPrice() {
        return (this.bitField0 & 32) != 0;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setTimestamp(long value) {
        this.bitField0 |= 1;
        this.timestamp = value;
    }

    public final void setSymbol(String value) {
        // getClass throws NullPointerException for null before the bit is touched, so a failed
        // call leaves the message unchanged.
        value.getClass();
        this.bitField0 |= 2;
        this.symbol_ = value;
    }

    public final void setLabel(String value) {
        value.getClass();
        this.bitField0 |= 4;
        this.label_ = value;
    }

    public final void clearLabel() {
        // -5 is ~4, which clears only the label bit. The value falls back to the default
        // instance's label, the empty string.
        this.bitField0 &= -5;
        this.label_ = DEFAULT_INSTANCE.label_;
    }

    public final void setVolume(long value) {
        this.bitField0 |= 8;
        this.volume = value;
    }

    public final void clearVolume() {
        // -9 is ~8, which clears only the volume bit.
        this.bitField0 &= -9;
        this.volume = 0;
    }

    public final void setPrice(double value) {
        this.bitField0 |= 32;
        this.price = value;
    }

    public final void clearPrice() {
        // -33 is ~32, which clears only the price bit.
        this.bitField0 &= -33;
        this.price = 0.0d;
    }

    static {
        // The default instance must exist before newBuilder or getDefaultInstance is called. It is
        // also registered with ProtoMessage under this class.
        CopySettings defaultInstance = new CopySettings();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(CopySettings.class, defaultInstance);
    }
}
