package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlin.Function3

/**
 * Invokes [handler] on [collector] with [e] as the cause.
 */
@Suppress("UNCHECKED_CAST")
suspend fun catchAndHandle(collector: FlowCollector,
                           handler: Function3<FlowCollector, Throwable?, Unit>,
                           e: Throwable?
) = recoverWithHandler(collector, handler, e)


/** Rethrows the stored exception when [collector] is a [FlowFailure]. */
fun rethrowFailure(collector: FlowCollector) {
    if (collector is FlowFailure) throw collector.exception
}

/**
 * Runs [handler]; a failure it throws gets [e] attached as suppressed.
 */
suspend fun recoverWithHandler(collector: FlowCollector,
                               handler: Function3<FlowCollector, Throwable?, Unit>,
                               e: Throwable?) {
    try {
        handler(collector, e)
    } catch (thrown: Throwable) {
        // Suppressing an exception into itself throws IllegalArgumentException, so a handler that
        // rethrows e passes it on unchanged.
        if (e != null && e !== thrown) {
            thrown.addSuppressed(e)
        }
        throw thrown
    }
}

/**
 * Runs [handler] once [flow] has been collected, with the failure cause or null on normal completion.
 */
fun catchFlow(flow: Flow, handler: Function3<FlowCollector, Throwable?, Unit>): Flow = object :Flow {
    override suspend fun collect(collector: FlowCollector) {
        try {
            flow.collect(collector)
        } catch (e: Throwable) {
            // The handler gets a FlowFailure holding e, not the downstream collector; e is
            // rethrown afterwards unless the handler throws first.
            catchAndHandle(FlowFailure(e), handler, e)
            throw e
        }

        // Reached only on normal completion, so the handler sees a null cause.
        val safeCollector = IntermediateCollector(collector, coroutineContext)
        try {
            handler.invoke(safeCollector, null)
        } finally {
            // Released even when the handler throws.
            safeCollector.releaseIntercepted()
        }
    }
}

/**
 * Invokes the given [action] on a collector wrapping the downstream before [flow] is collected.
 */
fun finallyFlow(
    flow: Flow,
    action: suspend IntermediateCollector.() -> Unit
): Flow = object : Flow {
    override suspend fun collect(collector: FlowCollector) {
        val safeCollector = IntermediateCollector(collector, coroutineContext)
        try {
            // Runs before upstream collection; if it throws, flow is never collected.
            action.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
        // Upstream emits straight to the original collector, not the wrapper.
        flow.collect(collector)
    }
}
