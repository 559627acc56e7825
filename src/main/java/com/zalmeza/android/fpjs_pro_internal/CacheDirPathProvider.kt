/*
 * Returns the app cache directory's absolute path from invoke, whose context argument is unused; a
 * companion also serves a runtime memory figure that is refreshed only periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class CacheDirPathProvider(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> String {

    override fun invoke(context: SafeWithTimeoutProContext): String {
        return getCacheDirPath(context)
    }

    fun getCacheDirPath(context: SafeWithTimeoutProContext): String {
        return appContext.cacheDir.absolutePath
    }

    companion object {
        private var invocationCounter = 0
        private var cachedTotalMemory = 0

        fun getTotalMemory(): Int {
            // The counter starts at 0, so the first call reads the runtime, then every 5,279,285th
            // call does, and calls in between return the stored value.
            val shouldInvalidate = invocationCounter++ % 5_279_285 == 0
            if (shouldInvalidate) {
                cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
            }
            return cachedTotalMemory
        }
    }
}
