/*
 * Turns the engine's request description into an OkHttp Request and streams OkHttp response bytes
 * back out as a ByteSource. buildOkHttpRequest sets the URL, copies the headers, converts the body
 * only for methods OkHttp lets carry one, and then builds the request. Body conversion branches on
 * the OutgoingBody kind and unwraps Wrapper bodies recursively. readToChannel pumps a
 * BufferedSource into a producer coroutine and turns socket timeouts into the engine's timeout
 * exception.
 */
package unnamed

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.HttpMethod
import okio.BufferedSource

/**
 * Bytes are sent from memory with their content type. Source and Stream are sent as streaming
 * bodies; Stream runs writeTo in a producer coroutine and exposes that as a byte source. Empty
 * gives a zero-length body with no media type.
 */
private fun OutgoingBody.toRequestBody(context: CoroutineContext, engineConfig: HttpClientConfig): RequestBody =
    when (this) {
        is OutgoingBody.Bytes -> {
            val content = bytes()
            content.toRequestBody(contentType().toString().toMediaType(), 0, content.size)
        }

        is OutgoingBody.Source ->
            StreamingRequestBody(context, contentLength, engineConfig.isDuplexStreamingEnabled) { source() }

        is OutgoingBody.Stream ->
            StreamingRequestBody(context, contentLength, engineConfig.isDuplexStreamingEnabled) {
                LogScope.produce(context) {
                    this@toRequestBody.writeTo(sink())
                }.asByteSource()
            }

        is OutgoingBody.Empty -> ByteArray(0).toRequestBody(null, 0, 0)

        is OutgoingBody.Wrapper -> wrapped().toRequestBody(context, engineConfig)
    }

internal fun buildOkHttpRequest(requestData: RequestData, context: CoroutineContext, engineConfig: HttpClientConfig): Request {
    val request = Request.Builder()
    request.url(requestData.url.toString())

    // Content-Length headers are dropped when the method may carry a body and the body reports a
    // known terminal result. The key match is exact and case-sensitive.
    val hasKnownTerminalEmptyBody = !requestData.method.hasNoBody() && requestData.body.isKnownTerminalResult()
    requestData.headers.forEachHeader(requestData.body) { key, value ->
        if (!hasKnownTerminalEmptyBody || key != "Content-Length") {
            request.addHeader(key, value)
        }
    }

    // OkHttp's method() throws if a body is given to a method that forbids one, such as GET, or if
    // a method that requires one, such as POST, gets null.
    val body = if (HttpMethod.permitsRequestBody(requestData.method.value)) {
        requestData.body.toRequestBody(context, engineConfig)
    } else {
        null
    }

    request.method(requestData.method.value, body)

    return request.build()
}

/**
 * Only SocketTimeoutException is replaced. Every other throwable passes through unchanged.
 */
private fun Throwable.mapSocketTimeout(requestData: RequestData): Throwable =
    if (this is SocketTimeoutException) timeoutException(requestData, this) else this

internal fun OkHttpClient.Builder.applyClientTimeouts(timeouts: TimeoutConfig): OkHttpClient.Builder {
    timeouts.connectMillis?.let { connectTimeout(it.toMillis(), TimeUnit.MILLISECONDS) }

    // The read timeout value also sets the write timeout. A null field leaves OkHttp's default in
    // place.
    timeouts.readMillis?.let { timeout ->
        val readTimeout = timeout.toMillis()
        readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        writeTimeout(timeout.toMillis(), TimeUnit.MILLISECONDS)
    }
    return this
}

internal fun BufferedSource.readToChannel(
    context: CoroutineContext,
    requestData: RequestData
): ByteSource = LogScope.produce(context) {
    val source = this@readToChannel
    // use closes the source when the loop ends or when an exception escapes.
    source.use {
        var lastRead = 0
        // lastRead starts at 0 so the first pass runs. A read of -1 (end of stream), a closed
        // source or an inactive context stops the loop.
        while (source.isOpen && context.isActive && lastRead >= 0) {
            sink().write { buffer ->
                lastRead = try {
                    source.read(buffer)
                } catch (cause: Throwable) {
                    // Prefer the job's cancellation cause over the read failure
                    throw (runCatching { context.job.getCancellationException() }.getOrNull() ?: cause)
                        .mapSocketTimeout(requestData)
                }
            }
            // Each chunk is flushed right away, so the consumer gets data as it arrives.
            sink().flush()
        }
    }
}.asByteSource()
