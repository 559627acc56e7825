/*
 * Sends messages to Android's log at a chosen priority and tag, and prints them only while either
 * FeatureFlags4 feature is on. Each public entry point passes a fixed priority, a tag (defaulting
 * to "Log") and the message to print. print may prefix a caller-stack block, turns non-string
 * messages into JSON through GsonUtil, and hands the text to printChunked. printChunked writes it
 * in pieces of at most 3072 characters.
 */
package unnamed

import android.util.Log
import com.quavalor.vau.common.util.GsonUtil
import java.util.Formatter
import kotlin.math.min

object Logger4 {

    /**
     * When true, every message gets the caller-stack prefix, not just calls that pass forceStack.
     */
    @JvmField
    var verbose: Boolean = false

    @JvmField
    val lineSeparator: String = System.getProperty("line.separator") ?: "\n"

    // === 对外日志接口 ===

    @JvmStatic
    fun log(message: Any?, forceStack: Boolean = false) {
        print(Log.DEBUG, "Log", message, forceStack)
    }

    @JvmStatic
    fun log(tag: String, message: Any?, forceStack: Boolean = false) {
        print(Log.DEBUG, tag, message, forceStack)
    }

    @JvmStatic
    fun logVerbose(tag: String, message: Any?, forceStack: Boolean = false) {
        print(Log.VERBOSE, tag, message, forceStack)
    }

    @JvmStatic
    fun logDebugWithTag(tag: String, message: Any?, forceStack: Boolean = false) {
        print(Log.DEBUG, tag, message, forceStack)
    }

    @JvmStatic
    fun logDebug(message: Any?, forceStack: Boolean = false) {
        print(Log.DEBUG, "Log", message, forceStack)
    }

    @JvmStatic
    fun logErrorWithTag(tag: String, message: Any?) {
        logErrorWithTagAndFlag(tag, message, false)
    }

    @JvmStatic
    fun logErrorWithTagAndFlag(tag: String, message: Any?, forceStack: Boolean = false) {
        print(Log.ERROR, tag, message, forceStack)
    }

    @JvmStatic
    fun logError(message: Any?, forceStack: Boolean = false) {
        print(Log.ERROR, "Log", message, forceStack)
    }

    @JvmStatic
    fun logWarn(message: Any?) {
        logWarnWithFlag(message, false)
    }

    @JvmStatic
    fun logWarnWithFlag(message: Any?, forceStack: Boolean = false) {
        print(Log.WARN, "Log", message, forceStack)
    }

    @JvmStatic
    fun logWarnWithTag(tag: String, message: Any?, forceStack: Boolean = false) {
        print(Log.WARN, tag, message, forceStack)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable) {
        // The throwable is not a String, so print serializes it with GsonUtil; the stack prefix is
        // always added.
        print(Log.WARN, "Log", throwable, true)
    }

    @JvmStatic
    fun logInfoWithTag(tag: String, message: Any?) {
        logInfoWithTagAndFlag(tag, message, false)
    }

    @JvmStatic
    fun logInfoWithTagAndFlag(tag: String, message: Any?, forceStack: Boolean = false) {
        print(Log.INFO, tag, message, forceStack)
    }

    @JvmStatic
    fun logInfo(message: Any?, forceStack: Boolean = false) {
        print(Log.INFO, "Log", message, forceStack)
    }

    // === 核心打印方法 ===

    fun print(priority: Int, tag: String, message: Any?, forceStack: Boolean) {
        if (!isLoggable()) return

        val stringBuilder = StringBuilder()
        if (verbose || forceStack) {
            val stackInfo = getCallerStack()
            stringBuilder.append("[").append(stackInfo).append("]").append("\n")
        }

        // A null message is not a String either, so it also goes through toJson.
        val logMessage = message as? String ?: with(GsonUtil) { message.toJson() }
        stringBuilder.append(logMessage)

        printChunked(priority, tag, stringBuilder.toString())
    }

    // === 分段输出日志 ===

    fun printChunked(priority: Int, tag: String, message: String) {
        var start = 0
        val maxLength = 3 * 1024
        val totalLength = message.length

        // Worked example: 7000 characters gives 7000 / 3072 = 2 full pieces, 0..3072 and
        // 3072..6144, and then a remainder of 6144..7000.
        val segmentCount = totalLength / maxLength

        if (segmentCount > 0) {
            // 首段
            Log.println(priority, tag, message.substring(start, start + maxLength))
            start += maxLength

            for (i in 1 until segmentCount) {
                // Each piece after the first starts with a space and a line separator.
                Log.println(priority, tag, " $lineSeparator${message.substring(start, start + maxLength)}")
                start += maxLength
            }

            // Needed for the partial last piece; at exactly 3072 characters start equals
            // totalLength, so nothing more is printed.
            if (start != totalLength) {
                Log.println(priority, tag, " $lineSeparator${message.substring(start, totalLength)}")
            }
        } else {
            Log.println(priority, tag, message)
        }
    }

    // === 调用栈信息 ===

    fun getCallerStack(): String {
        val elements = Throwable().stackTrace
        // Frame 0 is getCallerStack, 1 is print and 2 is the calling entry method, so index 3 is
        // taken as the caller.
        val frameIndex = 3
        val main = elements[frameIndex]

        val firstSourceLine = Formatter().format(
            "%s, %s.%s(%s:%d)",
            Thread.currentThread().name,
            main.className,
            main.methodName,
            main.sourceFileLike(),
            main.lineNumber
        ).toString()

        // At most 8 frames are printed, starting with the caller.
        val depth = min(8, elements.size - frameIndex)
        val stacklines = Array(depth) { "" }
        stacklines[0] = firstSourceLine

        // This blank pad is as wide as the thread name plus ", ". With thread "main" it is 6
        // spaces, so later frames line up under the first frame's class name.
        val parentMargin = String.format(
            "%" + (Thread.currentThread().name.length + 2) + "s", ""
        )

        for (i in 1 until depth) {
            val ste = elements[i + frameIndex]
            stacklines[i] = Formatter().format(
                "%s%s.%s(%s:%d)",
                parentMargin,
                ste.className,
                ste.methodName,
                ste.sourceFileLike(),
                ste.lineNumber
            ).toString()
        }

        return stacklines.joinToString(separator = "\n")
    }

    fun StackTraceElement.sourceFileLike(): String {
        // A frame without a file name gets one built from its class name: "a.b.Outer$Inner"
        // becomes "Outer.java".
        return fileName ?: run {
            val classSimpleName = className.split(".").lastOrNull() ?: className
            val tagIdx = classSimpleName.indexOf('$')
            val simpleClassName = if (tagIdx == -1) classSimpleName else classSimpleName.substring(0, tagIdx)
            "$simpleClassName.java"
        }
    }

    // === 是否允许打印 ===

    fun isLoggable(): Boolean {
        // Printing is allowed if either flag is on; print checks this before building any text.
        return FeatureFlags4.instance.isFeatureTwo() || FeatureFlags4.instance.isFeatureOne()
    }
}
