/*
 * A protobuf-lite message holding an int count and a long timestamp, each with its own presence
 * bit in bitField. Setters set the bit and store the value; getters return the stored value, which
 * is zero when unset. The static block creates the single default instance and registers it with
 * GeneratedMessageLite. The runtime then obtains message info, new instances, builders and the
 * parser through dynamicMethod. newBuilder asks that default instance for a builder, so it relies
 * on the registration that class initialization performs first.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class CountTimestampProto extends GeneratedMessageLite implements MessageLite {
    private static final CountTimestampProto DEFAULT_INSTANCE;
    /**
     * Created on first request in dynamicMethod; volatile so that a parser published by one thread
     * is seen fully constructed by the others.
     */
    private static volatile Parser2 PARSER;
    // Fields are accessed reflectively through the message info.
    private int bitField;
    private int count_;
    private long timestamp_;

    static {
        CountTimestampProto countTimestampProto = new CountTimestampProto();
        DEFAULT_INSTANCE = countTimestampProto;
        GeneratedMessageLite.registerDefaultInstance(CountTimestampProto.class, countTimestampProto);
    }

    public static CountTimestampProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimestampEntryBuilder newBuilder() {
        return (TimestampEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Subtracting 1 shifts the incoming code so that code 1 lands on case 0: case 3 gives a
        // fresh empty message, case 4 a new builder, case 5 the shared default and case 6 the
        // shared parser.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new CountTimestampProto();
            case 4:
                return new TimestampEntryBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser2 parser2 = PARSER;
                // Double-checked locking: the unlocked read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                if (parser2 == null) {
                    synchronized (CountTimestampProto.class) {
                        parser2 = PARSER;
                        if (parser2 == null) {
                            parser2 = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }

    public final int getCount() {
        return this.count_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    /**
     * Presence is tracked apart from the value, so a count explicitly set to 0 reports true here
     * while an unset count also reads 0 from getCount.
     */
    public final boolean hasCount() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 2) != 0;
    }

    public final void setCount(int count) {
        this.bitField |= 1;
        this.count_ = count;
    }

    public final void setTimestamp(long timestamp) {
        this.bitField |= 2;
        this.timestamp_ = timestamp;
    }
}
