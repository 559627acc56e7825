/*
 * Converts an OkHttp Request into a DomainRequest for internal dispatch. buildDispatchRequest
 * reads the body as UTF-8 and, only for TRADE2_HTTPS, adds a source value when absent: to the
 * query of GET URLs and to form or JSON bodies of POST requests. Headers are merged from the
 * request minus transport headers, then auth tokens, content type and the domain type name.
 */
package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import unnamed.HttpMethod3 as HttpMethod2

class HttpRequestHelper {

    companion object {

        /**
         * Missing tokens become empty strings, and xtoken stays empty unless LoginStateHolder
         * reports a login.
         */
        fun buildAuthHeaders(): Map<String, String> = mapOf(
            "app-token"   to (LoginStateHolder.appToken() ?: ""),
            "xtoken"      to (if (LoginStateHolder.isLoggedIn()) LoginStateHolder.xToken() ?: "" else ""),
            "st-token"    to (LoginStateHolder.stSession().stToken() ?: ""),
            "trade-token" to (LoginStateHolder.tradeToken() ?: ""),
        )

        fun prepareBody(method: String, contentType: String, body: String?): String? {
            // Non-POST methods and null bodies pass through unchanged; content types match by
            // substring, so "application/json; charset=utf-8" still counts as JSON.
            if (!method.equals("POST", ignoreCase = true) || body == null) return body
            return when {
                contentType.contains("application/x-www-form-urlencoded") -> appendSourceParam(body)
                contentType.contains("application/json") -> addJsonSourceField(body)
                else -> body
            }
        }

        fun ensureSourceParam(url: HttpUrl): HttpUrl =
            if (url.queryParameter("source") != null) url else url.newBuilder()
                .addQueryParameter("source", "101")
                .build()

        fun contentTypeHeaders(contentType: String): Map<String, String> =
            if (contentType.isNotBlank()) mapOf("Content-Type" to contentType) else emptyMap()

        fun appendSourceParam(body: String): String {
            val parts = body.split("&")
            // Example: "a=1&source=7" is returned as is, "a=1" becomes "a=1&source=101", and ""
            // becomes "source=101".
            if (parts.any { it.startsWith("source=") }) return body
            return body + (if (body.isEmpty()) "" else "&") + "source=101"
        }

        fun addJsonSourceField(body: String): String {
            return try {
                // A blank body becomes {"source":101}; a body that is not a JSON object makes
                // parsing throw, and the body is then returned unchanged.
                val json = if (body.isBlank()) JSONObject() else JSONObject(body)
                if (!json.has("source")) json.put("source", 101)
                json.toString()
            } catch (_: Throwable) {
                body
            }
        }

        fun readBodyAsString(body: RequestBody): String {
            val buffer = Buffer()
            body.writeTo(buffer)
            return buffer.readUtf8()
        }

        fun headersToMap(headers: Headers): Map<String, String> = headers
            .names()
            .filterNot { it in excludedHeaders }
            .associateWith { headers[it].orEmpty() }

        fun parseHttpMethod(method: String): HttpMethod2 {
            // Uppercasing lets "post" map to POST; any other method throws IllegalStateException
            // through error.
            return when (method.uppercase()) {
                "GET" -> HttpMethod2.GET
                "PUT" -> HttpMethod2.PUT
                "POST" -> HttpMethod2.POST
                "PATCH" -> HttpMethod2.PATCH
                "DELETE" -> HttpMethod2.DELETE
                else -> error("KmpDispatchingCallFactory 不支持的 HTTP 方法：$method")
            }
        }

        fun buildDispatchRequest(request: Request, type: DomainHttpType): DomainRequest {
            val contentType = request.body?.contentType()?.toString().orEmpty()
            val body = request.body?.let { readBodyAsString(it) }
            val processedUrl = if (type == DomainHttpType.TRADE2_HTTPS && request.method.equals("GET", ignoreCase = true)) {
                ensureSourceParam(request.url)
            } else {
                request.url
            }
            val processedBody = if (type == DomainHttpType.TRADE2_HTTPS) prepareBody(request.method, contentType, body) else body
            return DomainRequest(
                url = processedUrl.toString(),
                method = parseHttpMethod(request.method),
                headers = headersToMap(request.headers) + buildAuthHeaders() + contentTypeHeaders(contentType) + mapOf(
                    "X-Kmp-Internal-Domain-Type" to type.name,
                ),
                body = processedBody,
                isInternal = true,
            )
        }

        /**
         * Transport headers dropped before dispatch, compared by exact case.
         */
        private val excludedHeaders: Set<String> = setOf(
            "Content-Length",
            "Host",
            "Connection",
            "Transfer-Encoding",
        )
    }
}
