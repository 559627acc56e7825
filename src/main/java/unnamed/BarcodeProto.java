/*
 * Protobuf-lite message with no declared fields, whose runtime hooks all go through
 * dispatchMethod. Depending on the code passed in, it returns the shared default instance, a new
 * message or Builder, message info, or a lazily created parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class BarcodeProto extends GeneratedMessageLite implements ProtoMessage {

    private static final BarcodeProto defaultInstance;
    private MessageFieldData unknownFields;
    private static volatile Parser2 parser;

    static {
        // The default instance is created and registered once, at class load, so the protobuf
        // runtime can look it up by class.
        BarcodeProto messageLite = new BarcodeProto();
        defaultInstance = messageLite;
        GeneratedMessageLite.registerDefaultInstance(BarcodeProto.class, messageLite);
    }

    public BarcodeProto() {
        this.unknownFields = GeneratedMessageLite.emptyUnknownFields();
    }

    public static BarcodeProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dispatchMethod(int methodCode, Object param1, Object param2) {
        // Codes are shifted down by one before matching. So 1 returns byte 1, 3 message info, 4 a
        // new message, 5 a new Builder, 6 the default instance and 7 the parser; any other value,
        // 2 included, reaches throw null, which raises NullPointerException.
        switch (methodCode - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {""};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", fields);
            case 3:
                return new BarcodeProto();
            case 4:
                return new Builder(null);
            case 5:
                return defaultInstance;
            case 6:
                // The volatile field is read once outside the lock and again inside it, so
                // concurrent first callers create only one LazyParser.
                Parser2 parser2 = parser;
                if (parser2 == null) {
                    synchronized (BarcodeProto.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new LazyParser(defaultInstance);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }
}
