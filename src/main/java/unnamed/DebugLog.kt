/*
 * Writes messages to Android Logcat, but only while enabled is true. logError, logInfo and logWarn
 * pass fixed priorities to log: 6, 4 and 5, which are Logcat's error, info and warn levels. log
 * can prefix a bracketed caller description, turns non-String objects into JSON, and passes the
 * text to printLong for chunked output. The shared fields enabled, alwaysIncludeStack and
 * stackDepth are read on each call, so a change applies to every later call.
 */
package unnamed

import android.util.Log

object DebugLog {
    @JvmField
    var enabled: Boolean = false
    @JvmField
    val lineSeparator: String
    @JvmField
    var alwaysIncludeStack = false
    @JvmField
    var stackDepth = 3

    /**
     * Reassigns the same defaults the declarations give, and lineSeparator falls back to a newline
     * if the system returns null.
     */
    init {
        enabled = false
        alwaysIncludeStack = false
        stackDepth = 3
        lineSeparator = System.lineSeparator() ?: "\n"
    }

    @JvmStatic
    fun logError(obj: Any, includeSource: Boolean = false) {
        log(6, "Log", obj, includeSource)
    }

    @JvmStatic
    fun logInfo(tag: String, obj: Any, includeSource: Boolean = false) {
        log(4, tag, obj, includeSource)
    }

    @JvmStatic
    fun logWarn(obj: Any, includeSource: Boolean = false) {
        log(5, "Log", obj, includeSource)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Uses the frame's recorded file name when there is one; otherwise it builds one from the
     * class, so com.x.Outer$Inner gives Outer.java.
     */
    fun sourceFileName(element: StackTraceElement): String {
        element.fileName?.let { return it }
        val simpleName =
            element.className.split(".").lastOrNull() ?: element.className
        val index = simpleName.indexOf('$')
        val base = if (index != -1) simpleName.substring(0, index) else simpleName
        return "$base.java"
    }

    fun log(priority: Int, tag: String, obj: Any, includeSource: Boolean) {
        if (!enabled) {
            return
        }
        val builder = StringBuilder()
        // Either the global switch or the per-call flag adds the caller prefix, for example [main,
        // com.x.Foo.bar(Foo.kt:12)].
        if (alwaysIncludeStack || includeSource) {
            builder.append("[").append(callerInfo()).append("]").append("\n")
        }
        val text = when (obj) {
            is String -> obj
            else -> JsonUtils.instance.toJson(obj)
        }
        builder.append(text)
        printLong(priority, tag, builder.toString())
    }

    // Logcat truncates long lines, so the message is printed in 3072-char chunks.
    fun printLong(priority: Int, tag: String, message: String) {
        // Example: 7000 chars gives total 2, so it prints 0–3072, then 3072–6144, then the
        // 856-char remainder. 6144 chars stops after two chunks because end equals length, and
        // text under 3072 chars prints once.
        val chunk = 3072
        val length = message.length
        val total = length / chunk
        if (total > 0) {
            var end = chunk
            Log.println(priority, tag, message.substring(0, chunk))
            for (i in 1 until total) {
                val start = i * chunk
                val nextEnd = start + chunk
                // Continuation chunks start with a space and the line separator so they read as
                // follow-on text.
                Log.println(priority, tag, " ${lineSeparator}${message.substring(start, nextEnd)}")
                end = nextEnd
            }
            if (end != length) {
                Log.println(priority, tag, " ${lineSeparator}${message.substring(end, length)}")
            }
        } else {
            Log.println(priority, tag, message)
        }
    }

    // Describes the calling thread and up to stackDepth frames above the logging call.
    fun callerInfo(): String {
        val stack = Throwable().stackTrace
        // Index 3 assumes exactly three frames sit above the code that logged: callerInfo, log and
        // a logX wrapper.
        val element = stack[3]
        val fileName = sourceFileName(element)
        val threadName = Thread.currentThread().name
        val index = stackDepth
        if (index <= 1) {
            return String.format(
                "%s, %s.%s(%s:%d)",
                threadName,
                element.className,
                element.methodName,
                fileName,
                element.lineNumber
            )
        }
        // Caps the lines at the frames left after index 3; for example, stackDepth 5 with 6 frames
        // gives 3 lines, from frames 3 to 5.
        val size = minOf(index, stack.size - 3)
        val lines = Array(size) { "" }
        lines[0] = String.format(
            "%s, %s.%s(%s:%d)",
            threadName,
            element.className,
            element.methodName,
            fileName,
            element.lineNumber
        )
        // Indents later frames past the thread name and its comma-space so their class names line
        // up under the first line.
        val padding = " ".repeat(threadName.length + 2)
        for (i in 1 until size) {
            val stackElement = stack[i + 3]
            lines[i] = String.format(
                "%s%s.%s(%s:%d)",
                padding,
                stackElement.className,
                stackElement.methodName,
                sourceFileName(stackElement),
                stackElement.lineNumber
            )
        }
        return lines.joinToString("\n")
    }
}
