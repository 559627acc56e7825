/*
 * Decompresses raw DEFLATE bytes, with no zlib header, into a new array; the companion also hands
 * out a random Int that is refreshed only now and then.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.Random
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class InflateAction(private val data: ByteArray) : Function0<ByteArray> {

    override operator fun invoke(): ByteArray = inflate()

    fun inflate(): ByteArray {
        val decompressor = Inflater(true)
        return InflaterInputStream(ByteArrayInputStream(data), decompressor).use { input ->
            input.readBytes()
        }
    }

    companion object {
        @JvmField var randomValue = 0
        @JvmField var randomCounter = 0

        @JvmStatic
        fun nextRandom(): Int {
            val interval = 5269945
            // Refreshes on the first call, when the counter is 0, and then every 5269945th call;
            // calls in between return the same value.
            if (randomCounter % interval == 0) {
                randomValue = Random().nextInt()
            }
            randomCounter++
            return randomValue
        }
    }
}
