package com.braze.communication

import org.json.JSONObject

/**
 * Result of an HTTP request.
 *
 * @property responseCode The HTTP response code.
 * @property responseHeaders The response headers.
 * @property jsonResponse The response body as a JSONObject.
 */
internal data class HttpConnectorResult(
    val responseCode: Int,
    val responseHeaders: Map<String, List<String>> = emptyMap(),
    val jsonResponse: JSONObject? = null
)
