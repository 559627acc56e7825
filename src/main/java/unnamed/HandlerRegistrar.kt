/*
 * Installs a suspend handler on the client's pipeline at the intercept phase, where it receives
 * each request subject; untyped results are cast to that handler type.
 */
package unnamed

import io.ktor.client.request.HttpRequestBuilder

object HandlerRegistrar : ResultCallback2 {
    override fun onResult(client: HttpClient, value: Any?) {
        registerHandler(client, value as suspend (HttpRequestBuilder) -> Unit)
    }

    fun registerHandler(client: HttpClient, handler: suspend (HttpRequestBuilder) -> Unit) {
        client.pipeline().intercept(Phases.interceptPhase) {
            handler(subject())
        }
    }
}
