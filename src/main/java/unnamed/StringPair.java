/*
 * Protobuf lite message holding two string fields, first and second, with a shared default
 * instance that the static block registers and getDefaultInstance returns.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class StringPair extends GeneratedMessageLite implements ProtoMessage {
    private static volatile MessageParser PARSER;
    private static final StringPair DEFAULT_INSTANCE = new StringPair();
    private int bitField0;
    private String first = "";
    private String second = "";

    @Override
    public final Object dynamicMethod(int method, Object obj, Object obj2) {
        MessageParser lockedParser;
        // Dispatches on method minus one: 0 returns byte 1, 2 the message info, 3 a new instance,
        // 4 a new DefaultInstanceMessage, 5 the default instance and 6 the parser; any other
        // value, 1 included, throws NullPointerException.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i == 3) {
            return new StringPair();
        }
        if (i == 4) {
            return new DefaultInstanceMessage(null);
        }
        if (i != 6) {
            if (i != 5) {
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
        MessageParser parser = PARSER;
        if (parser != null) {
            return parser;
        }
        // Double-checked locking on the volatile PARSER lets all threads share one LazyParser,
        // built on the first request.
        synchronized (StringPair.class) {
            lockedParser = PARSER;
            if (lockedParser == null) {
                lockedParser = new LazyParser(DEFAULT_INSTANCE);
                PARSER = lockedParser;
            }
        }
        return lockedParser;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(StringPair.class, DEFAULT_INSTANCE);
    }

    public static StringPair getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
