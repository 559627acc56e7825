/*
 * Converts between UTF-8 streamed bodies and lazy collections: decoding hands a Sequence target to
 * SequenceDecoder, and encoding turns a Flow into a writer that emits its items as one serialized
 * list. Both directions return null for any other charset or target type. Encoding writes through
 * bufferCache, so the opening, separator and closing bytes for a charset are built once and then
 * reused.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer

class BodyConverter(val client: DispatcherProvider3) : StreamCodec {
    private val bufferCache: MutableMap<Charset, CharsetBuffer> = mutableMapOf()

    override suspend fun decodeStream(charset: Charset, type: pyl, sink: dg2): Any? {
        return if (charset == Charsets.UTF_8) {
            if (type.kotlinClass() != Sequence::class) {
                return null
            }
            try {
                SequenceDecoder.decodeSequence(client, sink, type)
            } catch (t: Throwable) {
                // Any decoding failure surfaces as WrappedException, which keeps the cause and
                // prefixes its message with "Illegal input".
                throw WrappedException("Illegal input: ${t.message}", t)
            }
        } else {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun encodeStream(m: m84, charset: Charset, type: pyl, knownObject: Any?): Any? {
        return if (charset == Charsets.UTF_8) {
            if (type.kotlinClass() != Flow::class) {
                return null
            }
            // The serializer comes from the Flow's element type, not from the Flow type itself.
            val platformType = TypeArguments.elementType(type)
            val serializer = SerializerLookup.serializerFor(client.module(), platformType)
            // The write step is passed as a lambda that takes the sink, and the content type is m
            // with the charset attached.
            SequenceFlowCollector(
                { sink ->
                    writeSerialized(knownObject as Flow<Any?>, serializer, charset, sink)
                },
                ContentTypes.withCharset(m, charset)
            )
        } else {
            null
        }
    }

    // Writes the items as one list: opening bytes, the items split by separators, closing bytes.
    @Suppress("UNCHECKED_CAST")
    private suspend fun writeSerialized(
        collector: Flow<Any?>,
        serializer: KSerializer<Any?>,
        charset: Charset,
        sink: rg2
    ) {
        // One CharsetBuffer per charset is kept for the converter's lifetime and reused by later
        // writes.
        val buffer = bufferCache.getOrPut(charset) {
            CharsetBuffer(charset)
        }
        ChannelWrites.writeFully(sink, buffer.openBytes())
        collector.collect(
            StreamCollector(sink, buffer, this, serializer, charset)
        )
        ChannelWrites.writeFully(sink, buffer.closeBytes())
    }
}
