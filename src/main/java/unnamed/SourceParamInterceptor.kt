/*
 * An OkHttp interceptor that adds a "source" parameter with the fixed value 101 to outgoing
 * requests, unless one is already present. It does this only for clients built with
 * DomainHttpType.TRADE2_HTTPS. POST bodies are rewritten by content type: form fields for
 * url-encoded bodies and a JSON key for JSON bodies. GET requests get a query parameter instead,
 * while other methods and body types pass through unchanged. Each helper returns either a rebuilt
 * request or the original, and intercept passes that result to chain.proceed once.
 */
package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class SourceParamInterceptor(
    private val domainType: DomainHttpType
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        if (domainType != DomainHttpType.TRADE2_HTTPS) {
            return chain.proceed(originalRequest)
        }

        // Holds the HTTP method, not the URL. It is handed to the helpers so the rebuilt request
        // keeps the same method.
        val url = originalRequest.method
        // Empty when there is no body, so neither content-type branch below matches.
        val contentType = originalRequest.body?.contentType()?.toString() ?: ""
        val sourceParam = 101

        // Chỉ xử lý POST requests
        if (url.equals("POST", ignoreCase = true) && originalRequest.body != null) {
            // Map parameters
            val paramsMap: MutableMap<String, Int> = HashMap()
            paramsMap[PARAM_SOURCE] = sourceParam

            // Matching uses contains, so a value such as "application/json; charset=utf-8" still
            // selects the JSON branch.
            val newRequest = when {
                contentType.contains("application/x-www-form-urlencoded") -> {
                    handleFormDataRequest(originalRequest, paramsMap, url)
                }

                contentType.contains("application/json") -> {
                    handleJsonRequest(originalRequest, paramsMap, url, contentType)
                }

                else -> {
                    originalRequest
                }
            }

            return chain.proceed(newRequest)
        }
        // Xử lý GET requests
        else if (url.equals("GET", ignoreCase = true)) {
            val newRequest = addQueryParamsToGetRequest(originalRequest)
            return chain.proceed(newRequest)
        }

        return chain.proceed(originalRequest)
    }


    private fun handleFormDataRequest(
        originalRequest: Request,
        paramsMap: Map<String, Int>,
        method: String
    ): Request {

        // If the body is not a FormBody, the cast yields null and the rebuilt form holds only the
        // added parameter.
        val formParamsBefore = originalRequest.body as? FormBody
        val builder = FormBody.Builder()

        var containsUserAgent = false

        formParamsBefore?.run {
            for (i in 0 until this.size) {
                val name = this.encodedName(i)
                // addEncoded keeps the already-encoded name and value, so existing fields are not
                // encoded twice.
                builder.addEncoded(name, this.encodedValue(i))
                if (name == PARAM_SOURCE) containsUserAgent = true
            }
        }

        //nếu ko chưa param cần thêm thì tự add tất cả param cần thêm
        if (!containsUserAgent) {
            for ((key, value) in paramsMap) {
                builder.add(key, value.toString())
            }
        }

        val newBody = builder.build()
        // The rebuilt FormBody replaces the old body and carries the form-urlencoded content type.
        return originalRequest.newBuilder().method(method, newBody).build()
    }


    private fun handleJsonRequest(
        originalRequest: Request,
        paramsMap: Map<String, Int>,
        method: String,
        contentType: String
    ): Request {
        return try {
            val buffer = Buffer()
            // Copies the body bytes into a buffer so they can be parsed as UTF-8 JSON.
            originalRequest.body?.writeTo(buffer)

            // An empty body becomes an empty object, so a blank JSON POST is sent as
            // {"source":101}.
            var jsonBody: JSONObject =
                if (buffer.size > 0) JSONObject(buffer.readUtf8()) else JSONObject()

            if (!jsonBody.has(PARAM_SOURCE)) {
                for ((key, value) in paramsMap) {
                    jsonBody.put(key, value)
                }
                // The new body is encoded with the original content-type string, which keeps any
                // charset parameter.
                val newBody = jsonBody.toString()
                    .toRequestBody(contentType.toMediaType())

                originalRequest.newBuilder().method(method, newBody).build()

            } else {
                originalRequest
            }

        } catch (_: Exception) {
            // Reached when parsing or writing fails, for example when the body is a JSON array, so
            // the request goes out unchanged.
            originalRequest
        }
    }


    private fun addQueryParamsToGetRequest(originalRequest: Request): Request {
        val originalHttpUrl: HttpUrl = originalRequest.url

        val httpUrl: HttpUrl.Builder = originalHttpUrl.newBuilder()

        var containsUserAgent = false

        // Stops at the first query name equal to "source", whatever its value.
        for (index in 0 until originalHttpUrl.querySize) {
            val name = originalHttpUrl.queryParameterName(index)
            if (name == PARAM_SOURCE) {
                containsUserAgent = true
                break
            }
        }

        //nếu ko chưa param cần thêm thì tự add tất cả param cần thêm
        val paramsMap: MutableMap<String, Int> = HashMap()
        paramsMap[PARAM_SOURCE] = 101

        // For example, /orders?id=5 becomes /orders?id=5&source=101, while /orders?source=2 is
        // left as is.
        if (!containsUserAgent) {
            for ((key, value) in paramsMap) {
                httpUrl.addQueryParameter(key, value.toString())
            }
        }

        // Create new request with updated URL
        return originalRequest.newBuilder()
            .url(httpUrl.build())
            .build()
    }

    companion object {
        /**
         * The parameter name that every branch checks for before adding it.
         */
        private const val PARAM_SOURCE = "source"
    }
}
