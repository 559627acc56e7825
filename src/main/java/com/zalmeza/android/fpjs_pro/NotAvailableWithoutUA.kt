/*
 * Defines an error type that passes a request id and description to Error, and a companion that
 * holds two helpers and the counters they share. storeCombinedValue merges two Longs and passes
 * the result through a Long static method looked up by a name that decode produces. It then
 * fetches a map through ValueStore and calls a two-argument Map method with another decoded key
 * and that value. decode splits each int into two chars and runs every pair of ints through
 * sixteen keyed rounds, using methods that MethodCache resolves by reflection. The counter fields
 * are rewritten as both helpers run.
 */
package com.zalmeza.android.fpjs_pro

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.zalmeza.android.fpjs_pro_internal.CipherState
import com.zalmeza.android.fpjs_pro_internal.FieldProbe
import com.zalmeza.android.fpjs_pro_internal.MethodCache
import com.zalmeza.android.fpjs_pro_internal.ValueStore

import java.lang.reflect.Method

/**
 * The request id and description go straight to Error's constructor; nothing else is stored.
 */
internal class NotAvailableWithoutUA(requestId: String, errorDescription: String) :
    Error(requestId, errorDescription) {

    companion object {
        /**
         * Written modulo 128 in storeCombinedValue, so it stays in 0..127.
         */
        @JvmField
        var branchCounter = 0

        /**
         * storeCombinedValue adds 103 and takes the parity to pick its branch; with the default 1
         * the sum is 104, so the xor branch runs.
         */
        @JvmField
        var branchSeed = 1

        /**
         * decode reads and rewrites this; after each write it lies in 0..127.
         */
        @JvmField
        var roundCounter = 0

        @JvmField
        var roundSeed = 1

        // Round keys for [decode] (placeholder values).
        @JvmField
        var keyTable: IntArray? = IntArray(18)

        /**
         * Combines [first] and [second], converts the result through a static [Long] method
         * and stores it in the map returned by [ValueStore].
         */
        @JvmStatic
        fun storeCombinedValue(first: Long, second: Long) {
            // Worked example: branchSeed 1 gives a seed of 104, which is even, so combined = first
            // xor (second shl 32).
            val seed = branchSeed + 103
            branchCounter = seed % 128
            val combined: Long
            if (seed % 2 != 0) {
                combined = first * (second shl 19)
                // The static field is read and its value is discarded.
                FieldProbe::class.java.getField("a").get(null)
            } else {
                combined = first xor (second shl 32)
                FieldProbe::class.java.getField("a").get(null)
            }
            branchCounter = (branchSeed + 59) % 128
            val converted: Any? = try {
                // PointF.length(0, 0) is 0, so nameLength becomes 0 + 7 = 7.
                val length = PointF.length(0.0f, 0.0f)
                val nameLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 7
                val nameOut = arrayOfNulls<Any>(1)
                // Four ints give eight chars, of which the first seven form the method name.
                decode(intArrayOf(-679177993, 1848156499, 364814420, -1370346906), nameLength, nameOut)
                // The method is looked up on java.lang.Long with a primitive long parameter and
                // invoked with a null receiver, so it must be static.
                val method = Long::class.javaObjectType.getMethod(nameOut[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                // Rethrowing the cause surfaces the invoked method's own exception in place of the
                // reflection wrapper.
                throw e.cause ?: e
            }
            val instance = ValueStore::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = ValueStore::class.java.getMethod("D8871")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyOut = arrayOfNulls<Any>(1)
            // Any fade duration below 65536 shifts to 0, which gives a key length of 3 chars out
            // of the 4 that two ints produce.
            decode(intArrayOf(497149385, 1421246256), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3, keyOut)
            val key = keyOut[0] as String
            try {
                val methodNameOut = arrayOfNulls<Any>(1)
                decode(
                    intArrayOf(2093144461, 772259234),
                    3 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    methodNameOut
                )
                val method = Map::class.java.getMethod(methodNameOut[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, converted)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /** Decodes [encoded] block by block and writes its first [length] characters to `out[0]`. */
        @JvmStatic
        fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
            val state = CipherState()
            val block = CharArray(4)
            // Each int yields two 16-bit chars, so the buffer is twice the length of the input.
            val chars = CharArray(encoded.size * 2)
            var keys = keyTable
            val intType = Int::class.java
            if (keys != null) {
                val seed = roundCounter + 5
                roundSeed = seed % 128
                val keyCount = keys.size
                val converted = IntArray(keyCount)
                // The parity of roundCounter + 5 sets the start index: with roundCounter 0 the
                // seed is 5, which is odd, so conversion starts at 0. An even seed skips entry 0,
                // which then stays 0.
                var index = if (seed % 2 == 0) 1 else 0
                while (index < keyCount) {
                    val value = keys[index]
                    val result = try {
                        // A null from the cache means the method has not been resolved yet, so it
                        // is resolved from the arguments below.
                        var method: Any? = MethodCache.cached(886179121)
                        if (method == null) {
                            method = MethodCache.resolve(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 53,
                                TextUtils.getOffsetAfter("", 0) + 587,
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(), -345397276, false, "f",
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, value) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = result
                    index++
                    roundCounter = (roundSeed + 31) % 128
                }
                keys = converted
            }
            // Only the length of this array is used below, which is 18 for the declared table.
            val size = keys!!.size
            val roundKeys = IntArray(size)
            // The round keys come from this second pass, which always converts every entry of
            // keyTable starting at index 0.
            var source = keyTable
            if (source != null) {
                roundSeed = (roundCounter + 107) % 128
                val sourceSize = source.size
                val converted = IntArray(sourceSize)
                for (index in 0 until sourceSize) {
                    val value = source[index]
                    val result = try {
                        var method: Any? = MethodCache.cached(886179121)
                        if (method == null) {
                            method = MethodCache.resolve(
                                KeyEvent.keyCodeFromString("") + 53,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 587,
                                (Color.rgb(0, 0, 0) + 16777216).toChar(), -345397276, false, "f",
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, value) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = result
                }
                source = converted
            }
            System.arraycopy(source, 0, roundKeys, 0, size)
            state.position = 0
            // The loop body changes state.position only through the reflected calls that receive
            // state.
            while (state.position < encoded.size) {
                val position = state.position
                val high = encoded[position]
                val c1 = (high shr 16).toChar()
                block[0] = c1
                val c2 = high.toChar()
                block[1] = c2
                val low = encoded[position + 1]
                val c3 = (low shr 16).toChar()
                block[2] = c3
                val c4 = low.toChar()
                block[3] = c4
                // This rebuilds the original int: for 0x00010002, c1 is 1 and c2 is 2, so left is
                // (1 shl 16) + 2 = 65538.
                state.left = (c1.code shl 16) + c2.code
                state.right = (c3.code shl 16) + c4.code
                // reverse is called before the rounds and again after each block, so the two calls
                // bracket every block.
                CipherState.reverse(roundKeys)
                // The sixteen rounds use roundKeys[0] to roundKeys[15]; entries 16 and 17 are
                // applied after the loop.
                for (round in 0 until 16) {
                    roundCounter = (roundSeed + 69) % 128
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.mix(state.left)
                    val result = try {
                        var method: Any? = MethodCache.cached(1897056276)
                        if (method == null) {
                            method = MethodCache.resolve(
                                KeyEvent.keyCodeFromString("") + 52,
                                TextUtils.indexOf("", '0', 0) + 797,
                                (40768 - ImageFormat.getBitsPerPixel(0)).toChar(), -1364628799, false, "i",
                                arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Each round moves right into left and places the reflected result in right.
                    state.left = state.right
                    state.right = result
                }
                // Swapping back cancels the exchange from the last round before entries 16 and 17
                // are applied.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val finalRight = left xor roundKeys[16]
                state.right = finalRight
                val finalLeft = right xor roundKeys[17]
                state.left = finalLeft
                // toChar keeps the low 16 bits, so each half of an int becomes one char.
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()
                CipherState.reverse(roundKeys)
                val offset = state.position
                // A block at position p fills chars 2p to 2p+3; at p = 2 that is indexes 4 to 7.
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]
                try {
                    var method: Any? = MethodCache.cached(-917023077)
                    if (method == null) {
                        method = MethodCache.resolve(
                            67 - View.combineMeasuredStates(0, 0),
                            ImageFormat.getBitsPerPixel(0) + 262,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(), 384627790, false,
                            "o", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed twice encoded.size, or String(chars, 0, length) throws
            // IndexOutOfBoundsException.
            out[0] = String(chars, 0, length)
        }
    }
}
