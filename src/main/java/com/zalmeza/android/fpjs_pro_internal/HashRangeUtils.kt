/*
 * Maps a string to a stable integer inside a given IntRange by hashing it with MessageDigest and
 * reducing the digest modulo the range size. The hashing work sits in a lambda that is handed to a
 * reflectively resolved static method. Its ProviderResult is then unwrapped with range.first as
 * the fallback.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.security.MessageDigest
import kotlin.ranges.IntRange
import kotlin.text.Charsets

abstract class HashRangeUtils {
    companion object {
        /**
         * Worked example: for range 10..14 the denominator is 5, so a hash value of -7 gives
         * floorMod(-7, 5) = 3 and a result of 13. floorMod keeps negative hashes inside the range,
         * where the % operator would give -2.
         */
        @JvmStatic
        fun hashToRange(range: IntRange, input: String): Int {
            // Hashes the input and maps the digest into the range, run through the safe call helper
            val block: () -> Int = {
                require(!range.isEmpty())

                val algorithm = MessageDigest.getInstance(P28427.m5.g.vD14832N6715())

                val defaultCharset = Charsets.UTF_8
                val bytes = algorithm.digest(input.toByteArray(defaultCharset))

                val hashValue = bytes.X0()

                val denominator = if (range.isEmpty()) 0 else (range.last - range.first) + 1

                val hashDistance = Math.floorMod(hashValue, denominator)
                hashDistance + range.first
            }
            val result = try {
                val method = (ReflectiveCalls.cached(853678683) ?: ReflectiveCalls.resolve(
                    (40619 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                    View.MeasureSpec.getSize(0) + 52,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 222,
                    991024125,
                    false,
                    "component5",
                    arrayOf<Class<*>>(java.lang.Long.TYPE, Function0::class.java, Integer.TYPE, Any::class.java)
                )) as Method
                // 0L, block, 1 and null are passed by position and must match the resolved
                // parameter types long, Function0, int and Object.
                method.invoke(null, 0L, block, 1, null) as ProviderResult<Int>
            } catch (e: Throwable) {
                // Unwraps the InvocationTargetException that Method.invoke adds, so the original
                // exception reaches the caller.
                throw e.cause ?: e
            }
            // Falls back to the start of the range when hashing fails
            return result.getOrDefault(range.first)
        }
    }
}
