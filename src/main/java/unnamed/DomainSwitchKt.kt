/*
 * Installs a Ktor client plugin that hands every outgoing send to a DomainSwitchRequest, along
 * with helpers that classify failures and pick a per-attempt timeout. The plugin body runs once
 * per installation, so one DomainSwitchRequest and its slow-response counter are shared by all
 * requests on that client. isTimeoutError walks at most eight links of a cause chain.
 * findRootCause does the same for the outer chain and for each candidate's own chain.
 */
package unnamed

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

private val domainSwitchPlugin = createClientPlugin(
    name = "KmpDomainSwitch",
    createConfiguration = ::TransportBuilder
) {
    runDomainSwitch(this)
}

/**
 * The getter returns one private instance, so every reference installs the same plugin object.
 */
internal val DomainSwitch: ClientPlugin<TransportBuilder> get() = domainSwitchPlugin

private fun runDomainSwitch(pluginBuilder: ClientPluginBuilder<TransportBuilder>) {
    val configuredAttemptTimeoutMs = pluginBuilder.pluginConfig.configuredAttemptTimeoutMs
    val domainType = pluginBuilder.pluginConfig.domainType
    val maxRetryCount = pluginBuilder.pluginConfig.maxRetryCount
    val reporter = pluginBuilder.pluginConfig.reporter
    // This is created once at install time, so its state outlives single requests.
    val req = DomainSwitchRequest(configuredAttemptTimeoutMs, domainType, maxRetryCount, reporter)
    pluginBuilder.on(Send) { request ->
        req.handle(this, request)
    }
}

// First throwable in the cause chain whose own cause chain contains no cancellation.
internal fun Throwable.findRootCause(): Throwable? =
    generateSequence(this) { it.cause }
        .take(8)
        .firstOrNull { err ->
            generateSequence(err) { it.cause }.take(8).none { it is CancellationException }
        }

/**
 * The receiver is nullable. A null gives an empty sequence, so the result is false.
 */
internal fun Throwable?.isTimeoutError(): Boolean =
    generateSequence(this) { it.cause }
        .take(8)
        .any {
            it is HttpRequestTimeoutException ||
                    it is ConnectTimeoutException ||
                    it is SocketTimeoutException
        }

internal fun resolveAttemptTimeout(configuredAttemptTimeoutMs: Long?, request: HttpRequestBuilder): Long {
    // This reads the per-request timeout, if HttpTimeout supplied one for this request.
    val requestTimeoutMs = request.getCapabilityOrNull(HttpTimeoutCapability)
        ?.requestTimeoutMillis
        ?.takeIf { it != HttpTimeoutConfig.INFINITE_TIMEOUT_MS }
    // A configured value wins over the request's own timeout. For example, nothing configured and
    // a 2_000 ms request timeout gives 2_000, which is then raised to 5_000.
    val timeout = configuredAttemptTimeoutMs ?: requestTimeoutMs ?: 30_000L
    return timeout.coerceAtLeast(5_000L)
}
