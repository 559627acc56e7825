package unnamed

import android.util.Log

/**
 * Sends the shared code's log lines to the app's logger, which prints them only when logging is
 * enabled.
 */
object AndroidLogSink : PlatformLogSink {

    override fun debug(tag: String, message: String) {
        Logger4.logDebugWithTag(tag, message)
    }

    override fun info(tag: String, message: String) {
        Logger4.logInfoWithTag(tag, message)
    }

    override fun warn(tag: String, message: String) {
        Logger4.logWarnWithTag(tag, message)
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Logger4.logErrorWithTag(tag, text)
    }
}
