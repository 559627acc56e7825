package unnamed

/**
 * Registers the handler at the Default phase, so each pipeline run invokes it.
 */
object ProceedEventHandler : ResultCallback<suspend (Any?, suspend () -> Unit) -> Unit> {
    override fun onResult(
        request: InterceptorHost,
        handler: suspend (Any?, suspend () -> Unit) -> Unit
    ) {
        // Hands the current subject and the pipeline's proceed step to the handler
        request.pipeline.intercept(InterceptPhase.Default) {
            handler(subject, ::proceed)
        }
    }
}
