/*
 * Writes each emitted Flow item to the byte sink as serialized text. The separator bytes go before
 * every item except the first, and the sink is flushed after each item.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class StreamCollector(
    private val byteSink: rg2,
    private val buffer: CharsetBuffer,
    private val converter: BodyConverter,
    private val serializer: KSerializer<Any?>,
    private val charset: Charset,
) : FlowCollector<Any?> {
    private var count = 0

    override suspend fun emit(knownObject: Any?) {
        val it: Int = this.count
        this.count = it + 1
        // count is read before it is incremented; a negative value means the Int wrapped past its
        // maximum.
        if (it < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        val i2 = it
        if (i2 > 0) {
            val bytes = this.buffer.separatorBytes()
            ChannelWrites.writeFully(byteSink, bytes)
        }
        val string = this.converter.client.encode(this.serializer, knownObject)
        val bytes2 = BufferStrings.encodeString(string, this.charset)
        ChannelWrites.writeFully(this.byteSink, bytes2)
        // Flushing after every item makes each one reach the sink as soon as it is emitted.
        this.byteSink.flush()
    }
}
