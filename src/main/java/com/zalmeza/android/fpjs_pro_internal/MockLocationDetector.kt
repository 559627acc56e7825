/*
 * Reports whether an Android Location came from a mock provider. The check is wrapped as a
 * function and passed to a runner method that is looked up by reflection, and the runner's result
 * wrapper is unwrapped with false as the fallback. MockLocationCheck picks the platform API by SDK
 * level. The two counter helpers return a cached clock value and refresh it only once per fixed
 * number of calls.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1
import kotlin.math.sign

internal object MockLocationDetector {
    @JvmStatic
    fun isMockLocation(location: Location): Boolean {
        val check = MockLocationCheck(location)
        val defaultValue = false
        val result: SafeResult
        try {
            // The argument order and types match parameterTypes: a long, two booleans, the check
            // as a Function1, an int and a null object.
            val args = arrayOf<Any?>(0L, defaultValue, defaultValue, check, 7, null)
            // The safe-with-timeout runner is resolved reflectively and cached by id
            var method = ReflectiveMethods.getCached(-1815327613)
            // On a cache miss the method is resolved from the computed arguments below; otherwise
            // the cached Method is reused.
            if (method == null) {
                val keyChar = (40619 - Color.alpha(0)).toChar()
                val keyLength = 52 - TextUtils.getTrimmedLength("")
                val keyOffset = SystemClock.elapsedRealtimeNanos().sign + 221
                val parameterTypes = arrayOf<Class<*>>(
                    Long::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    Function1::class.java,
                    Int::class.javaPrimitiveType!!,
                    Any::class.java
                )
                method = ReflectiveMethods.resolve(
                    keyChar,
                    keyLength,
                    keyOffset,
                    -1707113179,
                    false,
                    "setPivotYN16904",
                    parameterTypes
                )
            }
            // A null receiver means the resolved method is static.
            result = (method as Method).invoke(null, *args) as SafeResult
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown to surface the original error; a Throwable with no cause is
            // rethrown as is.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // The cast assumes the unwrapped value, or the false default, is a Boolean.
        return SafeResults.getOrDefault(result, defaultValue) as Boolean
    }

    class MockLocationCheck(private val location: Location) : Function1<SafeWithTimeoutProContext, Boolean> {
        @Suppress("DEPRECATION")
        fun isMock(safeWithTimeoutProContext: SafeWithTimeoutProContext) =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                location.isFromMockProvider
            } else {
                location.isMock
            }

        /**
         * The context is passed on but isMock does not read it.
         */
        override fun invoke(context: SafeWithTimeoutProContext): Boolean {
            return isMock(context)
        }

        companion object {
            @JvmField
            var cachedUptime = 0

            @JvmField
            var uptimeCallCounter = 0

            @JvmStatic
            fun getUptime(): Int {
                // The counter starts at 0, so the first call reads the clock. Calls 2 through
                // 5390796 return the cache, and call 5390797 reads it again. toInt keeps the low
                // 32 bits, so the value wraps after about 24.8 days of uptime.
                val counter = uptimeCallCounter
                val remainder = counter % 5390796
                uptimeCallCounter = counter + 1
                if (remainder != 0) {
                    return cachedUptime
                }

                cachedUptime = SystemClock.uptimeMillis().toInt()
                return cachedUptime
            }
        }
    }

    // Obfuscation
    @JvmField
    var cachedCpuTime = 0

    @JvmField
    var callCounter = 0

    @JvmStatic
    fun getCpuTime(): Int {
        // This uses the same pattern with a period of 5629425, caching the process CPU time in
        // milliseconds.
        val counter = callCounter
        val div3 = counter % 5629425
        callCounter = counter + 1
        if (div3 != 0) {
            return cachedCpuTime
        }

        cachedCpuTime = Process.getElapsedCpuTime().toInt()
        return cachedCpuTime
    }
}
