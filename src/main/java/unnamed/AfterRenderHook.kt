/*
 * Inserts an AfterRender phase after the pipeline's base phase and passes each Event subject, with
 * the chain's current value, to a suspend handler whose result resumes the chain.
 */
package unnamed

object AfterRenderHook : ResultCallback2 {
    override fun onResult(client: HttpClient, handler: Any?) {
        registerHandler(client, handler as suspend (Any?, Any?) -> Any?)
    }

    fun registerHandler(client: HttpClient, handler: suspend (Any?, Any?) -> Any?) {
        val eventKey = State("AfterRender")
        val keys = EventKeys.basePhase()
        client.pipeline().insertPhaseAfter(keys, eventKey)
        client.pipeline().intercept(eventKey) { chain: ChainBase, subject: Any? ->
            val event = subject
            // Other subjects return without resuming.
            if (event !is Event) return@intercept
            val value = chain.getValue()
            val result = handler.invoke(value, event)
            chain.resume(result)
        }
    }
}
