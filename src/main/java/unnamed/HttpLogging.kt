/*
 * Prepares each outgoing Ktor request and, when detailed logging is on, logs the request and its
 * response, while also checking response bodies for error results. onRequest merges the configured
 * headers into the request, fills in an apiVer header if it is missing, and stores the start time.
 * onResponse builds the status and headers part of the response log and stores it in the call
 * attributes under responseBufferKey. transformResponseBody then reads the whole body, parses it,
 * adds the body to that stored log and writes the log out in its finally block, so the response is
 * logged only once its body has been read.
 */
package unnamed

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import kotlinx.serialization.encodeToString

private val traceKey: AttributeKey<TraceData> = AttributeKey("Trace")
/**
 * Written in onRequest and read in onResponse to compute the elapsed time; if it is absent, the
 * duration is shown as "?".
 */
private val requestStartTimeKey: AttributeKey<Long> = AttributeKey("RequestStartTime")
private val responseBufferKey: AttributeKey<StringBuilder> = AttributeKey("HttpLogResponseBuffer")

val networkInterceptorsPlugin: ClientPlugin<ScreenState> = createClientPlugin(
    name = "NetworkInterceptors",
    createConfiguration = ::ScreenState
) {
    // These config values are read once, when the plugin is installed; only the dynamic provider
    // is called again for each request.
    val immutableHeaderParams = pluginConfig.commonParams
    val mutableHeaderParamsProvider = pluginConfig.getDynamicCommonParams
    val extraHeaders = pluginConfig.customHeaders
    val apiVerResolver = pluginConfig.apiVersionResolver
    val logging = pluginConfig.httpLoggingConfig
    val httpCode = pluginConfig.errorMapper
    val httpCodeEventSink = pluginConfig.eventBus
    val httpCodeErrorReporter = pluginConfig.currentLocale

    onRequest { request, body ->
        val parms: Map<String, String> = mergeHeaders(immutableHeaderParams, extraHeaders, mutableHeaderParamsProvider)
        // containsKey here is case-sensitive, so a "user-agent" key still removes the default here
        // and is then re-added by the case-insensitive branch below.
        if (!parms.containsKey("User-Agent")) {
            request.headers.remove(HttpHeaders.UserAgent)
        }
        // Accept is always cleared, and it comes back only if the merged params supply it, because
        // the blank check below then passes.
        request.headers.remove(HttpHeaders.Accept)
        // User-Agent is always replaced, but other keys only fill headers that are blank, so
        // headers the caller set on the request win over the common params.
        parms.forEach { (key, value) ->
            if (key.equals(HttpHeaders.UserAgent, ignoreCase = true)) {
                request.headers.remove(key)
                request.headers.append(key, value)
            } else if (request.headers[key].isNullOrBlank()) {
                request.headers[key] = value
            }
        }
        val url = request.url.build()
        val apiVer = request.headers["apiVer"]
        // If the resolver throws or returns a blank string, the default is used; for example, a
        // resolver that throws for a URL falls back to DefaultApiVersion.resolve(url).
        if (apiVer.isNullOrBlank()) {
            val urlString = url.toString()
            val computed = apiVerResolver?.let { resolver ->
                runCatching { resolver(urlString) }.getOrNull()?.takeIf { it.isNotBlank() }
            } ?: DefaultApiVersion.resolve(urlString)
            request.headers["apiVer"] = computed
        }
        request.attributes.put(requestStartTimeKey, Clock.now())
        if (logging?.enabled == true && logging.level == HttpTraceLevel.DETAILED) {
            val masked = logging.maskSensitiveHeaders
            val banner = "🔵🔵🔵 📤 REQUEST 🔵🔵🔵"
            val log = buildString {
                appendLine(banner)
                appendLine("📤 --> ${request.method.value} ${request.url}")
                appendLine("📋 Headers")
                request.headers.entries().forEach { (key, values) ->
                    appendLine("    $key: ${headerValueForLog(key, values.joinToString("; "), masked)}")
                }
                // Only String and ByteArray bodies produce text, so other body types get no body
                // section and no --data-raw in the curl line.
                val bodyString = bodyToString(body)
                appendLine("CURL: ${toCurlCommand(request, masked, bodyString)}")
                bodyString?.let {
                    appendLine("--> request body")
                    appendBody(this, logging, it)
                }
                appendLine("🔵🔵🔵🔵🔵🔵🔵🔵🔵🔵🔵🔵🔵🔵🔵")
            }
            logging.logger(log.trimEnd())
        }
    }

    onResponse { response ->
        if (logging?.enabled == true && logging.level == HttpTraceLevel.DETAILED) {
            val startTime = response.call.attributes.getOrNull(requestStartTimeKey)
            val duration = startTime?.let { "${Clock.now() - it} ms" } ?: "?"
            val masked = logging.maskSensitiveHeaders
            val banner = "🟢🟢🟢 📥 RESPONSE 🟢🟢🟢"
            val buffer = StringBuilder().apply {
                appendLine(banner)
                appendLine("📥 ${getStatusEmoji(response.status.value)} <-- ${response.status.value} ${response.call.request.url} ($duration)")
                response.headers.entries().forEach { (key, values) ->
                    appendLine("    $key: ${headerValueForLog(key, values.joinToString("; "), masked)}")
                }
            }
            // The buffer is completed with the body once the response content is read.
            response.call.attributes.put(responseBufferKey, buffer)
        }
        // Runs for every response, whether or not logging is on; trace may be null.
        val trace = response.call.attributes.getOrNull(traceKey)
        finishTrace(trace)
    }

    // Returning null leaves the body untouched for other transformers. Otherwise the whole body is
    // read into memory.
    transformResponseBody { response, content, requestedType ->
        val shouldLogResponse = logging?.enabled == true && logging.level == HttpTraceLevel.DETAILED
        val shouldParseResult = httpCode != null || httpCodeEventSink != null
        if (!shouldLogResponse && !shouldParseResult) {
            return@transformResponseBody null
        }

        val originContext = response.call.attributes
        // This consumes the channel, so a replacement must be returned below.
        val bytes = content.readRemaining().readBytes()
        val responseBody = bytes.decodeToString()
        try {
            if (shouldParseResult) {
                val url = response.call.request.url.toString()
                val parsed = ResultParser.parseResponse(responseBody, url, httpCodeErrorReporter)
                if (parsed != null) {
                    val event = parsed.event
                    if (event != null) {
                        // DefaultError events are not sent to the event bus, but they still go to
                        // the error mapper.
                        if (event !is HttpCodeEvent.DefaultError && httpCodeEventSink != null) {
                            httpCodeEventSink.report(event)
                        }
                        if (httpCode != null) {
                            when (httpCode.invoke(event)) {
                                is HttpCodeResult.Handled -> Unit
                            }
                        }
                    }
                    if (parsed.isError) {
                        // If an error result has no throwable, checkNotNull throws
                        // IllegalStateException instead. In both cases the finally block still
                        // writes the log.
                        throw checkNotNull(parsed.throwable)
                    }
                }
            }
            if (shouldLogResponse) {
                val buffer = originContext.getOrNull(responseBufferKey)
                buffer?.let {
                    it.appendLine("<-- response body")
                    appendBody(it, logging!!, responseBody)
                }
            }
            // Only a String request receives the decoded text. Any other type gets a new channel
            // over the same bytes, so later deserialization still sees the full body.
            return@transformResponseBody if (requestedType.type == String::class) responseBody else ByteReadChannel(bytes)
        } finally {
            // Removing the buffer before logging ensures each response is logged once, even when
            // parsing throws.
            if (shouldLogResponse) {
                val buffer = originContext.getOrNull(responseBufferKey)
                if (buffer != null) {
                    originContext.remove(responseBufferKey)
                    val wrappedBody = buffer.also {
                        it.appendLine("🟢🟢🟢🟢🟢🟢🟢🟢🟢🟢🟢🟢🟢🟢🟢")
                    }
                    checkNotNull(logging).logger(wrappedBody.toString().trimEnd())
                }
            }
        }
    }
}

/**
 * Pretty-printing runs before truncation, and a max of 0 or less turns truncation off. For
 * example, with max 1000 and a 2500-char pretty result, the first 1000 chars are written, then
 * "... [truncated, total 2500 chars]".
 */
private fun appendBody(builder: StringBuilder, cfg: HttpLoggingConfig, raw: String) {
    var out = raw
    val max = cfg.maxBodyLogChars
    if (cfg.prettyPrintJsonBody) {
        out = prettyPrintJson(out)
    }
    if (max > 0 && out.length > max) {
        builder.appendLine(out.take(max))
        builder.appendLine("... [truncated, total ${out.length} chars]")
    } else if (out.isEmpty()) {
        builder.appendLine("")
    } else {
        out.lines().forEach { line: String -> builder.appendLine(line) }
    }
}

private fun StringBuilder.appendLine(value: String) {
    append(value)
    append('\n')
}

/**
 * Each header value becomes its own -H, with sensitive values masked. The body is single-quoted
 * for the shell, and the URL is double-quoted.
 */
private fun toCurlCommand(request: HttpRequestBuilder, maskSensitiveHeaders: Boolean, bodyString: String?): String {
    val parts = mutableListOf<String>()
    parts += "curl -X ${request.method.value}"
    request.headers.entries().forEach { (key, values) ->
        values.forEach { value ->
            parts += "-H \"$key: ${headerValueForLog(key, value, maskSensitiveHeaders)}\""
        }
    }
    if (!bodyString.isNullOrEmpty()) {
        parts += "--data-raw ${bodyString.shellQuote()}"
    }
    parts += "\"${request.url}\""
    return parts.joinToString(" ")
}

/**
 * Returns the input unchanged if it is blank or is not valid JSON; the output format follows the
 * settings of JsonProvider.json.
 */
private fun prettyPrintJson(input: String): String {
    val trimmed = input.trim()
    if (trimmed.isEmpty()) return input
    return runCatching {
        val element = JsonProvider.json.parseToJsonElement(trimmed)
        JsonProvider.json.encodeToString(element)
    }.getOrElse {
        input
    }
}

/**
 * Only 2xx and 4xx get their own marks, so 1xx, 3xx and 5xx all show ❌.
 */
private fun getStatusEmoji(statusCode: Int): String = when (statusCode) {
    in 200..299 -> "✅"
    in 400..499 -> "⚠️"
    else -> "❌"
}

/**
 * Matching is by substring on the lowercased name, so "X-Auth-Token" and "Authorization" both
 * become "***".
 */
private fun headerValueForLog(headerName: String, value: String, maskSensitiveHeaders: Boolean): String {
    if (!maskSensitiveHeaders) return value
    val normalized = headerName.lowercase()
    val isSensitive = normalized.contains("authorization") ||
        normalized.contains("token") ||
        normalized.contains("xtoken") ||
        normalized.contains("set-cookie")
    return if (isSensitive) "***" else value
}

/**
 * Later sources overwrite earlier ones: common, then dynamic, then custom. For example, common
 * {A:1}, dynamic {A:2} and custom {A:" 3 "} give A=3. Only custom entries are checked for blanks
 * and trimmed.
 */
private fun mergeHeaders(
    commonParams: CommonParams?,
    customHeaders: Map<String, String>,
    dynamic: (() -> CommonParams?)?
): Map<String, String> {
    val out = LinkedHashMap<String, String>()
    commonParams?.headers?.forEach { (k, v) -> out[k] = v }
    dynamic?.invoke()?.headers?.forEach { (k, v) -> out[k] = v }
    customHeaders.forEach { (k, v) ->
        if (k.isNotBlank() && v.isNotBlank()) {
            out[k] = v.trim()
        }
    }
    return out
}

/**
 * Empty content maps to null, so an empty body is treated as no body.
 */
private fun bodyToString(body: Any?): String? {
    return when (body) {
        is String -> body.takeIf { it.isNotEmpty() }
        is ByteArray -> body.decodeToString().takeIf { it.isNotEmpty() }
        else -> null
    }
}

/**
 * Wraps the string in single quotes and turns each ' into '\'' so the shell reads it back
 * literally; for example, it's becomes 'it'\''s'.
 */
private fun String.shellQuote(): String =
    "'${replace("'", "'\\''")}'"
