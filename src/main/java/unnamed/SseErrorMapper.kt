/*
 * Maps any throwable to an SseError, taking the status code and response body only from an
 * ApiException3.
 */
package unnamed

/** 将异常转换为用户可读的 SSE 错误，附带解析出的 HTTP 状态码（如 404）。 */
object SseErrorMapper {
    suspend fun toSseError(e: Throwable): SseError = resolveSseError(e)
    suspend fun resolveSseError(e: Throwable): SseError {
        if (e is ApiException3) {
            val code = e.response?.httpInfo?.statusCode
            // 读取响应体失败时忽略
            val body = runCatching { e.response?.let { it.readBody() } }.getOrNull()
            // For example, code 404 with message "Not Found" gives "HTTP 404 — Not Found"; with
            // neither, the fallback text is used.
            val msg = listOfNotNull(code?.let { "HTTP $it" }, e.message)
                .joinToString(" — ")
                .ifEmpty { "SSE handshake error" }
            return SseError(code, msg, body)
        }
        // Other throwables carry only a message.
        return SseError(message = e.message ?: "SSE error")
    }
}
