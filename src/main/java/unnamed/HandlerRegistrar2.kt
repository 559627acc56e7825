/*
 * Installs an event handler on a client's Handle pipeline phase, giving each intercepted call a
 * fresh HandlerContext and the request builder's session.
 */
package unnamed

import io.ktor.client.request.HttpRequestBuilder

object HandlerRegistrar2 : ResultCallback2 {
    override fun onResult(client: HttpClient, res: Any?) {
        // Any result that is not an EventHandler2, including null, makes this cast throw.
        registerHandler(client, res as EventHandler2)
    }

    fun registerHandler(
        client: HttpClient,
        handler: EventHandler2
    ) {
        client.pipeline.intercept(HandlerPipeline.Handle) {
            val handlerContext = HandlerContext()
            val next = handler(handlerContext, context, subject, (context as HttpRequestBuilder).session)
            // Only a non-null result from the handler is passed on.
            next?.let {
                proceedWith(it)
            }
        }
    }
}
