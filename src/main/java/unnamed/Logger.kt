/*
 * Writes messages to android.util.Log at verbose, debug, info, warn or error level. Many names,
 * such as log, logDebugWithTag and logError, only call the level methods. Every method turns a
 * null message into an empty string before logging. The WithTagPrint and WithTagAndFlag variants
 * can also attach a stack trace of the call site.
 */
package unnamed

import android.util.Log

/**
 * 日志：writes to the Android log. Calls without a tag log under DEFAULT_TAG; with the flag set,
 * the caller's stack trace is logged with the message.
 */
object Logger {

    /**
     * The tag used by e(throwable), logError(message), logError(throwable) and logThrowable.
     */
    private const val DEFAULT_TAG = "Logger"

    /**
     * A new Throwable records the stack where it is created, so passing it to Log prints the path
     * that led to this log call. With null, Log prints the message alone.
     */
    private fun stackIf(printStack: Boolean): Throwable? = if (printStack) Throwable() else null

    @JvmStatic
    fun v(tag: String, message: String?) {
        Log.v(tag, message.orEmpty())
    }

    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun i(tag: String, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    @JvmStatic
    fun w(tag: String, message: String?) {
        Log.w(tag, message.orEmpty())
    }

    @JvmStatic
    fun e(tag: String, message: String?) {
        Log.e(tag, message.orEmpty())
    }

    /**
     * Both the throwable and its message may be null. A null throwable gives an empty error line
     * with no stack.
     */
    @JvmStatic
    fun e(throwable: Throwable?) {
        Log.e(DEFAULT_TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun log(tag: String, message: String?) = d(tag, message)

    @JvmStatic
    fun logVerbose(tag: String, message: String?) = v(tag, message)

    @JvmStatic
    fun logDebugWithTag(tag: String, message: String?) = d(tag, message)

    /**
     * printStack defaults to false, and JvmOverloads also gives Java callers a two-argument
     * version.
     */
    @JvmStatic
    @JvmOverloads
    fun logDebugWithTagPrint(tag: String, message: String?, printStack: Boolean = false) {
        Log.d(tag, message.orEmpty(), stackIf(printStack))
    }

    @JvmStatic
    fun logInfoWithTag(tag: String, message: String?) = i(tag, message)

    @JvmStatic
    @JvmOverloads
    fun logInfoWithTagAndFlag(tag: String, message: String?, printStack: Boolean = false) {
        Log.i(tag, message.orEmpty(), stackIf(printStack))
    }

    @JvmStatic
    @JvmOverloads
    fun logErrorWithTagAndFlag(tag: String, message: String?, printStack: Boolean = false) {
        Log.e(tag, message.orEmpty(), stackIf(printStack))
    }

    @JvmStatic
    fun logError(message: String?) = e(DEFAULT_TAG, message)

    @JvmStatic
    fun logError(throwable: Throwable?) = e(throwable)

    @JvmStatic
    fun logThrowable(throwable: Throwable?) = e(throwable)
}
