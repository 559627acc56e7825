package com.quavalor.logger.core.interfaces

import com.quavalor.logger.core.model.LogLevel
import com.quavalor.logger.core.model.LogModel

/**
 * flush runs from a background coroutine and from flushSync, possibly while print is running.
 */
interface LogPrinter {
    /**
     * Check if the level is loggable by this printer.
     */
    fun isLoggable(level: LogLevel, tag: String): Boolean

    /**
     * Print the log model.
     */
    fun print(logModel: LogModel)

    /**
     * Flush any buffered logs.
     */
    fun flush()
}
