/*
 * Models bodies that may report a content length: a named body with an explicit length, a readable
 * source body and an object whose length stays unknown.
 */
package unnamed

import java.nio.charset.Charset

/**
 * 可选携带内容长度的内容。
 */
internal sealed interface SizedBody {
    /**
     * Null means the length is unknown; UnknownLengthBody keeps this default.
     */
    val contentLength: Long?
        get() = null

    /**
     * 携带名称和可选的内容长度。
     */
    class NamedLengthBody(
        val name: String,
        override val contentLength: Long?
    ) : SizedBody

    /**
     * 按指定字符集从源中读出文本，长度默认取源的大小。
     */
    class SourceBody(
        val source: BodySource,
        val charset: Charset,
        override val contentLength: Long = source.size()
    ) : ReadableBody {
        /**
         * Reads the whole source as text in the given charset; contentLength defaults to
         * source.size(), taken when the body is built.
         */
        override fun read(): String = source.readText(charset)
    }

    /**
     * 能读出文本内容的 body。
     */
    interface ReadableBody : SizedBody {
        fun read(): String
    }

    /** 长度未知。 */
    object UnknownLengthBody : SizedBody
}
