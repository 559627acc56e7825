/*
 * Reads the device's total RAM and total data-partition bytes through a method that MethodCache
 * resolves at run time and calls reflectively, passing it a supplier that does the real read.
 * getTotalMemory passes a TotalMemorySupplier, which reads MemoryInfo.totalMem from the
 * ActivityManager. getTotalStorageBytes goes through dispatch, which passes a TotalBytesSupplier;
 * that supplier calls dispatch again, gets the other branch back as dataStats, and reads its
 * StatFs.totalBytes. Along the way most steps update alphaSlot and alphaSlot2 (or a supplier's
 * betaSlot pair). These are static counters shared by every instance, and some steps throw
 * depending on whether a counter sum is odd or even.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.os.Process
import android.os.StatFs
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.Result
import kotlin.jvm.functions.Function0

/**
 * Holds the ActivityManager used for the memory read and the StatFs whose totalBytes becomes the
 * storage total.
 */
internal class StorageMemoryInfo(
    @JvmField val activityManager: ActivityManager,
    @JvmField val dataStats: StatFs,
    @JvmField val externalStats: StatFs,
) : ActivityInfo {

    /**
     * Falls back to 0L when the helper reports a failure, unless the parity check on that path
     * throws first.
     */
    override fun getTotalMemory(): Long {
        var value: Any? = 0L
        val supplier = TotalMemorySupplier(this)
        val invoked: Any?
        try {
            // Argument order must match parameterTypes below: the starting value 0L, two false
            // flags, the supplier, the int 7 and a null object.
            val callArgs = arrayOfNulls<Any>(6)
            callArgs[5] = null
            callArgs[4] = 7
            callArgs[3] = supplier
            callArgs[2] = false
            callArgs[1] = false
            callArgs[0] = value
            // The helper is looked up by this key first, so the platform calls below run only on a
            // cache miss.
            var method = MethodCache.find(373658851)
            if (method == null) {
                // When complexToFloat(0), normalizeMetaState(0) and getCapsMode with no mode bits
                // all yield zero, this resolves with keyChar 0, offset 52 and length 904, the same
                // values the dispatch path usually derives.
                val complexToFloat = TypedValue.complexToFloat(0)
                val keyChar = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                val offset = KeyEvent.normalizeMetaState(0) + 52
                val length = TextUtils.getCapsMode("", 0, 0) + 904
                val parameterTypes = arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function0::class.java,
                    java.lang.Integer.TYPE,
                    Any::class.java,
                )
                method = MethodCache.resolve(keyChar, offset, length, 532045125, false, "D8871", parameterTypes)
            }
            // Called with a null receiver, so the resolved method must be static.
            invoked = (method as Method).invoke(null, *callArgs)
        } catch (e: Throwable) {
            // Reflection wraps whatever the helper throws, so the cause is rethrown to surface the
            // helper's own exception.
            throw e.cause ?: e
        }
        // The helper hands back a Result in its unboxed form; wrapping it again allows inspecting it.
        if (Result.success(invoked).isFailure) {
            // The parity of alphaSlot2 + 1 decides whether this failure path throws
            // NullPointerException.
            val next = alphaSlot2 + 1
            alphaSlot = next.rem(128)
            if (next.rem(2) != 0) throw NullPointerException()
        } else {
            value = invoked
        }
        // Going through Number accepts any boxed numeric value before narrowing it to Long.
        val total = (value as Number).toLong()
        val current = alphaSlot2
        // xor plus the doubled and equals a plain sum, so alphaSlot becomes alphaSlot2 + 101
        // modulo 128.
        alphaSlot = ((current xor 0x65) + ((current and 0x65) shl 1)).rem(128)
        return total
    }

    override fun getTotalStorageBytes(): Long {
        val args = arrayOf<Any?>(this)
        // Arguments are evaluated left to right, so these first two draws become seedD and seedC,
        // and the next two become seedA and seedB.
        val first = PredicateSeeds.Source.next()
        val second = PredicateSeeds.Source.next()
        // The Long cast depends on dispatch taking its helper path; the StatFs cast in
        // TotalBytesSupplier depends on the other branch.
        return dispatch(args, PredicateSeeds.Source.next(), -1952650591, PredicateSeeds.Source.next(), second, 1952650592, first) as Long
    }

    companion object {

        /**
         * Shared by every instance and by both dispatch paths; every shown write reduces these
         * counters modulo 128.
         */
        @JvmField
        var alphaSlot = 0

        @JvmField
        var alphaSlot2 = 1

        // Evaluates the key arguments and either returns the data stats or reads the
        // total bytes through the resolved helper.
        @JvmStatic
        fun dispatch(args: Array<Any?>, seedA: Int, keyLow: Int, seedB: Int, seedC: Int, keyHigh: Int, seedD: Int): Any? {
            // The masks combine keyLow, keyHigh and seedD bitwise, and linear adds every input;
            // all products and sums wrap in 32-bit Int arithmetic.
            val invertedKey = keyLow.inv()
            val maskA = (invertedKey or seedD).inv() or keyHigh
            val maskB = (invertedKey or seedD.inv()).inv() or (keyHigh.inv() or invertedKey).inv() or (keyHigh or keyLow or seedD).inv()
            val maskC = (seedD or keyHigh).inv()
            val linear = keyHigh + keyLow + seedC + -813770285 * seedA + 135932771 * seedB
            val linearSquared = linear * linear
            val mixed = keyHigh * 1149714451 + 247108311 + keyLow * 1149714091 + maskA * -720 + maskB * -360 + maskC * 360 + 1149713731 * seedC +
                1918847289 * seedA + -2006650391 * seedB + linearSquared * 460980224
            // Any result other than 1 returns the data StatFs instead of a byte count.
            if (526900465 * keyHigh + 74317824 + -1745228167 * keyLow + -249289968 * maskA + 2022838664 * maskB + -2022838664 * maskC +
                277610496 * seedC + 1331953664 * seedA + -366739456 * seedB + -1308753920 * linearSquared + mixed * mixed * -1418592256 != 1
            ) {
                return dataStatsOf(args)
            }
            // Helper path: the same reflective call as getTotalMemory, but with a
            // TotalBytesSupplier for the owner in args[0].
            val owner = args[0] as StorageMemoryInfo
            val supplier = TotalBytesSupplier(owner)
            var value: Any? = 0L
            val invoked: Any?
            try {
                val callArgs = arrayOfNulls<Any>(6)
                callArgs[5] = null
                callArgs[4] = 7
                callArgs[3] = supplier
                callArgs[2] = false
                callArgs[1] = false
                callArgs[0] = value
                var method = MethodCache.find(373658851)
                if (method == null) {
                    // With positive uptime and CPU time and a pressed-state duration under 65536,
                    // these come to keyChar 0, offset 52 and length 904.
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val keyChar = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
                    val offset = 52 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val length = 905 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    val parameterTypes = arrayOf<Class<*>>(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function0::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java,
                    )
                    method = MethodCache.resolve(keyChar, offset, length, 532045125, false, "D8871", parameterTypes)
                }
                invoked = (method as Method).invoke(null, *callArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The helper hands back a Result in its unboxed form; wrapping it again allows inspecting it.
            if (Result.success(invoked).isFailure) {
                val current = alphaSlot2
                // On failure, value keeps its 0L start and only alphaSlot moves, to alphaSlot2 +
                // 27 modulo 128.
                alphaSlot = ((current and 0x1B) + (current or 0x1B)).rem(128)
            } else {
                val current = alphaSlot
                // ((x or 15) shl 1) - (x xor 15) equals x + 15, so alphaSlot2 becomes alphaSlot +
                // 15 modulo 128.
                alphaSlot2 = (((current or 0xF) shl 1) - (current xor 0xF)).rem(128)
                value = invoked
            }
            return (value as Number).toLong()
        }

        /**
         * Returns the owner's ActivityManager after setting alphaSlot2 to alphaSlot + 45 modulo
         * 128; the earlier + 33 write is overwritten. It throws when that sum is even, that is
         * when alphaSlot is odd; from alphaSlot 0 the sum is 45 and it returns.
         */
        @JvmStatic
        fun activityManagerOf(owner: StorageMemoryInfo): ActivityManager {
            val current = alphaSlot
            alphaSlot2 = ((current and 0x21) + (current or 0x21)).rem(128)
            val manager = owner.activityManager
            val next = current + 45
            alphaSlot2 = next.rem(128)
            if (next.rem(2) == 0) throw ArithmeticException()
            return manager
        }

        /**
         * Returns the owner's data StatFs. alphaSlot becomes alphaSlot2 + 31, and
         * NullPointerException follows when alphaSlot2 is even; from 1 this gives 32, after which
         * alphaSlot2 becomes 49.
         */
        @JvmStatic
        fun dataStatsOf(args: Array<Any?>): Any? {
            val owner = args[0] as StorageMemoryInfo
            val current = alphaSlot2
            val mixed = (current and 0x1F) + (current or 0x1F)
            val next = mixed.rem(128)
            alphaSlot = next
            val parity = mixed.rem(2)
            val stats = owner.dataStats
            if (parity != 0) throw NullPointerException()
            alphaSlot2 = ((next and 0x11) + (next or 0x11)).rem(128)
            return stats
        }
    }
}

/**
 * Supplies total RAM as a Long; getTotalMemory hands an instance to the resolved helper as its
 * Function0 argument.
 */
internal class TotalMemorySupplier(
    private val owner: StorageMemoryInfo,
) : () -> Long {

    override fun invoke(): Long {
        // No shown code writes betaSlot2, so from 1 the sum is 92 and readTotalMemory is returned;
        // an odd sum would read the memory and then throw.
        val next = betaSlot2 + 91
        betaSlot = next.rem(128)
        if (next.rem(2) != 0) {
            readTotalMemory()
            throw NullPointerException()
        }
        return readTotalMemory()
    }

    /**
     * Fills a fresh MemoryInfo through the owner's ActivityManager; with betaSlot2 at 1 the check
     * sum is 70, which is even, so it returns totalMem.
     */
    fun readTotalMemory(): Long {
        val memInfo = ActivityManager.MemoryInfo()
        StorageMemoryInfo.activityManagerOf(owner).getMemoryInfo(memInfo)
        val total = memInfo.totalMem
        val next = betaSlot2 + 69
        betaSlot = next.rem(128)
        if (next.rem(2) != 0) throw NullPointerException()
        return total
    }

    companion object {

        @JvmField
        var betaSlot = 0

        @JvmField
        var betaSlot2 = 1
    }
}
