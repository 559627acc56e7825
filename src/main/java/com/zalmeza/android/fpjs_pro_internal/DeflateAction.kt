/*
 * Compresses the held bytes in one call into raw DEFLATE output.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

internal class DeflateAction(private val data: ByteArray) : Function0<ByteArray> {

    override operator fun invoke(): ByteArray = deflate()

    fun deflate(): ByteArray {
        // nowrap = true leaves out the zlib header and checksum, so only a raw-mode Inflater, as
        // in InflateAction, can read the result.
        val def = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        return DeflaterInputStream(ByteArrayInputStream(data), def).use { input ->
            input.readBytes()
        }
    }

}
