package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

// Runs the block in a scope coroutine tied to the caller's continuation and
// returns its result directly when it completes without suspending.
suspend fun <R> runInFlowScope(block: suspend CoroutineScope2.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = FlowScopeCoroutine(continuation.context, continuation)
        coroutine.startOrReturn(coroutine, block)
    }

/**
 * Each collect call runs the block again in a new scope; the returned object keeps no state
 * between collections.
 */
fun flowFrom(block: suspend CoroutineScope2.(FlowCollector) -> Unit): Flow =
    object : Flow {
        override suspend fun collect(collector: FlowCollector) {
            runInFlowScope {
                block(collector)
            }
        }
    }
