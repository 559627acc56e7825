/*
 * Defines a lite protocol buffer message with a StatusMessage settings field and an int level.
 * Fields change only through static setters, which the nested Builder calls after h(). getSettings
 * falls back to the StatusMessage default when nothing was set. Method i dispatches on an action
 * code to create instances, builders, message info, the shared default instance or a lazily built
 * parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingsMessage3 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    /**
     * Volatile so that other threads see the parser created under the class lock in i fully built.
     */
    private static volatile fap PARSER = null;
    private int bitField0;
    private StatusMessage settings;
    private int level;

    static {
        SettingsMessage3 settingsMessage3 = new SettingsMessage3();
        DEFAULT_INSTANCE = settingsMessage3;
        t(SettingsMessage3.class, settingsMessage3);
    }

    public static void setSettings(SettingsMessage3 settingsMessage3, StatusMessage statusMessage) {
        // getClass throws NullPointerException for a null argument before anything is stored.
        statusMessage.getClass();
        settingsMessage3.settings = statusMessage;
        // Bit 0 of bitField0 records that settings was set; setLevel sets no bit.
        settingsMessage3.bitField0 |= 1;
    }

    public final StatusMessage getSettings() {
        StatusMessage statusMessage = this.settings;
        return statusMessage == null ? StatusMessage.getDefaultInstance() : statusMessage;
    }

    public static void setLevel(SettingsMessage3 settingsMessage3, int i) {
        settingsMessage3.level = i;
    }

    public final int getLevel() {
        return this.level;
    }

    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage3 getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.x();
    }

    @Override
    public final Object i(int method, Object obj, Object obj2) {
        // The 1-based method code is mapped through MethodSwitchMap.ordinals to an action from 1
        // to 6.
        int action = MethodSwitchMap.ordinals[method - 1];
        if (action == 1) {
            return new SettingsMessage3();
        }
        if (action == 2) {
            return new Builder(null);
        }
        if (action == 3) {
            Object[] objArr = {"", "", ""};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        if (action == 4) {
            return DEFAULT_INSTANCE;
        }
        if (action == 5) {
            fap parser = PARSER;
            // Double-checked locking: the field is read again inside the lock so that only one
            // parser is kept.
            if (parser == null) {
                synchronized (SettingsMessage3.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // Any action other than 1 to 6 throws a NullPointerException from throw null.
        if (action != 6) {
            throw null;
        }
        return (byte) 1;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(SettingsMessage3.getDefaultInstance());
        }

        public Builder(AccessMarker marker) {
            this();
        }

        public final Builder setSettings(StatusMessage statusMessage) {
            h();
            SettingsMessage3.setSettings((SettingsMessage3) this.b, statusMessage);
            return this;
        }

        public final Builder setLevel(int i) {
            h();
            SettingsMessage3.setLevel((SettingsMessage3) this.b, i);
            return this;
        }
    }
}
