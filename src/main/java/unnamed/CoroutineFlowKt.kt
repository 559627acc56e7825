/*
 * Adapters for flow code: asSafeFlow wraps a collector in SafeFlowCollector unless it is already a
 * SafeCollectorFlow or ReceiveFlowMarker, toSharedSource wraps any flow that is not a ChannelFlow
 * in CollectingChannelFlow, and withUndispatched starts a block at once under a context's thread
 * state.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

internal fun <T> FlowCollector<T>.asSafeFlow(context: CoroutineContext): FlowCollector<T> {
    return ensureSafeFlow(context)
}

internal fun <T> Flow<T>.toSharedSource(): ChannelFlow<T> = if (this is ChannelFlow<T>) {
    this
} else {
    CollectingChannelFlow(upstream = this)
}

internal suspend fun <T, S> withUndispatched(
    context: CoroutineContext,
    value: T,
    state: Any? = context.countThreadContext(),
    block: suspend (T) -> S,
): S {
    val oldState = context.updateThreadContext(state)
    try {
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            block.startCoroutineUninterceptedOrReturn(value, ContextFrameContinuation(continuation, context))
        }
    } finally {
        // This runs both when block completes and when it first suspends, so the swapped thread
        // state covers only the undispatched stretch.
        context.restoreThreadContext(oldState)
    }
}

private fun <T> FlowCollector<T>.ensureSafeFlow(context: CoroutineContext): FlowCollector<T> {
    return when (this) {
        is SafeCollectorFlow<T> -> this
        is ReceiveFlowMarker<T> -> this
        else -> SafeFlowCollector(this, context)
    }
}
