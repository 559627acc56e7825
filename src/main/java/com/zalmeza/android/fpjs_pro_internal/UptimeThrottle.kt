/*
 * Runs a static method resolved by reflection, passing a file-reading loader as one of its
 * arguments, and returns its Outcome. The object also offers an uptime value that is refreshed
 * only now and then. FileTextLoader reads a whole file whose path comes from decodeKey and returns
 * its trimmed UTF-8 text. Each class advances its own tick/tock counters by additions modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock
import android.view.ViewConfiguration
import java.io.File
import java.lang.reflect.Method

object UptimeThrottle {

    @JvmField var tick = 0
    @JvmField var tock = 1
    @JvmField var callCount = 0
    @JvmField var cachedUptime = 0

    // Resolves the target method reflectively and runs it with the file loader.
    @JvmStatic
    fun invokeComponent(): Outcome<*, *> {
        RuntimeGuard.check()
        RuntimeGuard.check()
        val loader = FileTextLoader.INSTANCE
        val result: Outcome<*, *>
        try {
            val args = arrayOf<Any?>(0L, loader, 1, null)
            // A cached Method is used when present. Otherwise MethodCache.resolve looks it up from
            // the name and the parameter types (long, Function0, int, Object), which line up with
            // args.
            val cached = MethodCache.cached(853678683)
            val method = (cached ?: MethodCache.resolve(
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 40619).toChar(),
                (ViewConfiguration.getTapTimeout() shr 16) + 52,
                222 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                991024125,
                false,
                "component5",
                arrayOf(java.lang.Long.TYPE, Function0::class.java, java.lang.Integer.TYPE, Any::class.java)
            )) as Method
            result = method.invoke(null, *args) as Outcome<*, *>
        } catch (e: Throwable) {
            // Method.invoke wraps the target's exception in InvocationTargetException; rethrowing
            // the cause lets callers see the original exception.
            throw e.cause ?: e
        }
        val step = tick + 23
        tock = step % 128
        if (step % 2 == 0) throw NullPointerException()
        return result
    }

    @JvmStatic
    fun uptimeCached(): Int {
        val interval = 8260338
        // Refreshes on the first call and then every 8260338th call. toInt keeps only the low 32
        // bits, so after about 24.8 days of uptime the value turns negative.
        if (callCount % interval == 0) {
            cachedUptime = SystemClock.uptimeMillis().toInt()
        }
        callCount++
        return cachedUptime
    }

    internal class FileTextLoader : Function0<String> {

        override fun invoke(): String {
            val seed = tock
            tick = (((seed or 0x27) shl 1) - (seed xor 0x27)) % 128
            val text = readFileText()
            tock = (tick + 125) % 128
            return text
        }

        fun readFileText(): String {
            val loader0 = SingletonHolders.SingletonHolder15
            val key = loader0.instance89.decodeKey()
            // The whole file is read into memory; a missing or unreadable file throws IOException
            // out of invoke.
            val text = File(key).readBytes().toString(Charsets.UTF_8).trim()
            val step = tick + 99
            tock = step % 128
            if (step % 2 == 0) throw NullPointerException()
            return text
        }

        companion object {
            @JvmField var tick = 0
            @JvmField var tock = 1
            @JvmField var initTock = 1
            @JvmField val INSTANCE = FileTextLoader()
            @JvmField var initTick = 0

            init {
                val seed = initTock
                // Equal to initTock + 0x29; from 1 this is 42, which is even, so the
                // ArithmeticException is not thrown.
                val step = ((seed or 0x29) shl 1) - (seed xor 0x29)
                initTick = step % 128
                if (step % 2 != 0) throw ArithmeticException("/ by zero")
            }
        }
    }
}
