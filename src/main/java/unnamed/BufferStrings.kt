/*
 * Converts between strings and bytes for readable buffers and byte sinks. Charsets.UTF_8 goes
 * through Utf8Codec or the Kotlin standard library, and any other charset goes through a fresh
 * java.nio decoder or encoder.
 */
package unnamed

import java.nio.charset.Charset

public fun readString(buffer: ReadableBuffer, charset: Charset = Charsets.UTF_8, limit: Int = Int.MAX_VALUE): String {
    return when (charset) {
        // Int.MAX_VALUE is the default and means no limit, so the whole buffer is decoded.
        Charsets.UTF_8 -> if (limit == Int.MAX_VALUE) {
            Utf8Codec.readUtf8(buffer)
        } else {
            // The limit is clamped to the buffer's size, so a limit of 100 on a 40-byte buffer
            // reads 40 bytes.
            Utf8Codec.readUtf8Limited(buffer, minOf(buffer.buffer.size(), limit))
        }
        else -> CharsetCodec.decode(charset.newDecoder(), buffer, limit)
    }
}

public fun encodeString(s: String, charset: Charset = Charsets.UTF_8): ByteArray {
    return when (charset) {
        // Malformed surrogate pairs throw instead of being replaced.
        Charsets.UTF_8 -> s.encodeToByteArray(throwOnInvalidSequence = true)
        else -> EncodeUtil.encodeToBytes(charset.newEncoder(), s, 0, s.length)
    }
}

public fun writeString(
    sink: ByteSink2,
    sequence: CharSequence,
    startIndex: Int = 0,
    endIndex: Int = sequence.length,
    charset: Charset = Charsets.UTF_8,
) {
    when {
        // This checks identity, so only the Charsets.UTF_8 instance takes the UTF-8 path.
        charset === Charsets.UTF_8 -> Utf8Codec.writeUtf8(sink, sequence.toString(), startIndex, endIndex)
        else -> CharsetCodec.encodeTo(charset.newEncoder(), sink, sequence, startIndex, endIndex)
    }
}

/**
 * encodeString as a member, for callers that reach it through BufferStrings.
 */
object BufferStrings {
    fun encodeString(s: String, charset: Charset = Charsets.UTF_8): ByteArray = unnamed.encodeString(s, charset)
}
