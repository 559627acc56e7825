/*
 * Message type with a count and a millisecond timestamp, built through its Builder from a shared
 * default instance. The Builder's setters make their instance mutable first when needed, then
 * write through the static setters. dynamicMethod answers requests by kind: a new instance, a new
 * builder, message info, the default instance, a lazily created shared parser, or the byte 1.
 */
package unnamed;

public final class TimedCounter extends LiteMessageBase implements LiteMessageAccessor {
    private int count;

    private static final TimedCounter DEFAULT_INSTANCE;
    private static volatile LiteMessageParser PARSER;
    private long timestampMillis;

    public static final class Builder extends LiteMessageBase.BaseBuilder implements LiteMessageAccessor {
        public Builder() {
            super(TimedCounter.getDefaultInstance());
        }

        public final Builder setTimestampMillis(long j) {
            // ensureMutable runs only while the instance isn't mutable, so later setter calls on
            // the same builder skip it.
            if (!this.instance.isMutable()) {
                ensureMutable();
            }
            TimedCounter.setTimestampMillis((TimedCounter) this.instance, j);
            return this;
        }

        public final Builder setCount(int i) {
            if (!this.instance.isMutable()) {
                ensureMutable();
            }
            TimedCounter.setCount((TimedCounter) this.instance, i);
            return this;
        }
    }

    public final long getTimestampMillis() {
        return this.timestampMillis;
    }

    public static void setTimestampMillis(TimedCounter timedCounter, long j) {
        timedCounter.timestampMillis = j;
    }

    public final int getCount() {
        return this.count;
    }

    public static void setCount(TimedCounter timedCounter, int i) {
        timedCounter.count = i;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The incoming ordinal is 1-based, so it is shifted down by one before the
        // ProtoFieldSwitchMap lookup.
        switch (ProtoFieldSwitchMap.ordinalToIndex[i - 1]) {
            case 1:
                return new TimedCounter();
            case 2:
                return new Builder();
            case 3:
                Object[] objArr = {"", ""};
                return LiteMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: PARSER is volatile and is read again inside the lock, so
                // concurrent first calls create at most one parser, and all of them return it.
                LiteMessageParser defaultInstanceParser = PARSER;
                if (defaultInstanceParser == null) {
                    synchronized (TimedCounter.class) {
                        defaultInstanceParser = PARSER;
                        if (defaultInstanceParser == null) {
                            defaultInstanceParser = new LiteMessageBase.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceParser;
                        }
                    }
                }
                return defaultInstanceParser;
            case 6:
                return (byte) 1;
            default:
                break;
        }
        throw null;
    }

    public static TimedCounter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default instance is created and registered when the class loads, before newBuilder
        // or getDefaultInstance can run.
        TimedCounter timedCounter = new TimedCounter();
        DEFAULT_INSTANCE = timedCounter;
        LiteMessageBase.registerDefaultInstance(TimedCounter.class, timedCounter);
    }
}
