/*
 * Converts a measurement outcome into an identifier result tagged with one shared label. On
 * success, each list element becomes a three-entry map whose values come from no-argument methods
 * invoked reflectively on that element. On failure, a no-data error is returned. The counter,
 * state and seedState fields are mutable globals that every call advances, so all callers share
 * them.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import kotlin.Pair
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Maps a measured list into an identifier result.
 */
object DeviceInfoMapper {

    // Branch counters; their parity picks the paths taken below.
    @JvmField
    var counter = 0
    @JvmField
    var state = 1
    @JvmField
    var seed = 1
    @JvmField
    val label: String = ConfigHolder.SocketHolder.value()
    @JvmField
    var seedState = 0

    init {
        val lastSeed = seed
        // (a or b) shl 1 minus (a xor b) equals a + b, so with seed 1 seedState becomes 1 + 0x4d =
        // 78.
        val next = ((lastSeed or 0x4d) shl 1) - (lastSeed xor 0x4d)
        seedState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun toResult(answer: MeasurementState<*, *>): IdentifierResult {
        var lastState = state
        // This counter step and the ones below reduce to a plain sum through bit identities, here
        // state + 0x3f modulo 128; (a and b) + (a or b) is likewise a + b.
        val next = ((lastState or 0x3f) shl 1) - (lastState xor 0x3f)
        counter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return when (answer) {
            is MeasurementSuccess -> {
                val status = answer.value as List<*>
                val collection = ArrayList<Any?>(status.size)
                val iterator = status.iterator()
                lastState = state
                counter = ((lastState and 0x59) + (lastState or 0x59)) % 128
                while (iterator.hasNext()) {
                    val lastCounter = counter
                    state = ((lastCounter and 0x39) + (lastCounter or 0x39)) % 128
                    val res = iterator.next()

                    // Each value is read through a getter that is resolved reflectively and cached by id.
                    val firstKey = ConfigHolder.Component5Holder.value()
                    val firstValue: Any?
                    try {
                        // A method cached under this id is reused; otherwise it is resolved from
                        // the name and computed arguments. Those arguments reduce to constants
                        // while the platform values stay in their usual range: a positive
                        // zoom-controls timeout has sign 1, giving 64, and a double-tap timeout
                        // under 65536 shifted right by 16 is 0, giving 463.
                        var method = MethodResolver.cached(1294116165)
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val i1 = zoomControlsTimeout.sign + 63
                            val i2 = 463 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            val zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout()
                            method = MethodResolver.resolve(
                                i1, i2,
                                (zoomControlsTimeout1.sign + 29264).toChar(), -1835464816, false, "component5",
                                arrayOf<Class<*>>()
                            )
                        }
                        firstValue = (method as Method).invoke(res)
                    } catch (e: Throwable) {
                        // The cause is rethrown when one exists, so an exception thrown by the
                        // target method surfaces itself rather than wrapped in
                        // InvocationTargetException.
                        throw e.cause ?: e
                    }
                    val pair = Pair(firstKey, firstValue)

                    val secondKey = ConfigHolder.Component9Holder.value()
                    val secondValue: Any?
                    try {
                        var method = MethodResolver.cached(1294120009)
                        if (method == null) {
                            // MeasureSpec.getSize(0) and View.resolveSize(0, 0) are 0, so this
                            // resolves with 64, char 29265, and 463 while the scroll-bar size
                            // stays under 256.
                            method = MethodResolver.resolve(
                                View.MeasureSpec.getSize(0) + 64,
                                (ViewConfiguration.getScrollBarSize() shr 8) + 463,
                                (29265 - View.resolveSize(0, 0)).toChar(), -1835460964, false, "component9",
                                arrayOf<Class<*>>()
                            )
                        }
                        secondValue = (method as Method).invoke(res)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val pair1 = Pair(secondKey, secondValue)

                    val thirdKey = ConfigHolder.ThirdComponentHolder.value()
                    val thirdValue: Any?
                    try {
                        var method = MethodResolver.cached(-679723718)
                        if (method == null) {
                            val i1 = TextUtils.getTrimmedLength("") + 64
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // An empty string trims to length 0 and uptime is positive, so this
                            // also resolves with 64 and 463.
                            method = MethodResolver.resolve(
                                i1,
                                464 - uptimeMillis.sign,
                                (Color.green(0) + 29265).toChar(), 147300335, false, "setPivotYN16904",
                                arrayOf<Class<*>>()
                            )
                        }
                        thirdValue = (method as Method).invoke(res)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The three pairs keep insertion order; if two configured keys were equal, the
                    // later pair would replace the earlier one.
                    collection.add(mapOf(pair, pair1, Pair(thirdKey, thirdValue)))
                }
                IdentifierResult.StringResult(label, collection)
            }
            is MeasurementFailure -> {
                // The failure's cause is dropped; the result carries no payload, only the NoData
                // kind.
                val result = IdentifierResult.ErrorResult(label, null, ResultError.Kind.NoData)
                lastState = state
                val failNext = ((lastState or 0x77) shl 1) - (lastState xor 0x77)
                counter = failNext % 128
                if (failNext % 2 != 0) {
                    val crash = 13 / 0
                }
                result
            }
        }
    }
}
