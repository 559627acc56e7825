/*
 * Holds a logging sink in a static volatile field shared by every Logger2, so setSink on any
 * instance replaces it for all. The default sink writes module-tagged lines to System.out.
 */
package unnamed;

/**
 * 日志单例。通过 {@link #setSink} 注入实现，未注入时输出到 System.out。
 */
public final class Logger2 {

    public static final Logger2 INSTANCE = new Logger2();

    public static final LogSink DEFAULT_SINK = new LogSink() {
        @Override
        public void d(String module, String message) {
            System.out.println("[" + module + "] " + message);
        }

        @Override
        public void w(String module, String message) {
            System.out.println("[" + module + "] WARN " + message);
        }

        @Override
        public void e(String module, String message, Throwable t) {
            String msg = "[" + module + "] ERROR " + message
                    + (t != null && t.getMessage() != null ? "\uff0ccause=" + t.getMessage() : "");
            System.out.println(msg);
            // The stack trace prints whenever t is non-null, even if its message was null.
            if (t != null) t.printStackTrace();
        }
    };

    /**
     * Volatile, so a sink set on one thread is seen by others. setSink stores null without
     * checking.
     */
    public static volatile LogSink sink = DEFAULT_SINK;

    public LogSink getSink() {
        return sink;
    }

    public void setSink(LogSink newSink) {
        sink = newSink;
    }
}
