/*
 * Extension operators that change how a flow is collected. buffer and conflate set the channel
 * capacity and overflow policy, and flowOn sets the context the upstream runs in. A ChannelFlow
 * receiver has the settings fused into it, and any other flow is wrapped in a
 * CollectingChannelFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow

// capacity -2 stands for a buffered channel, -1 for a conflated one
fun Flow.buffer(capacity: Int = -2, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Flow {
    var cap = capacity
    var overflow = onBufferOverflow
    // Negative capacities other than -2 and -1 are rejected, and so is a conflated capacity paired
    // with a non-SUSPEND overflow policy.
    require(cap >= 0 || cap == -2 || cap == -1) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $cap" }
    require(cap != -1 || overflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }

    // a conflated buffer is a zero-size buffer that drops the oldest value
    if (cap == -1) {
        cap = 0
        overflow = BufferOverflow.DROP_OLDEST
    }

    return if (this is ChannelFlow) {
        this.fuse(capacity = cap, onBufferOverflow = overflow)
    } else {
        CollectingChannelFlow(this, capacity = cap, onBufferOverflow = overflow)
    }
}

fun checkFlowContext(coroutineContext: CoroutineContext) {
    // A context that carries a Job is rejected before any fusing or wrapping.
    require(coroutineContext[Job] == null) {
        "Flow context cannot contain job in it. Had $coroutineContext"
    }
}

fun Flow.conflate(): Flow = buffer(-1)

fun Flow.flowOn(coroutineContext: CoroutineContext): Flow {
    checkFlowContext(coroutineContext)
    // An empty context changes nothing, so the same flow is returned without wrapping.
    if (coroutineContext == EmptyCoroutineContext) return this
    return if (this is ChannelFlow) {
        fuse(coroutineContext)
    } else {
        CollectingChannelFlow(this, coroutineContext)
    }
}
