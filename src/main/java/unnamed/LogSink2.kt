package unnamed

/**
 * 共享层日志。Forwards to the sink registered with LogSinkRegistry; severe is logged as an error.
 */
object LogSink2 {

    fun debug(tag: String, message: String) {
        LogSinkRegistry.sink?.debug(tag, message)
    }

    fun info(tag: String, message: String) {
        LogSinkRegistry.sink?.info(tag, message)
    }

    fun warn(tag: String, message: String) {
        LogSinkRegistry.sink?.warn(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        LogSinkRegistry.sink?.error(tag, message, throwable)
    }

    fun severe(tag: String, message: String) {
        LogSinkRegistry.sink?.error(tag, message, null)
    }
}
