/*
 * Models three kinds of request failure, each holding the request path, its URL and an optional
 * cause, so `when` can match them exhaustively.
 */
package unnamed

sealed class RequestError {
    data class Timeout(
        val requestPath: String,
        val requestUrl: String,
        val cause: Throwable?,
    ) : RequestError()

    data class ConnectFailure(
        val requestPath: String,
        val requestUrl: String,
        val cause: Throwable?,
    ) : RequestError()

    data class ParseFailure(
        val requestPath: String,
        val requestUrl: String,
        val cause: Throwable?,
    ) : RequestError()
}
