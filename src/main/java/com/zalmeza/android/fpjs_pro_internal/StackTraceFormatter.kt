/*
 * Renders a throwable's stack frames one per line, dropping null frames; if no frames come back,
 * the result is an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

abstract class StackTraceFormatter {
    companion object {
        @JvmStatic
        fun format(throwable: Throwable): String {
            val result = runCatching {
                throwable.stackTrace
            }
            val stackTrace = ResultValues.valueOrDefault(
                ResultUnwrapper.fromKotlinResult(result),
                null
            ) as Array<StackTraceElement?>?
            return (stackTrace ?: arrayOf<StackTraceElement?>())
                .filterNotNull()
                .joinToString("\n") { it.toString() }
        }
    }

}
