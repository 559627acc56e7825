/*
 * Writes JSON event logs for domain switches, health checks and HTTP, web and websocket requests
 * through LogReporter2 under the tag DomainLogger. Each event is a map of its own fields merged
 * with common network diagnostics from buildCommonParams. Every event except the websocket request
 * carries a websocket_status, built from states recorded by setConnectionState. Only the domain
 * switch goes out through logInfo; the rest use logError. classifyError turns a throwable's cause
 * chain into a short reason string for callers to pass in.
 */
package unnamed

import com.quavalor.vau.common.util.GsonUtil
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLException
import unnamed.LogReporter2 as VauLoggerUtil

object DomainLogger {

    /**
     * Latest status per connection key. Being a ConcurrentHashMap, writes in setConnectionState
     * and reads in resolveWsStatus need no extra locking across threads.
     */
    private val connectionStates = ConcurrentHashMap<String, String>()

    /**
     * Status from the most recent setConnectionState call for any key. Being volatile, readers on
     * other threads see the newest write. resolveWsStatus uses it only when no key reports
     * "Connected".
     */
    @Volatile
    private var lastConnectionStatus: String = "unknown"

    fun setConnectionState(key: String, status: String) {
        connectionStates[key] = status
        lastConnectionStatus = status
    }

    /**
     * NetworkInfoUtils is queried afresh on each call. The VPN flag becomes 0 or 1 through toInt,
     * and DNS servers are joined with commas, so an empty list gives an empty string.
     */
    fun buildCommonParams(includeWsStatus: Boolean): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        if (includeWsStatus) {
            params["websocket_status"] = resolveWsStatus()
        }
        params["use_vpn"] = NetworkInfoUtils.hasVpn().toInt()
        params["mobile_signal_strength"] = NetworkInfoUtils.getCellSignalLevel()
        params["wifi_signal_strength"] = NetworkInfoUtils.getWifiSignalLevel()
        params["dns_info"] = NetworkInfoUtils.getDnsServers().joinToString(",")
        return params
    }

    fun resolveWsStatus(): String {
        // Any key in "Connected" wins over the last write. Example: with a set to "Connected" and
        // then b set to "Closed", this gives "Connected"; with only a set to "Closed", it gives
        // "Closed". Before any call, it gives "unknown".
        return if (connectionStates.values.any { it == "Connected" }) {
            "Connected"
        } else {
            lastConnectionStatus
        }
    }

    fun logDomainSwitch(
        biz: String,
        region: String,
        oldDomain: String,
        newDomain: String,
        state: String,
        pipeline: String = "native"
    ) {
        val params = mutableMapOf<String, Any>(
            "event" to "domain_switch",
            "biz" to biz,
            "region" to region,
            "old_domain" to oldDomain,
            "new_domain" to newDomain,
            "state" to state
        )
        params.putAll(buildCommonParams(includeWsStatus = true))
        // pipeline is put after the common params are merged, so nothing merged can replace it.
        params["pipeline"] = pipeline
        VauLoggerUtil.logInfo(GsonUtil.toJson(params), "DomainLogger")
    }

    fun logHealthCheck(
        domain: String,
        biz: String,
        region: String,
        errorCode: Int,
        errorMsg: String,
        pipeline: String = "native"
    ) {
        val params = mutableMapOf<String, Any>(
            "event" to "domain_health_check",
            "domain" to domain,
            "error_code" to errorCode,
            "fail_reason" to errorMsg,
            "biz" to biz,
            "region" to region
        )
        params.putAll(buildCommonParams(includeWsStatus = true))
        params["pipeline"] = pipeline
        VauLoggerUtil.logError(GsonUtil.toJson(params), "DomainLogger")
    }

    fun logHttpRequest(
        apiUrl: String,
        timeout: Boolean,
        biz: String,
        region: String,
        domain: String,
        errorMsg: String,
        pipeline: String = "native"
    ) {
        val params = mutableMapOf<String, Any>(
            "event" to "domain_http_request",
            "api_url" to apiUrl,
            "timeout" to timeout.toInt(),
            "fail_reason" to errorMsg,
            "biz" to biz,
            "region" to region,
            "domain" to domain
        )
        params.putAll(buildCommonParams(includeWsStatus = true))
        params["pipeline"] = pipeline
        VauLoggerUtil.logError(GsonUtil.toJson(params), "DomainLogger")
    }

    fun logWebRequest(apiUrl: String, biz: String, region: String, domain: String) {
        val params = mutableMapOf<String, Any>(
            "event" to "domain_web_request",
            "api_url" to apiUrl,
            "biz" to biz,
            "region" to region,
            "domain" to domain
        )
        // Unlike the HTTP and health check logs, this event has no pipeline field.
        params.putAll(buildCommonParams(includeWsStatus = true))
        VauLoggerUtil.logError(GsonUtil.toJson(params), "DomainLogger")
    }

    fun logWsRequest(
        wsUrl: String,
        timeout: Boolean,
        state: String,
        biz: String,
        region: String,
        regionDomains: String
    ) {
        val params = mutableMapOf<String, Any>(
            "event" to "domain_ws_request",
            "ws_url" to wsUrl,
            "timeout" to timeout.toInt(),
            "state" to state,
            "biz" to biz,
            "region" to region,
            "region_domains" to regionDomains
        )
        // websocket_status is left out for the websocket request event itself.
        params.putAll(buildCommonParams(includeWsStatus = false))
        VauLoggerUtil.logError(GsonUtil.toJson(params), "DomainLogger")
    }

    /**
     * Checks the whole chain of the throwable and its causes, category by category in a fixed
     * order. First comes http_code, when any cause's message equals httpCode. Then timeout for
     * InterruptedIOException, which includes SocketTimeoutException, then dns, then ssl. Otherwise
     * it returns the outer error's simple class name. Example: an IOException wrapping an
     * UnknownHostException gives "dns". A null error gives "unknown".
     */
    fun classifyError(error: Throwable?, httpCode: String? = null): String {
        if (error == null) return "unknown"
        val causes = generateSequence(error) { it.cause }.toList()

        if (httpCode != null && causes.any { it.message == httpCode }) return "http_code"
        if (causes.any { it is InterruptedIOException }) return "timeout"
        if (causes.any { it is UnknownHostException }) return "dns"
        if (causes.any { it is SSLException }) return "ssl"
        return error::class.java.simpleName
    }

    /**
     * Gives the 0/1 encoding used for the use_vpn and timeout fields.
     */
    fun Boolean.toInt(): Int = if (this) 1 else 0
}
