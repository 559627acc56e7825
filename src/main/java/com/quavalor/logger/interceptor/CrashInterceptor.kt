/*
 * Becomes the JVM default uncaught-exception handler when constructed, keeping the previous one.
 * On a crash it synchronously logs an ASSERT entry tagged CRASH, flushes, then delegates to the
 * previous handler. Log entries pass through unchanged.
 */
package com.quavalor.logger.interceptor

import com.quavalor.logger.core.engine.LogEngine
import com.quavalor.logger.core.interfaces.LogInterceptor
import com.quavalor.logger.core.model.LogLevel
import com.quavalor.logger.core.model.LogModel

/**
 * Interceptor that captures uncaught exceptions on the JVM.
 */
class CrashInterceptor : LogInterceptor, Thread.UncaughtExceptionHandler {

    private var originalHandler: Thread.UncaughtExceptionHandler? = null

    init {
        // Read before replacing, so delegation reaches the earlier handler rather than this one.
        originalHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun intercept(logModel: LogModel): LogModel {
        return logModel
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val crashModel = LogModel(
            level = LogLevel.ASSERT,
            tag = "CRASH",
            message = "Uncaught exception in thread '${t.name}'",
            throwable = e,
        )
        // Separate try blocks let a failed log still attempt the flush, and neither failure blocks
        // delegation.
        try {
            LogEngine.getInstance()?.logSync(crashModel)
        } catch (ignored: Exception) {
        }

        try {
            LogEngine.getInstance()?.flushSync()
        } catch (ignored: Exception) {
        }

        originalHandler?.uncaughtException(t, e)
    }
}
