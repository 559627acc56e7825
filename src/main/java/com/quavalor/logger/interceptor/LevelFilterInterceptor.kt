package com.quavalor.logger.interceptor

import com.quavalor.logger.core.interfaces.LogInterceptor
import com.quavalor.logger.core.model.LogLevel
import com.quavalor.logger.core.model.LogModel

/**
 * Interceptor that drops log messages below the specified minimum log level.
 */
class LevelFilterInterceptor(private val minLogLevel: LogLevel) : LogInterceptor {
    override fun intercept(logModel: LogModel): LogModel? {
        // Inclusive bound: an entry at exactly the minimum level passes; returning null drops it.
        return if (logModel.level.value >= minLogLevel.value) {
            logModel
        } else {
            null
        }
    }
}
