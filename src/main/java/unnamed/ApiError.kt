/*
 * Sealed set of four API error kinds that all expose a code and the request URL, so a when over
 * ApiError can cover every case; each kind also keeps the optional message, raw data, response
 * body and throwable that came with the failure.
 */
package unnamed

internal sealed class ApiError {
    abstract val code: String
    abstract val requestUrl: String

    data class TokenInvalid(
        override val code: String,
        val message: String?,
        val dataRaw: String?,
        override val requestUrl: String,
        val responseBody: String?,
        val throwable: Throwable? = null
    ) : ApiError()

    data class HighFrequencyIp(
        override val code: String,
        val message: String?,
        val dataRaw: String?,
        override val requestUrl: String,
        val responseBody: String?,
        val throwable: Throwable? = null
    ) : ApiError()

    /**
     * Carries the same fields as the other kinds plus regionObjRaw, the only field that belongs to
     * one kind alone.
     */
    data class RegionError(
        override val code: String,
        val message: String?,
        val dataRaw: String?,
        override val requestUrl: String,
        val responseBody: String?,
        val throwable: Throwable? = null,
        val regionObjRaw: String?
    ) : ApiError()

    data class Default(
        override val code: String,
        val message: String?,
        val dataRaw: String?,
        override val requestUrl: String,
        val responseBody: String?,
        val throwable: Throwable? = null
    ) : ApiError()
}
