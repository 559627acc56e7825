/*
 * Registers a suspending request handler as a SendInterceptor on an HttpClient, and onResult
 * accepts that handler untyped and casts it. Each intercepted request reaches the handler with a
 * HandlerScope, which carries the client's coroutine context and whose forward passes a request on
 * down the chain.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object ClientEventHandler : ResultCallback {

    override fun onResult(client: HttpClient, handler: Any?) = handleRequest(
        client,
        handler as suspend (HandlerScope, RequestBuilder) -> RequestResponse
    )

    fun handleRequest(client: HttpClient, handler: suspend (HandlerScope, RequestBuilder) -> RequestResponse) {
        val appHttpExecutionInterceptorReporter = client.plugin(SendInterceptor.Key)
        appHttpExecutionInterceptorReporter.intercept { chain: ActionCallback, request: RequestBuilder ->
            handler(HandlerScope(chain, client.coroutineContext), request)
        }
    }

    class HandlerScope(val delegate: ActionCallback, override val coroutineContext: CoroutineContext) :
        CoroutineScope {
        suspend fun forward(request: RequestBuilder): RequestResponse = delegate.execute(request)
    }
}
