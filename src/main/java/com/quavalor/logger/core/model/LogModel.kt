package com.quavalor.logger.core.model

import androidx.annotation.Keep

/**
 * Model representing a single log entry.
 */
@Keep
data class LogModel(
    val level: LogLevel,
    val tag: String,
    val message: String,
    val className: String? = null,
    val methodName: String? = null,
    val lineNumber: Int = -1,
    val timestamp: Long = 0L,
    val threadName: String? = null,
    val userId: String? = null,
    val account: String? = null,
    val deviceId: String? = null,
    val sessionId: String? = null,
    val throwable: Throwable? = null,
    val stackHead: String? = null,
    val formattedMessage: String? = null,
    val levelSuffix: String = "",
)
