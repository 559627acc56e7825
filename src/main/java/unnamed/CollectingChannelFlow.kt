/*
 * Wraps an upstream flow in the channel-flow handling of ChannelFlowAdapter. Collecting it
 * forwards each upstream value to the collector, and create10 builds a new wrapper over the same
 * upstream with the given context, capacity and overflow settings.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class CollectingChannelFlow(
    channel: Flow,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlowAdapter(channel, context, capacity, onBufferOverflow) {
    override fun getFlow(): Flow {
        return channel
    }

    override fun create10(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlowBase {
        return CollectingChannelFlow(channel, context, capacity, onBufferOverflow)
    }

    /**
     * Values go straight from the upstream into the given collector, and no buffering is added
     * here.
     */
    override suspend fun collectInternal(collector: FlowCollector) {
        channel.collect(collector)
    }
}
