/*
 * Every function forwards straight to Logger with no filtering of its own. Only error and
 * printError break the pattern of the single-argument calls: they pass the throwable alone to
 * Logger.e, with no DEFAULT_TAG.
 */
package unnamed

/**
 * 日志 under the name some screens use: single-argument calls log under DEFAULT_TAG; Logger
 * writes them.
 */
object AppLogger {

    /**
     * Used by info, logVerbose and logError when no tag is given.
     */
    private const val DEFAULT_TAG = "AppLogger"

    @JvmStatic
    fun info(message: String?) = Logger.i(DEFAULT_TAG, message)

    @JvmStatic
    fun info(tag: String, message: String?) = Logger.i(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String?) = Logger.d(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String?) = Logger.w(tag, message)

    @JvmStatic
    fun logVerbose(message: String?) = Logger.v(DEFAULT_TAG, message)

    @JvmStatic
    fun logDebugWithTag(tag: String, message: String?) = Logger.d(tag, message)

    @JvmStatic
    fun logError(message: String?) = Logger.e(DEFAULT_TAG, message)

    @JvmStatic
    fun error(throwable: Throwable?) = Logger.e(throwable)

    @JvmStatic
    fun printError(throwable: Throwable?) = Logger.e(throwable)
}
