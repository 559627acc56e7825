/*
 * Wraps a byte payload in a framed, XOR-masked envelope and unwraps it again, using the injected
 * compressor on encode and the decompressor on decode when compression applies. encode writes a
 * 4-byte header offset by a random first byte, then N random padding bytes, a random 7-byte key
 * and the payload XORed with that key. decode reads the same layout back and uses the third header
 * byte to decide whether to decompress.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.experimental.xor

import kotlin.Pair
import kotlin.random.Random
import unnamed.RandomBounds

internal class PayloadCodec(
    private val transform: Compressor,
    private val codec: Decompressor,
    private val compress: Boolean,
) : ByteCodec {

    override fun encode(p0: ByteArray?): ByteArray {
        var srcData = p0
        if (compress) {
            srcData = ResultValues.getOrNull(transform.compress(srcData)) as ByteArray?
        }
        if (srcData == null) return byteArrayOf()
        val useAltAlgo = compress
        val random = Random.Default
        val isAltVer = RandomBounds.nextBelow(random, 127).toByte()
        val obfuscationLevel = RandomBounds.nextBelow(random, 127).toByte() % 128
        // The size is 4 header bytes + N padding + 7 key + payload. For N = 5 and a 20-byte
        // payload that gives 36 bytes, with the payload starting at index 16.
        val result = ByteArray(11 + obfuscationLevel + srcData.size)
        var resultCursor = 0

        // 3 bytes header
        result[resultCursor++] = isAltVer
        // Each header byte after the first is stored as its sum with the first byte, wrapping at 8
        // bits. For a first byte of 100, marker 3 is stored as 103.
        result[resultCursor++] = addBytes(isAltVer, 0x03)
        result[resultCursor++] = addBytes(isAltVer, if (useAltAlgo) 0x0A else 0x07)

        // 1B : N - amount of obfuscation bytes

        result[resultCursor++] = addBytes(isAltVer, obfuscationLevel.toByte())

        // N - obfuscation bytes

        random.nextBytes(obfuscationLevel).forEach {
            result[resultCursor++] = it
        }

        // 7 - algo key bytes (encryption/obfuscation)

        val algoKeyBytes = Random.Default.nextBytes(7)
        algoKeyBytes.forEach {
            result[resultCursor++] = it
        }

        // Payload XOR-ed with the key bytes
        srcData.forEachIndexed { index, byte ->
            result[resultCursor++] =
                (byte xor algoKeyBytes[index % algoKeyBytes.size])
        }

        return result
    }

    override fun decode(p0: ByteArray): ByteArray {
        val isAltVer = p0[0]
        var useAltAlgo = true
        val marker = subtractBytes(p0[1], isAltVer)
        val algoVersion = subtractBytes(p0[2], isAltVer)

        val dataBytes: ByteArray
        if (marker == 3 && algoVersion in listOf(7, 10)) {
            val obfuscationAmount = subtractBytes(p0[3], isAltVer)

            val amountOfDecryptionKeyBytes = 7

            // For N = 5 the key occupies indices 9 to 15 and data begins at 16, matching the
            // layout encode writes.
            val dataCursor = obfuscationAmount + 4 + amountOfDecryptionKeyBytes

            val decryptionKeyBytes = p0.copyOfRange(obfuscationAmount + 4, dataCursor)

            dataBytes = ByteArray(p0.size - dataCursor)

            for (i in dataBytes.indices) {
                dataBytes[i] = p0[i + dataCursor].xor(decryptionKeyBytes[i % amountOfDecryptionKeyBytes])
            }
            if (algoVersion != 10) {
                useAltAlgo = false
            }
        } else {
            // An unknown marker or version yields an empty array, which is returned before any
            // decompression.
            dataBytes = byteArrayOf()
            useAltAlgo = false
        }

        val (prepared, preparedAltAlgo) = Pair(dataBytes, useAltAlgo)

        if (prepared.isEmpty()) return prepared

        if (!preparedAltAlgo) return prepared

        // A missing decompression result falls back to an empty array.
        return ResultValues.getOrDefault(codec.decompress(prepared), byteArrayOf())
    }

    companion object {
        private fun addBytes(first: Byte, second: Byte): Byte =
            (first.toInt() + second).toByte()
        private fun subtractBytes(first: Byte, second: Byte): Int =
            (first.toInt() - second).toByte().toInt() and 0xFF
    }
}
