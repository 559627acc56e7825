/*
 * Adapts a lazily produced ByteSource into an OkHttp request body with no content type and an
 * optional length. Each writeTo asks bodyProvider for a fresh source. Duplex bodies are copied on
 * an IO coroutine, while other bodies are copied synchronously through an InputStream. Because
 * isOneShot is true, OkHttp does not write the body again on retry.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.CoroutineContext
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * 流式请求体。
 *
 * 要点：contentType() 返回 null；isOneShot() 返回 true；
 * duplex 模式在独立协程中将输入数据写入 sink；
 * 非 duplex 模式桥接为 InputStream 消费。
 */
internal class StreamingRequestBody(
    private val context: CoroutineContext,
    private val knownLength: Long?,
    private val duplex: Boolean,
    private val bodyProvider: () -> ByteSource,
) : RequestBody() {

    override fun contentType(): MediaType? = null

    /**
     * A null knownLength becomes -1, OkHttp's marker for an unknown length.
     */
    override fun contentLength(): Long = knownLength ?: -1

    override fun isDuplex(): Boolean = duplex

    override fun isOneShot(): Boolean = true

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override fun writeTo(sink: BufferedSink) {
        if (duplex) {
            // writeTo returns right after launching; the copy runs in a new scope built from the
            // supplied context.
            CoroutineScopes.create(context).launch(DispatcherProvider.io()) {
                try {
                    val body = bodyProvider()
                    val output = OkioAdapter.toWriteChannel(sink.outputStream())
                    ChannelReader.copyTo(body, output)
                } catch (e: IOException) {
                    // IOException 原样抛出，其它异常统一包装
                    throw e
                } catch (t: Throwable) {
                    throw WrappedIOException(t)
                }
            }
        } else {
            // Blocks the caller until the source ends, and use closes the Okio source;
            // IOExceptions pass through unchanged, and any other failure is wrapped in
            // WrappedIOException.
            try {
                bodyProvider().toInputStream().source().use { source ->
                    sink.writeAll(source)
                }
            } catch (e: IOException) {
                throw e
            } catch (t: Throwable) {
                throw WrappedIOException(t)
            }
        }
    }
}
