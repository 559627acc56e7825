package com.quavalor.logger.interceptor

import com.quavalor.logger.core.interfaces.LogInterceptor
import com.quavalor.logger.core.model.LogModel

/**
 * Interceptor that enriches log messages with current metadata:
 * - timestamp: current system time milliseconds.
 * - threadName: current thread's name.
 * - userId: latest userId fetched from the provider closure.
 * - account: latest account fetched from the provider closure.
 */
class MetadataInterceptor(
    private val accountProvider: (() -> String?)? = null,
    private val userIdProvider: (() -> String?)? = null
) : LogInterceptor {

    override fun intercept(logModel: LogModel): LogModel {
        // A null or blank provider result falls back to the value already on the entry.
        val resolvedUserId = userIdProvider?.invoke()?.takeIf { it.isNotBlank() } ?: logModel.userId
        val resolvedAccount = accountProvider?.invoke()?.takeIf { it.isNotBlank() } ?: logModel.account

        // Timestamp and thread name are always overwritten, reflecting when and where this
        // interceptor runs.
        return logModel.copy(
            timestamp = System.currentTimeMillis(),
            threadName = Thread.currentThread().name,
            userId = resolvedUserId,
            account = resolvedAccount,
        )
    }
}
