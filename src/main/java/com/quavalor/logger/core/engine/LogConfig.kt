package com.quavalor.logger.core.engine

import android.content.Context

import androidx.annotation.Keep

import com.quavalor.logger.core.interfaces.LogInterceptor
import com.quavalor.logger.core.model.LogLevel

import java.io.File

/**
 * Log configuration data class.
 *
 * Controls logger behavior including file storage, log retention, performance tuning, etc.
 * Use Builder pattern with default values.
 */
@Keep
data class LogConfig(
    val context: Context,
    val brand: String,
    val appVersion: String,
    val deviceId: String,
    val logDir: String,
    val minLogLevel: LogLevel,
    val maxFileSize: Long,
    val maxTotalLogSize: Long,
    val retentionDays: Int,
    val enableConsole: Boolean,
    val enableFileLogging: Boolean,
    val flushInterval: Long,
    val cleanupInterval: Long,
    val classChainMaxLevel: Int,
    val interceptors: List<LogInterceptor>
) {
    /**
     * The context is used in build() to resolve the log directory and is also passed into the
     * config.
     */
    class Builder(private val context: Context) {
        /**
         * brand, appVersion and deviceId default to empty and are passed through unchanged.
         */
        private var brand: String = ""
        private var appVersion: String = ""
        private var deviceId: String = ""
        // Log storage directory (empty means [AppName]_Log)
        private var logDir: String = ""
        /**
         * DEBUG is the default minimum level.
         */
        private var minLogLevel: LogLevel = LogLevel.DEBUG
        // Single log file max size (bytes)
        private var maxFileSize: Long = 5 * 1024 * 1024
        // Total log storage max size (bytes)
        private var maxTotalLogSize: Long = 20 * 1024 * 1024
        // Log retention days (recent N days)
        private var retentionDays = 7
        /**
         * Console and file output are both on by default.
         */
        private var enableConsole = true
        private var enableFileLogging = true
        // Async log flush interval (ms)
        private var flushInterval = 3000L
        // Log cleanup check interval (ms)
        private var cleanupInterval = 24 * 60 * 60 * 1000L
        // Call stack chain max levels
        private var classChainMaxLevel: Int = 3
        // Log interceptors/filters
        private val interceptors = ArrayList<LogInterceptor>()

        /**
         * Set log storage directory.
         *
         * @param dir Storage directory path
         * @return Builder
         */
        fun logDir(dir: String) = apply { logDir = dir }

        /**
         * Setters store values with no range checks; only classChainMaxLevel is adjusted, in
         * build().
         */
        fun brand(brand: String) = apply { this.brand = brand }
        fun appVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }

        /**
         * Set minimum log level.
         *
         * @param level Minimum log level
         * @return Builder
         */
        fun minLogLevel(level: LogLevel) = apply { minLogLevel = level }

        /**
         * Set single file max size.
         *
         * @param bytes Max bytes per file
         * @return Builder
         */
        fun maxFileSize(bytes: Long) = apply { maxFileSize = bytes }

        /**
         * Set total log storage max size.
         *
         * @param bytes Total bytes limit
         * @return Builder
         */
        fun maxTotalLogSize(bytes: Long) = apply { maxTotalLogSize = bytes }

        /**
         * Set log retention days.
         *
         * @param days Retention days
         * @return Builder
         */
        fun retentionDays(days: Int) = apply { retentionDays = days }

        /**
         * Enable/disable console logging.
         *
         * @param enable True to enable
         * @return Builder
         */
        fun enableConsole(enable: Boolean) = apply { enableConsole = enable }

        /**
         * Enable/disable file logging.
         *
         * @param enable True to enable
         * @return Builder
         */
        fun enableFileLogging(enable: Boolean) = apply { enableFileLogging = enable }

        /**
         * Set flush interval.
         *
         * @param millis Interval in milliseconds
         * @return Builder
         */
        fun flushInterval(millis: Long) = apply { flushInterval = millis }

        /**
         * Set cleanup check interval.
         *
         * @param millis Interval in milliseconds
         * @return Builder
         */
        fun cleanupInterval(millis: Long) = apply { cleanupInterval = millis }

        /**
         * Set call stack chain levels.
         *
         * @param level Chain levels
         * @return Builder
         */
        fun classChainMaxLevel(level: Int) = apply { classChainMaxLevel = level }

        /**
         * Add log interceptors.
         *
         * @return Builder
         */
        fun addInterceptor(vararg interceptors: LogInterceptor) = apply {
            // Interceptors are appended in call order across repeated calls, and duplicates are
            // kept.
            interceptors.forEach { this.interceptors.add(it) }
        }

        /**
         * Build configuration.
         *
         * @return LogConfig instance
         */
        fun build(): LogConfig {
            // Handle log directory path
            val absoluteLogDir = if (logDir.isEmpty()) {
                // Spaces in the app label become underscores and other characters stay as they
                // are. An empty label falls back to "App", so "My App" gives "My_App_Log".
                val appName = context.applicationInfo.loadLabel(context.packageManager)
                    .toString()
                    .replace(" ", "_")
                    .ifEmpty { "App" }
                // The default directory always sits under the app's internal filesDir.
                File(context.filesDir, "${appName}_Log").absolutePath
            } else {
                // Only a leading "/" marks a path as absolute. Any other value is placed under
                // filesDir, so "logs" becomes <filesDir>/logs.
                if (!logDir.startsWith("/")) File(context.filesDir, logDir).absolutePath else logDir
            }

            // The level count is raised to at least 1 here, so 0 or a negative value gives 1.
            // toList() copies the interceptors, so adding more to this Builder later leaves a
            // built config unchanged.
            return LogConfig(
                context, brand, appVersion, deviceId, absoluteLogDir, minLogLevel, maxFileSize, maxTotalLogSize,
                retentionDays, enableConsole, enableFileLogging,
                flushInterval, cleanupInterval, classChainMaxLevel.coerceAtLeast(1),
                interceptors.toList()
            )
        }
    }
}
