/*
 * Casts the handler given to onResult to SymbolActionListener, which throws otherwise. It then
 * passes client.o().l a hook-phase lambda that calls the handler with a new RequestScope and the
 * pipeline's context and subject.
 */
package unnamed

object RouteBinder : ResultCallback2 {

    override fun onResult(
        client: ku8,
        handler: Any
    ) {
        registerHandler(client, (handler as SymbolActionListener))
    }

    fun registerHandler(
        client: ku8,
        handler: SymbolActionListener
    ) {
        client.o().l(RequestPipeline.Phases.hookPhase()) { pipeline, _ ->
            handler.invoke(RequestScope(), pipeline.context(), pipeline.subject())
        }
    }
}
