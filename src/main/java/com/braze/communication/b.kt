/*
 * Sends a JSON body as a POST over HttpURLConnection and wraps the status code, headers and parsed
 * JSON reply in an HttpConnectorResult. The public method opens and writes the connection through
 * the private URL extension, then reads the response. The connect timeout is fixed at 15 seconds,
 * and the read timeout comes from the constructor argument. Any exception, including a body that
 * is not valid JSON, is logged and gives a result with no JSON.
 */
package com.braze.communication

import android.net.TrafficStats
import com.braze.requests.util.c
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.l
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal class b(private val a: Int) {

    fun a(request: c, headers: HashMap<String, String>, json: JSONObject): HttpConnectorResult {
        // Tags this thread's network traffic for TrafficStats accounting.
        TrafficStats.setThreadStatsTag(1337)

        // These stay -1 and empty if the failure happens before the response is read.
        var responseCode = -1
        var responseHeaders: Map<String, List<String>> = emptyMap()
        return try {
            val connection = request.c.a(json, headers)
            responseCode = connection.responseCode
            responseHeaders = l.a(connection.headerFields)
            val jsonResponse = com.braze.communication.a.a(connection).bufferedReader().use { it.readText() }
            HttpConnectorResult(responseCode, responseHeaders, JSONObject(jsonResponse))
        } catch (e: Exception) {
            brazelog(E, e) { "Failed request to [$request]" }
            // Keeps whatever status and headers were read before the failure.
            HttpConnectorResult(responseCode, responseHeaders)
        }
    }

    companion object {
        private val b: Int = TimeUnit.SECONDS.toMillis(15L).toInt()
    }

    @Throws(IOException::class)
    private fun URL.a(json: JSONObject, headers: HashMap<String, String>): HttpURLConnection {
        val jsonData = json.toString()
        val data = jsonData.toByteArray(Charset.forName("UTF-8"))
        val connection = g.a.a(this)
        headers.forEach {
            connection.setRequestProperty(it.key, it.value)
        }
        connection.connectTimeout = b
        connection.readTimeout = a
        connection.useCaches = false
        // Redirects are not followed, so a 3xx status is returned as the response code.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The length is the UTF-8 byte count, not the string length; multibyte characters make the
        // two differ.
        connection.setFixedLengthStreamingMode(data.size)
        connection.outputStream.use { os -> os.write(data) }
        return connection
    }
}
