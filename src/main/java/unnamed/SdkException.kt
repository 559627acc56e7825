package unnamed

/**
 * SDK exception hierarchy mapping network layer errors into business semantics.
 *
 * [errorCode] classifies the error as an [ErrorCode] value.
 *
 * [errorCodeName] returns the enum name (e.g. "BUSINESS_ERROR"). Use
 * when you want a readable string instead of the enum value.
 *
 * Subtypes:
 * - Distinct classes can carry structured fields (e.g. [HttpError] has `statusCode`).
 * - [BusinessError] uses a String `code` so the business caller can do
 *   `when (code) { "INSUFFICIENT_BALANCE" -> ... }` with no mapping table.
 * - [SseIdleTimeout] separates SSE stream stalls from plain timeouts,
 *   giving the caller a distinct branch.
 */
public sealed class SdkException(
    override val message: String?,
    override val cause: Throwable? = null,
    public val errorCode: ErrorCode = ErrorCode.UNKNOWN,
) : Exception(message, cause) {

    /** Readable name of [errorCode] (e.g. "BUSINESS_ERROR"). */
    public val errorCodeName: String get() = errorCode.name

    /** Error not mapped to any other type. */
    public data class Unknown(
        override val message: String?,
        override val cause: Throwable? = null,
    ) : SdkException(message, cause, ErrorCode.UNKNOWN)

    /**
     * Error reported by the business layer. The String code preserves
     * the server's exact value so business callers can decode their own
     * error space without a lookup table.
     */
    public data class BusinessError(
        /** Business error code as the server sent it (e.g. `"INSUFFICIENT_BALANCE"`). */
        val code: String?,
        override val message: String?,
        override val cause: Throwable? = null,
    ) : SdkException(message, cause, ErrorCode.BUSINESS_ERROR)

    /**
     * HTTP-level failure. The exposed [errorCode] is split by
     * `[400,500) → HTTP_CLIENT_ERROR`, any other status → `HTTP_SERVER_ERROR`.
     * The exact [statusCode] stays accessible as a structured field for
     * finer-grained switches. Without a message, the base message is
     * "HTTP <statusCode>".
     */
    public data class HttpError(
        val statusCode: Int,
        override val message: String?,
        override val cause: Throwable? = null,
    ) : SdkException(
        message = message ?: "HTTP $statusCode",
        cause = cause,
        errorCode = if (statusCode in 400..499) ErrorCode.HTTP_CLIENT_ERROR
                    else ErrorCode.HTTP_SERVER_ERROR,
    )

    /** Failure to connect. */
    public data class ConnectError(
        override val message: String?,
        override val cause: Throwable? = null,
    ) : SdkException(message, cause, ErrorCode.CONNECT_ERROR)

    /**
     * Call timeout for a regular stream/request. For SSE stall
     * disconnections use [SseIdleTimeout] instead.
     */
    public data class Timeout(
        override val message: String?,
        override val cause: Throwable? = null,
    ) : SdkException(message, cause, ErrorCode.TIMEOUT)

    /**
     * SSE stream received no frame for [timeoutMs] milliseconds.
     * Separated from [Timeout] so callers can branch on the stall
     * specifically.
     */
    public data class SseIdleTimeout(
        val url: String,
        val timeoutMs: Long,
        override val cause: Throwable? = null,
    ) : SdkException(
        message = "SSE idle timeout: no frame received within ${timeoutMs}ms, url=$url",
        cause = cause,
        errorCode = ErrorCode.SSE_IDLE_TIMEOUT,
    )

    /** Response body failed to decode into the expected shape. */
    public data class ParseError(
        override val message: String?,
        override val cause: Throwable? = null,
    ) : SdkException(message, cause, ErrorCode.PARSE_ERROR)
}
