/*
 * Timeout failure that records the URL and the configured request timeout. Both secondary
 * constructors read these from a builder or from built request data.
 */
package unnamed

import java.io.IOException

/**
 * Thrown when a request timeout has expired.
 */
class RequestTimeoutException(
    private val url: String,
    private val timeoutMillis: Long?,
    cause: Throwable? = null
) : IOException("Request timeout has expired [url=$url, request_timeout=${timeoutMillis ?: "unknown"} ms]", cause),
    CopyableThrowable<RequestTimeoutException> {
    /**
     * The copy keeps the same url, timeout and cause.
     */
    override fun createCopy(): RequestTimeoutException =
        RequestTimeoutException(url, timeoutMillis, cause)

    /**
     * The timeout is read from TimeoutCapability, so it is null when that capability is absent. No
     * cause is attached.
     */
    constructor(builder: RequestBuilder) : this(
        builder.url.buildString(),
        builder.getCapability(TimeoutCapability)?.requestTimeoutMillis
    )
    constructor(requestData: RequestData) : this(
        requestData.url.toString(),
        requestData.getCapability(TimeoutCapability)?.requestTimeoutMillis
    )
}
