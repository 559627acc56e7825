package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards every emission to a downstream [FlowCollector]
 * inside a fixed emit context.
 */
internal class SafeFlowCollector<T>(
    downstream: FlowCollector<T>,
    private val emitContext: CoroutineContext
) : FlowCollector<T> {

    // Thread-context state of the emit context, computed once
    private val contextState = kqk.g(emitContext)

    // Forwarding block, allocated once
    private val emitBlock: suspend (T) -> Unit = { downstream.emit(it) }

    /**
     * The forwarding block and context state are fields built once, so each emission allocates no
     * new lambda.
     */
    override suspend fun emit(value: T) {
        qb3.c(emitContext, value, contextState, emitBlock)
    }
}
