/*
 * Opens a server-sent-events session through HttpClientSse.session and exposes the incoming
 * records as a cold Flow of SseEvent. Each collection builds the request from the configured and
 * per-request headers and applies an idle timeout to the incoming stream. A timeout is turned into
 * SdkException.SseIdleTimeoutError, and each record is mapped with mapEvent. The whole pipeline
 * runs on Dispatchers.Default.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import unnamed.HttpMethod3 as HttpMethod2
import io.ktor.client.request.HttpRequestBuilder

class SseClient(
    private val config: RequestOptions2,
    private val httpClient: HttpClient,
    val onComplete: (() -> Unit)? = null,
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun stream(request: SseRequest): Flow = flow {
        // POST stays POST, and any other method becomes GET.
        val method = when (request.method) {
            HttpMethod2.POST -> HttpMethod3.POST
            else -> HttpMethod3.GET
        }
        val url = request.url
        HttpClientSse.session(
            httpClient,
            url,
            { buildHeaders(method, request, it) },
        ) { session ->
            session.incoming
                .timeout(request.timeout.milliseconds)
                .catch { cause ->
                    if (cause is FlowTimeoutException) {
                        throw SdkException.SseIdleTimeoutError(
                            url = url,
                            timeoutMs = request.timeout,
                            cause = cause,
                        )
                    }
                    // Any other failure is rethrown unchanged.
                    throw cause
                }
                .buffer()
                .collect { emit(it.mapEvent()) }
        }
    }.flowOn(Dispatchers.Default)

    private fun buildHeaders(method: HttpMethod3, request: SseRequest, builder: HttpRequestBuilder) {
        builder.method = method
        // Request headers come second in the map sum, so on a duplicate key the request's value
        // replaces the configured one.
        for ((k, v) in config.headers + request.headers) {
            AnalyticsHelper.addHeaderIfPresent(builder, k, v)
        }
        request.lastEventId?.let { AnalyticsHelper.addHeaderIfPresent(builder, "Last-Event-ID", it) }
        // A body is sent as JSON only when one is present. Without a body, no content type is set.
        request.body?.let { body ->
            MessageProperties.contentType(builder, ContentType.Application.Json)
            builder.setBody(body)
        }
    }

    /**
     * Fields are renamed: name becomes event, code becomes id, timestamp becomes retry, and a null
     * id becomes empty data.
     */
    private fun StatusRecord.mapEvent(): SseEvent {
        return SseEvent(
            event = name,
            data = id ?: "",
            id = code,
            retry = timestamp,
        )
    }
}
