/*
 * A protobuf-lite message whose single default instance is created and registered with the runtime
 * when the class loads. The runtime calls dispatch with a method code. dispatch returns that
 * instance, new instances, builders, message info or a lazily built parser that wraps the default
 * instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class DefaultMessage extends GeneratedMessageLite implements MessageMarker {
    private static final DefaultMessage DEFAULT_INSTANCE;
    private static volatile Parser2 PARSER;
    private ProtoList zzg;
    private int zzb;
    private String zze = "";
    private String zzf = "";

    static {
        DefaultMessage defaultInstance = new DefaultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(DefaultMessage.class, defaultInstance);
    }

    public static DefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int methodToInvoke, Object arg0, Object arg1) {
        // The code is shifted down by one. So 1 gives initialization byte 1, 3 message info, 4 a
        // new message, 5 a builder, 6 the default instance and 7 the shared parser. Any other
        // code, including 2, reaches throw null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objects = {"", "", "", ""};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (i == 3) {
            return new DefaultMessage();
        }
        if (i == 4) {
            return new DefaultMessageBuilder(null);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i != 6) {
            throw null;
        }
        // Double-checked locking. PARSER is volatile, so a parser published inside the lock is
        // seen by other threads, and at most one LazyParser is created.
        Parser2 parser = PARSER;
        if (parser == null) {
            synchronized (DefaultMessage.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new LazyParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }
}
