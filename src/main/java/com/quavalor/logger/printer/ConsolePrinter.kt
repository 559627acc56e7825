/*
 * Turns a LogModel into text, either its preformatted message or the message plus the throwable's
 * stack trace, and hands it to logChunk in pieces of at most 3072 characters; isLoggable accepts
 * every level and tag, and flush does nothing.
 */
package com.quavalor.logger.printer

import android.util.Log
import com.quavalor.logger.core.engine.LogConfig
import com.quavalor.logger.core.interfaces.LogPrinter
import com.quavalor.logger.core.model.LogLevel
import com.quavalor.logger.core.model.LogModel

class ConsolePrinter(private val config: LogConfig) : LogPrinter {

    override fun isLoggable(level: LogLevel, tag: String): Boolean {
        return true
    }

    override fun print(logModel: LogModel) {
        val tag = logModel.tag
        val text = logModel.formattedMessage ?: format(logModel)

        // Text of exactly 3072 characters takes the single-call branch; a 7000-character text is
        // sent as 0–3072, 3072–6144 and 6144–7000.
        if (text.length > 3072) {
            var i = 0
            while (i < text.length) {
                logChunk(logModel.level, tag, text.substring(i, minOf(text.length, i + 3072)))
                i += 3072
            }
        } else {
            logChunk(logModel.level, tag, text)
        }
    }

    private fun format(logModel: LogModel): String {
        return buildString {
            append(logModel.message)
            logModel.throwable?.let {
                append("\n[异常堆栈]\n")
                append(Log.getStackTraceString(it))
            }
        }
    }

    override fun flush() {
    }

    // 当前各级别均不输出到 Logcat
    private fun logChunk(level: LogLevel, tag: String, msg: String) = when (level) {
        LogLevel.VERBOSE,
        LogLevel.DEBUG,
        LogLevel.INFO,
        LogLevel.WARN,
        LogLevel.ERROR,
        LogLevel.ASSERT -> Unit
    }
}
