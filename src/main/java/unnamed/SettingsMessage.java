/*
 * Protocol buffer lite message holding a name, an enabled flag, a level enum, three more flags and
 * an item list, with getters for all but the list. One default instance is built and registered in
 * the static block. Parsing, and the hooks for the parser, builder and new instances, all go
 * through dynamicMethod.
 */
package unnamed;

import java.io.InputStream;
import com.google.protobuf.GeneratedMessageLite;

public final class SettingsMessage extends GeneratedMessageLite implements LiteMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile Parser2 PARSER;
    private int bitField;
    private String name_ = "";
    private boolean enabled_;
    private int level_;
    private boolean flagOne_;
    private boolean flagTwo_;
    private boolean flagThree_;
    private ProtoList items = GeneratedMessageLite.emptyList();

    public static SettingsMessage parseFrom(InputStream inputStream, ExtensionLookup extensionRegistry) throws ProtoParseException {
        return (SettingsMessage) GeneratedMessageLite.parseFromStream(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final Level getLevel() {
        // A stored number that Level does not recognize maps to Level.UNKNOWN, so this getter
        // never returns null.
        Level level = Level.forNumber(this.level_);
        return level == null ? Level.UNKNOWN : level;
    }

    public final boolean isFlagOne() {
        return this.flagOne_;
    }

    public final boolean isFlagTwo() {
        return this.flagTwo_;
    }

    public final boolean isFlagThree() {
        return this.flagThree_;
    }

    static {
        // The class initializer creates the default instance, so it exists before parseFrom or
        // getDefaultInstance can use it.
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Subtracting 1 makes the method codes zero-based: case 0 returns 1, 2 the message info, 3
        // a new empty message, 4 a new builder, 5 the default instance, and 6 the shared parser.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", Level.verifier(), "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so only one LazyParser is ever stored, even when several
                // threads call this at once.
                Parser2 parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any code without a case throws NullPointerException, because null is thrown.
                throw null;
        }
    }
}
