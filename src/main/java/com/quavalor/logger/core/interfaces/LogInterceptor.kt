package com.quavalor.logger.core.interfaces

import com.quavalor.logger.core.model.LogModel

/**
 * Returning null stops the chain, so later interceptors and all printers skip that log.
 */
interface LogInterceptor {
    /**
     * Intercept the log model.
     * @return The modified log model, or null to drop the log.
     */
    fun intercept(logModel: LogModel): LogModel?
}
