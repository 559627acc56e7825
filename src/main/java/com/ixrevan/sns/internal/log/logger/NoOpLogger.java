/*
 * Logger that produces no output: each level method shown here ignores its tag, message and
 * throwable, so callers can log unconditionally.
 */
package com.ixrevan.sns.internal.log.logger;

import com.ixrevan.log.logger.Logger;

public final class NoOpLogger implements Logger {

    /**
     * The class keeps no state, so this one shared object can serve every caller.
     */
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override // com.ixrevan.log.logger.Logger
    public void d(String tag, String message, Throwable throwable) {
    }

    @Override // com.ixrevan.log.logger.Logger
    public void e(String tag, String message, Throwable throwable) {
    }

    @Override // com.ixrevan.log.logger.Logger
    public void i(String tag, String message, Throwable throwable) {
    }

    @Override // com.ixrevan.log.logger.Logger
    public void v(String tag, String message, Throwable throwable) {
    }

    @Override // com.ixrevan.log.logger.Logger
    public void w(String tag, String message, Throwable throwable) {
    }
}
