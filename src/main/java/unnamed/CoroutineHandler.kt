/*
 * Turns a suspending handler into an interceptor at the RECEIVE phase of a client's receive
 * pipeline. Each response runs the handler, and calling await continues the pipeline.
 */
package unnamed

object CoroutineHandler : ResultCallback<suspend CoroutineHandler.HandlerScope.(ClientResponse) -> Unit> {
    override fun onResult(
        client: ClientHost,
        handler: suspend HandlerScope.(ClientResponse) -> Unit
    ) {
        installHandler(client, handler)
    }

    fun installHandler(client: ClientHost, handler: suspend HandlerScope.(ClientResponse) -> Unit) {
        client.receivePipeline.intercept(ReceivePipeline.RECEIVE) {
            handler(HandlerScope(this), subject)
        }
    }

    class HandlerScope(private val context: PipelineScope<ClientResponse, Unit>) {
        suspend fun await(): Any = context.proceed()
    }
}
