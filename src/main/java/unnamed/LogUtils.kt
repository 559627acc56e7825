/*
 * Forwards each call to Logger under another name. d, debug and log go to debug level, and i,
 * info, record and logEvent go to info. The error names go to Logger's error calls. A null message
 * is passed on, and Logger writes it as an empty string.
 */
package unnamed

/**
 * 日志 under the names some screens use; Logger writes them.
 */
object LogUtils {

    @JvmStatic
    fun d(tag: String, message: String?) = Logger.d(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String?) = Logger.d(tag, message)

    @JvmStatic
    fun log(tag: String, message: String?) = Logger.d(tag, message)

    @JvmStatic
    fun i(tag: String, message: String?) = Logger.i(tag, message)

    @JvmStatic
    fun info(tag: String, message: String?) = Logger.i(tag, message)

    @JvmStatic
    fun record(tag: String, message: String?) = Logger.i(tag, message)

    @JvmStatic
    fun logEvent(tag: String, message: String?) = Logger.i(tag, message)

    @JvmStatic
    fun e(throwable: Throwable?) = Logger.e(throwable)

    /**
     * With printStack true, Logger also logs a stack trace taken inside this call, so the caller's
     * frames show in it. JvmOverloads lets Java callers leave the flag out.
     */
    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String?, printStack: Boolean = false) =
        Logger.logErrorWithTagAndFlag(tag, message, printStack)

    /**
     * The throwable forms log under Logger's default tag, with the throwable's message as the
     * text.
     */
    @JvmStatic
    fun logError(throwable: Throwable?) = Logger.e(throwable)

    @JvmStatic
    fun logError(tag: String, message: String?) = Logger.e(tag, message)

    @JvmStatic
    fun logException(throwable: Throwable?) = Logger.e(throwable)

    @JvmStatic
    @JvmOverloads
    fun logException(tag: String, message: String?, printStack: Boolean = false) =
        Logger.logErrorWithTagAndFlag(tag, message, printStack)
}
