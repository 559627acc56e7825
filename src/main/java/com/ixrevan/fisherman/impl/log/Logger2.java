/*
 * Holds a logging entry point that writes nothing, plus a lookup table that maps each LogLevel
 * ordinal to a case number from 1 to 5.
 */
package com.ixrevan.fisherman.impl.log;

public abstract class Logger2 {

    /**
     * Every argument except level is ignored, and the call to ordinal() means a null level throws
     * NullPointerException.
     */
    public static final void log(LogLevel level, String tag, String message, Throwable throwable) {
        // Nothing is written; the level is only dereferenced.
        level.ordinal();
    }

    public abstract static class WhenMappings {
        public static final int[] $SwitchMap$com$sumsub$fisherman$impl$log$LogLevel;

        static {
            // Sized from the LogLevel values present at runtime. Each catch lets a constant that
            // is missing at runtime leave its slot at 0 instead of failing class initialization;
            // for example, ERROR maps to 5 only if it exists.
            int[] mapping = new int[LogLevel.values().length];
            try {
                mapping[LogLevel.VERBOSE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[LogLevel.DEBUG.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[LogLevel.INFO.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[LogLevel.WARN.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[LogLevel.ERROR.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$sumsub$fisherman$impl$log$LogLevel = mapping;
        }
    }
}
