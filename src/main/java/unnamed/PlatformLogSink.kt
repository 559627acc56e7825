package unnamed

/**
 * Where the shared code's log lines go; the platform registers one with LogSinkRegistry.
 */
interface PlatformLogSink {
    fun debug(tag: String, message: String)

    fun info(tag: String, message: String)

    fun warn(tag: String, message: String)

    fun error(tag: String, message: String, throwable: Throwable?)
}
