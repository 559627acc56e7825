/*
 * Times every HTTP call through the chain and passes its URL, status, I/O error, duration, source
 * and eventid header to RequestSender.c, whether the call succeeds or fails.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class ReportingInterceptor(
    private val reportSource: String = "native"
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val eventId = request.header("eventid")

        // Stays -1 when proceed throws, so failed calls are reported without a status.
        var statusCode = -1
        var ioError: IOException? = null
        val beginTime = System.nanoTime()

        return try {
            val response = chain.proceed(request)
            statusCode = response.code
            response
        } catch (error: IOException) {
            ioError = error
            // Rethrown unchanged after being kept for the report.
            throw error
        } finally {
            val durationMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - beginTime)
            // Reporting errors are swallowed so they never replace the response or the original
            // exception.
            try {
                RequestSender.c(url, statusCode, ioError, durationMs, reportSource, eventId)
            } catch (_: Exception) {
            }
        }
    }
}
