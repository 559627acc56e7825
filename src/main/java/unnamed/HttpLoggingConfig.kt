package unnamed

/**
 * HTTP 日志配置。
 *
 * - **[enabled]** - 是否启用 HTTP 日志记录。
 * - **[level]** - 日志记录级别，默认 [LogLevel2.NONE]。
 * - **[logger]** - 日志输出目标，默认透传到 [LogSink2]。
 * - **[maxBodyLogChars]** - 日志中 body 内容的最大字符数。
 * - **[prettyPrintJsonBody]** - 是否美化 JSON body 日志输出。
 * - **[maskSensitiveHeaders]** - 是否脱敏敏感请求头。
 */
data class HttpLoggingConfig(
    val enabled: Boolean = true,
    val level: LogLevel2 = LogLevel2.NONE,
    val logger: (String) -> Unit = { LogSink2.instance.log("HttpLogging", it) },
    val maxBodyLogChars: Int = 0,
    val prettyPrintJsonBody: Boolean = true,
    val maskSensitiveHeaders: Boolean = true,
)
