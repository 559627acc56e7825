/*
 * Logging callback interface in which all three methods have defaults: logEvent and logMessage
 * ignore their input, and toByteArray returns ByteArrays.defaultBytes(). DefaultLogSink is a
 * shared singleton whose overrides only call those defaults, so it serves as a do-nothing sink
 * wherever a LogSink is required.
 */
package unnamed;

public interface LogSink {
    default void logEvent(StatusRecord statusRecord) {
    }

    default void logMessage(String str) {
    }

    default byte[] toByteArray() {
        return ByteArrays.defaultBytes();
    }

    public final class DefaultLogSink implements LogSink {
        public static final LogSink.DefaultLogSink INSTANCE = new LogSink.DefaultLogSink();

        @Override
        public void logEvent(StatusRecord statusRecord) {
            LogSink.super.logEvent(statusRecord);
        }

        @Override
        public void logMessage(String str) {
            LogSink.super.logMessage(str);
        }

        @Override
        public byte[] toByteArray() {
            return LogSink.super.toByteArray();
        }
    }
}
