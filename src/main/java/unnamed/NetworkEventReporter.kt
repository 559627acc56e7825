/*
 * Listens to one OkHttp call's events and reports them as a single "network_request_event" with
 * stage timings, connection details and failure codes. Each stage callback stores a
 * System.nanoTime() start and a later callback turns it into milliseconds, so the durations depend
 * on OkHttp calling the stages in order. A value of -1 means a stage started but never finished.
 * Connect, request and response failures go through recordFailure into the fail-stage fields, and
 * reportEvent falls back to the final exception's cause when they stay empty. The connection set
 * and info map are passed in and shared across reporters, which lets a later call tell a new
 * connection from a reused one. No field is reset on callStart, so one instance only tracks one
 * call.
 */
package unnamed

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit.NANOSECONDS
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class NetworkEventReporter(
    private val pipeline: String,
    private val clientId: String,
    private val connectionSet: MutableSet<Connection>,
    private val connectionInfoMap: MutableMap<Connection, ConnectionHttpDnsInfo>
) : EventListener() {

    /**
     * Stays 0 until response headers arrive, and reportEvent then reports response_ms and
     * response_bytes_received as -1.
     */
    private var statusCode: Int = 0
    private var callStartNanos: Long = 0
    private var dnsStartNanos: Long = 0
    /**
     * -1 after dnsStart until dnsEnd, so a lookup that never finished reads as -1 and can be
     * classed as DnsUnresolved.
     */
    private var dnsMs: Long = -1
    private var connectStartNanos: Long = 0
    /**
     * Set when request headers end and set again when the body ends, so time to first byte runs
     * from the last sent byte.
     */
    private var sendStartNanos: Long = 0
    private var secureStartNanos: Long = 0
    private var tcpMs: Long = -1
    private var sslMs: Long = -1
    private var ttfbMs: Long = -1
    private var connectionAcquiredNanos: Long = 0
    private var preRequestMs: Long = -1
    private var requestHeadersStartNanos: Long = 0
    private var requestSendMs: Long = -1
    private var responseHeadersStartNanos: Long = 0
    private var responseMs: Long = -1
    /**
     * Stays false when a pooled connection is reused, which makes reportEvent report tcp and ssl
     * as 0.
     */
    private var connectAttempted = false
    private var isNewConnection = false
    private var connectionAcquired = false
    private var connectionId = 0
    /**
     * These counters rise once per callback, so a value above 1 shows repeated attempts within the
     * call.
     */
    private var connectionAcquiredCount = 0
    private var dnsStartCount = 0
    private var connectStartCount = 0

    private var isIpDirect = false
    private var directIp = ""

    /**
     * Stays empty until a stage failure is recorded, and reportEvent uses that emptiness to decide
     * whether to fill it from the exception's cause.
     */
    private var failStageCode = ""
    private var failStageMessage = ""
    private var networkProtocol = ""
    /**
     * Remains "unknown" when no response headers arrive or the header is missing or blank.
     */
    private var contentEncoding = "unknown"
    private var responseBytesReceived: Long = -1


    /**
     * Only an exception whose class is exactly IOException goes through classifyFailure;
     * subclasses keep their class name, so a SocketTimeoutException records
     * "SocketTimeoutException". A later failure overwrites an earlier one.
     */
    fun recordFailure(error: IOException) {
        failStageCode = if (error::class.java.simpleName == "IOException") classifyFailure(error.message) else error::class.java.simpleName
        failStageMessage = error.message ?: ""
    }

    // Maps the message of a plain IOException to a short error code.
    fun classifyFailure(message: String?): String = when {
        message == null -> "IOException"
        // Checks run top to bottom, so a message containing both "canceled" and "unexpected end of
        // stream" yields "Canceled".
        message.contains("Canceled", ignoreCase = true) || message.contains("canceled", ignoreCase = true) -> "Canceled"
        // This compares the whole message, not a substring as the other checks do.
        message == NetworkMessages.noInternetMessage -> "SlowOrNoInternet"
        message.contains("unexpected end of stream") -> "UnexpectedEndOfStream"
        message.contains("\n not found") -> "Http1UnexpectedEof"
        message.contains("exhausted all routes") -> "ExhaustedRoutes"
        message.contains("FRAME_SIZE_ERROR") -> "Http2FrameSizeError"
        message.contains("TLS tunnel buffered too many bytes") -> "TlsTunnelOverflow"
        else -> "IOException"
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        recordFailure(ioe)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // Saved here because reportEvent treats statusCode 0 as "no response" and uses the value
        // for is_success.
        statusCode = response.code
        networkProtocol = response.protocol.toString()
        // A header of "GZIP" is stored as "gzip"; a missing or blank header gives "unknown".
        contentEncoding = response.header("Content-Encoding")
            ?.lowercase()
            ?.takeIf { it.isNotBlank() } ?: "unknown"
    }

    override fun responseHeadersStart(call: Call) {
        // Measured from the end of the request headers or body to the start of the response
        // headers.
        ttfbMs = NANOSECONDS.toMillis(System.nanoTime() - sendStartNanos)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        sslMs = NANOSECONDS.toMillis(System.nanoTime() - secureStartNanos)
    }

    override fun secureConnectStart(call: Call) {
        secureStartNanos = System.nanoTime()
        // TCP time is taken here so that it excludes the TLS handshake: connect at 100 ms and TLS
        // start at 130 ms give 30, and connectEnd keeps that value because tcpMs is no longer -1.
        tcpMs = NANOSECONDS.toMillis(secureStartNanos - connectStartNanos)
    }

    // Collects the timings and failure details of the call and tracks them as one event.
    fun reportEvent(call: Call, ex: IOException? = null) {
        // Nothing is reported unless the remote switch or either feature flag is on.
        if (!WrappedInput.isEnabled("android_au_network_event_enable") &&
            !FeatureFlags4.isFeatureOne && !FeatureFlags4.isFeatureTwo
        ) return
        val httpUrl = call.request().url
        val httpMethod = call.request().method
        val host = httpUrl.host
        val path = httpUrl.pathSegments.joinToString("/")

        val scheme = httpUrl.scheme
        val isHttpsRequest = scheme == "https"
        // dnsStartNanos is 0 when no lookup ran in this call; a lookup that started but never
        // ended reports -1.
        val dns = if (dnsStartNanos != 0L) dnsMs else 0L
        val tcp = if (connectAttempted) tcpMs else 0L
        // Plain http requests always report 0 for TLS.
        val ssl = if (connectAttempted && isHttpsRequest) sslMs else 0L
        // responseHeadersStartNanos is only set in responseBodyStart, so a response whose headers
        // arrived but whose body never started gives 0, and no headers at all gives -1.
        val response = when {
            statusCode == 0 -> -1L
            responseHeadersStartNanos == 0L -> 0L
            else -> responseMs
        }
        val ttfb = ttfbMs
        val bytesReceived = when {
            statusCode == 0 -> -1L
            responseHeadersStartNanos == 0L -> 0L
            else -> responseBytesReceived
        }
        val total = NANOSECONDS.toMillis(System.nanoTime() - callStartNanos)
        val pre = preRequestMs
        val send = requestSendMs
        val connectionState = when {
            !connectionAcquired -> "none"
            isNewConnection -> "new"
            else -> "reused"
        }
        // Needs no exception and a status from 200 to 399, so 304 counts as success and 404 does
        // not.
        val isSuccess = if (ex == null) statusCode in 200..<400 else false
        val isIOException = ex is IOException && ex !is ErrorResponseException
        // Only an exception of exactly class IOException whose message equals the no-internet
        // message counts here, and then its cause's name and message are reported.
        val slowConfirmed = isIOException && ex?.javaClass?.simpleName == "IOException" &&
            classifyFailure(ex?.message) == "SlowOrNoInternet"
        val slowCause = if (slowConfirmed) ex?.cause else null
        // Branch order sets the precedence: for an exception with no cause whose class is exactly
        // IOException and whose message contains "exhausted all routes", the code is
        // "ExhaustedRoutes".
        val errorCode = when {
            ex == null -> "HttpStatus"
            ex is ErrorResponseException -> ex.errorCode ?: ""
            slowCause != null -> slowCause::class.java.simpleName
            ex.javaClass.simpleName == "IOException" -> classifyFailure(ex.message)
            else -> ex::class.java.simpleName
        }
        val errorMsg = when {
            ex == null -> "status_code=$statusCode"
            slowCause != null -> slowCause.message ?: "status_code=$statusCode"
            // A no-internet failure without a cause gets this fixed text in place of its message.
            errorCode == "SlowOrNoInternet" -> "SlowOrNoInternet(-1009)"
            else -> ex.message ?: "status_code=$statusCode"
        }
        val reportCanceled = WrappedInput.isEnabled("android_au_network_report_canceled_exp")
        // Canceled calls are dropped without reporting unless the experiment switch is on.
        if (!reportCanceled && (errorCode.contains("Canceled", ignoreCase = true) || errorMsg.contains("Canceled", ignoreCase = true))) return

        // Used only when no stage callback recorded a failure, so stage detail wins over the final
        // exception's cause.
        if (!isSuccess && failStageCode.isEmpty() && ex != null) {
            val cause = ex.cause
            when {
                cause is IOException -> recordFailure(cause)
                cause != null -> {
                    failStageCode = cause::class.java.simpleName
                    failStageMessage = cause.message ?: ""
                }
                // With no cause to use, a lookup that started and never ended (dnsMs still -1) is
                // marked as unresolved DNS.
                dnsStartCount > 0 && dnsMs == -1L -> {
                    failStageCode = "DnsUnresolved"
                    failStageMessage = ex.message ?: ""
                }
            }
        }

        SensorsTracker.trackWithProperties("network_request_event", JSONObject().apply {
            put("host", host)
            put("path", path)
            put("method", httpMethod)
            put("dns_ms", dns)
            put("tcp_ms", tcp)
            put("ssl_ms", ssl)
            put("ttfb_ms", ttfb)
            put("pre_request_ms", pre)
            put("request_send_ms", send)
            put("response_ms", response)
            put("total_ms", total)
            put("is_success", if (isSuccess) 1 else 0)
            put("is_ip_direct", if (isIpDirect) 1 else 0)
            // Empty unless the connection's IP passed the direct-IP check.
            put("direct_ip", if (isIpDirect) directIp else "")
            // Is 1 whenever isNewConnection is false, so a call that never acquired a connection
            // also reports 1; connection_state tells "none" apart.
            put("is_reused_connection", if (!isNewConnection) 1 else 0)
            put("connection_state", connectionState)
            put("status_code", statusCode)
            put("network_protocol", networkProtocol)
            put("content_encoding", contentEncoding)
            put("response_bytes_received", bytesReceived)
            put("dns_start_count", dnsStartCount)
            put("connect_start_count", connectStartCount)
            put("connection_acquired_count", connectionAcquiredCount)
            put("is_network_available", if (NetworkStatus.isNetworkAvailable) 1 else 0)
            put("is_vpn", if (NetworkInfoUtils.hasVpn()) 1 else 0)
            // Error fields are only added for failed calls, and the stage fields only when one was
            // recorded.
            if (!isSuccess) {
                put("error_code", errorCode)
                put("error", errorMsg)
                if (failStageCode.isNotEmpty()) {
                    put("fail_stage_error_code", failStageCode)
                    put("fail_stage_error", failStageMessage)
                }
            }
            put("pipeline", pipeline)
            put("client_id", clientId)
            put("connection_id", connectionId)
            put("network_type", NetworkInfoUtils.getNetworkType())
            put("kmp_client_reused", WrappedInput.isEnabled("android_kmp_client_optimization_enable"))
            put("low_device", MmkvCaches.getLocalData().getInt("device_is_low_key", 0))
            put(
                "exp_report_canceled",
                if (reportCanceled) 1 else 0
            )
            put(
                "exp_domain_init_async",
                if (WrappedInput.isEnabled("android_domain_init_async_exp")) 1 else 0
            )
        })
    }

    override fun callEnd(call: Call) {
        // Exceptions thrown while building or sending the event are logged here so they do not
        // escape from the OkHttp callback.
        try {
            reportEvent(call)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        try {
            reportEvent(call, ioe)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    override fun callStart(call: Call) {
        callStartNanos = System.nanoTime()
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        // For https this was already set in secureConnectStart, so only plain connections are
        // timed here.
        if (tcpMs == -1L) {
            tcpMs = NANOSECONDS.toMillis(System.nanoTime() - connectStartNanos)
        }
        // A null or blank protocol keeps whatever was recorded earlier.
        protocol?.toString()?.takeIf { it.isNotBlank() }?.let { networkProtocol = it }
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        // Besides recording the failure, the failed host key and IP pair is passed to DnsResolver
        // together with the proxy and the error.
        recordFailure(ioe)
        val ip = inetSocketAddress.address?.hostAddress ?: ""
        val host = CallTracker.getCallKey(call, call.request().url.host)
        DnsResolver.onConnectFailure(host, ip, proxy, ioe)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // Cleared on every attempt so that after a route retry tcp and ssl only reflect the last
        // attempt.
        tcpMs = -1
        sslMs = -1
        connectAttempted = true
        connectStartCount++
        connectStartNanos = System.nanoTime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        connectionAcquired = true
        connectionAcquiredCount++
        connectionAcquiredNanos = System.nanoTime()
        // Identity hash of the connection object, reported so events that share a connection can
        // be grouped.
        connectionId = System.identityHashCode(connection)
        // add returns true only the first time the shared set sees this connection, which is what
        // marks it new; every later call on it is treated as reused.
        isNewConnection = connectionSet.add(connection)
        connection.protocol().toString().takeIf { it.isNotBlank() }?.let { networkProtocol = it }
        val host = CallTracker.getCallKey(call, call.request().url.host)
        val remoteIp = connection.route().socketAddress.address?.hostAddress ?: ""
        val connectionInfo = connectionInfoMap[connection]
        // A reused connection keeps its cached info only while it serves the same host.
        if (isNewConnection || connectionInfo == null) {
            // A new or uncached connection stores its host, remote IP and direct-IP flag so later
            // calls on it can read them.
            val isIpInDirect = DnsResolver.isRecentIp(host, remoteIp)
            connectionInfoMap[connection] = ConnectionHttpDnsInfo(host, remoteIp, isIpInDirect)
            isIpDirect = isIpInDirect
            directIp = remoteIp
        } else if (connectionInfo.ip == host) {
            isIpDirect = connectionInfo.isHttpDns
            directIp = connectionInfo.originHost
        } else {
            isIpDirect = DnsResolver.isRecentIp(host, remoteIp)
            directIp = remoteIp
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        dnsMs = NANOSECONDS.toMillis(System.nanoTime() - dnsStartNanos)
    }

    override fun dnsStart(call: Call, domainName: String) {
        // Reset so an unfinished lookup shows as -1.
        dnsMs = -1
        dnsStartCount++
        dnsStartNanos = System.nanoTime()
    }

    override fun requestBodyEnd(call: Call, request: Long) {
        sendStartNanos = System.nanoTime()
        // Overrides the value from requestHeadersEnd, so for a request with a body the send time
        // covers both headers and body.
        requestSendMs = NANOSECONDS.toMillis(sendStartNanos - requestHeadersStartNanos)
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        recordFailure(ioe)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        sendStartNanos = System.nanoTime()
        requestSendMs = NANOSECONDS.toMillis(sendStartNanos - requestHeadersStartNanos)
    }

    override fun requestHeadersStart(call: Call) {
        requestHeadersStartNanos = System.nanoTime()
        // Time between acquiring the connection and starting to write request headers.
        preRequestMs = NANOSECONDS.toMillis(requestHeadersStartNanos - connectionAcquiredNanos)
    }

    override fun responseBodyEnd(call: Call, response: Long) {
        // Covers body start to body end, and response carries the number of body bytes read.
        responseMs = NANOSECONDS.toMillis(System.nanoTime() - responseHeadersStartNanos)
        responseBytesReceived = response
    }

    override fun responseBodyStart(call: Call) {
        // Despite the field name, this stores the moment the body starts, which response_ms is
        // measured from.
        responseHeadersStartNanos = System.nanoTime()
    }
}
