/*
 * Writes straight to android.util.Log at debug, info, warn or error level. Several names map to
 * the same call, so log, logWithTag, logDebugWithTag, d and debug all log at debug level.
 */
package unnamed

import android.util.Log

/**
 * 日志工具。Calls without a tag log under DEFAULT_TAG.
 */
object LogUtil {

    /**
     * The tag for the message-only log call and for every throwable method below.
     */
    private const val DEFAULT_TAG = "Log"

    @JvmStatic
    fun log(message: String) {
        Log.d(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logWithTag(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logDebugWithTag(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * Logs the throwable at warn level with no message text. logException and exception instead
     * log it as an error, with its toString as the message.
     */
    @JvmStatic
    fun logThrowable(throwable: Throwable) {
        Log.w(DEFAULT_TAG, throwable)
    }

    @JvmStatic
    fun logException(exception: Throwable) {
        Log.e(DEFAULT_TAG, exception.toString(), exception)
    }

    @JvmStatic
    fun exception(exception: Throwable) {
        Log.e(DEFAULT_TAG, exception.toString(), exception)
    }

    /**
     * The message is the caller's text, not the throwable's, and the stack is printed after it.
     */
    @JvmStatic
    fun errorWithThrowable(message: String, throwable: Throwable) {
        Log.e(DEFAULT_TAG, message, throwable)
    }
}
