/*
 * Supplies the time zone ID and the automatic time zone setting by handing reader objects to
 * static methods fetched from ReflectionCache, with each call's result cast to MeasurementState.
 * The companion holds decoding helpers: decode rebuilds a string char by char through a
 * DecoderMethods method, then may rotate and reverse it, and register uses decode to get
 * reflective method names and a map key. The companion's init runs initTable, so table and
 * tableSeed are set before decodeString reads them.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class SettingsProvider(val contentResolver: ContentResolver) : Provider {

    override fun getTimeZoneId(): String {
        val fetcher = TimeZoneIdFetcher
        // Resolved through the reflection cache, falling back to a lookup when not cached yet
        val o = try {
            // The argument order must match the parameter types: a long, two booleans, the
            // Function1 fetcher, an int and an object.
            val method = ReflectionCache.find(-1815327613)
                ?: ReflectionCache.resolve(
                    40619.toChar(), 52, 222, -1707113179, false, "setPivotYN16904",
                    arrayOf(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function1::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java
                    )
                )
            (method as Method).invoke(null, 0L, false, false, fetcher, 7, null)
        } catch (e: Throwable) {
            // Reflection wraps a thrown exception as its cause, so unwrapping lets callers see the
            // original error; with no cause, the exception itself is rethrown.
            throw e.cause ?: e
        }
        val a1 = o as MeasurementState
        return MeasurementResults.valueOrDefault(a1, "")
    }

    override fun getMeasurement(): MeasurementState {
        val b1 = AutoTimeZoneReader(this)
        // The AutoTimeZoneReader fills the Function0 slot, and the array is spread into invoke in
        // the same order as the listed types.
        val os = arrayOf<Any?>(0L, b1, 1, null)
        val a1 = try {
            val method = ReflectionCache.find(853678683)
                ?: ReflectionCache.resolve(
                    40619.toChar(), 52, 222, 991024125, false, "component5",
                    arrayOf(
                        java.lang.Long.TYPE,
                        Function0::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java
                    )
                )
            (method as Method).invoke(null, *os) as MeasurementState
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        return a1
    }

    companion object {
        @JvmField
        var table: ByteArray? = null

        @JvmField
        var tableSeed = 0

        @JvmField
        var decoderKey = -98253901

        init {
            initTable()
        }

        @JvmStatic
        fun decodeString(b1: Byte, s: Short, s1: Short): String {
            val data = table
            var index = s1 + 4
            val length = 1 - b1 * 4
            var value = 108 - s * 2
            val bytes = ByteArray(length)
            var position = 0
            if (data == null) {
                value += index
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (++position == length) {
                    // Each byte becomes a char with a zero high byte
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = data!![index] + value
            }
        }

        @JvmStatic
        fun decode(shift: Int, offset: Int, length: Int, s: String?, reverse: Boolean, out: Array<Any?>) {
            val chars = s?.toCharArray()
            val state = DecoderState()
            var result = CharArray(length)
            state.index = 0
            // The loop ends only once advance has moved state.index up to length.
            while (state.index < length) {
                val position = state.index
                state.current = chars!![position]
                val c = (offset + state.current.code).toChar()
                result[position] = c
                val charValue = try {
                    val method = DecoderMethods.find(2017305099)
                        ?: DecoderMethods.resolve(
                            52, 1415, 3047.toChar(), -1484390178, false, decodeString(0, 0, -1),
                            arrayOf(java.lang.Integer.TYPE, java.lang.Integer.TYPE)
                        )
                    (method as Method).invoke(null, c.code, decoderKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result[position] = charValue
                advance(state)
            }
            // Rotates left by shift, so with length 7 and shift 6, "abcdefg" becomes "gabcdef";
            // shift must not exceed length, or arraycopy throws.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal is applied to the already rotated text, so the order of the two steps
            // matters.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    advance(state)
                }
                result = reversed
            }
            out[0] = String(result)
        }

        // Moves the decoder state on to the next character
        private fun advance(state: DecoderState) {
            // The return value is discarded, so any effect must land in state itself, which is
            // passed as both arguments.
            try {
                val method = DecoderMethods.find(-1152546338)
                    ?: DecoderMethods.resolve(
                        68, 395, '\u0000', 1693854475, false, "",
                        arrayOf(Any::class.java, Any::class.java)
                    )
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Resets table to an empty array and tableSeed to 205; the companion's init calls it.
         */
        @JvmStatic
        fun initTable() {
            table = byteArrayOf()
            tableSeed = 205
        }

        // Puts a value built from the two halves into the store's map under a decoded key
        @JvmStatic
        fun register(low: Long, high: Long) {
            // The halves combine by xor, not or: low = 5 and high = 1 give 0x100000005, but a low
            // with bits above 31 set mixes with high.
            val key = low xor (high shl 32)
            FieldHolder::class.java.getField("").get(null)
            val o1 = try {
                val os1 = arrayOfNulls<Any>(1)
                decode(6, 229, 7, "", false, os1)
                // Looks up a static method on java.lang.Long that takes a primitive long, by a
                // name produced by decode, and applies it to key.
                val method = Long::class.javaObjectType.getMethod(os1[0] as String, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, key)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // ValueStore is reached through its INSTANCE field, and a no-argument method on it
            // yields o3, the object the Map method is later invoked on.
            val o2 = ValueStore::class.java.getField("INSTANCE").get(null)
            val o3 = try {
                val method = ValueStore::class.java.getMethod("")
                method.isAccessible = true
                method.invoke(o2)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val os = arrayOfNulls<Any>(1)
            // This decoded string is the key; the next decode, with reverse set, names the
            // two-argument Map method that is invoked on o3 with the key and o1.
            decode(2, 177, 3, "", false, os)
            val s = os[0] as String
            try {
                val os2 = arrayOfNulls<Any>(1)
                decode(2, 241, 3, "", true, os2)
                val method = Map::class.java.getMethod(os2[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(o3, s, o1)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
