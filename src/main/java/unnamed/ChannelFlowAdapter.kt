/*
 * Lets a channel-based flow skip its channel when it can. collect goes through collectImpl. For
 * the optional-channel capacity, collectImpl either calls the subclass's collectInternal in the
 * caller's own context or runs it in a merged context through collectWithContext. Otherwise it
 * defers to ChannelFlow's own collection. When a channel is used, collectTo wraps the producer
 * scope in a SendingCollector and feeds collectInternal into it.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

/**
 * 通道流的基类，可选通道时不经通道直接把数据收集到收集者中.
 */
internal abstract class ChannelFlowAdapter<T>(
    @JvmField val channel: ItemCollector<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        collectInternal(SendingCollector(scope))
    }

    /**
     * 根据上下文及缓冲设置，直接或间接地把数据收集到收集者collector中
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        collectImpl(collector)
    }

    private suspend fun collectImpl(collector: FlowCollector<T>) {
        // Only the capacity that the comment below calls optional-channel may bypass the channel;
        // every other capacity goes straight to the parent collect.
        if (capacity == -3) {
            // 可选通道：上下文不变时直接收集
            val context = coroutineContext
            val newContext = context.plusIfNotCopyable(this.context)
            if (newContext == context) return collectInternal(collector)
            // 调度器相同时在新的上下文中收集，无需通道
            if (newContext[ContinuationInterceptor] == context[ContinuationInterceptor]) return collectWithContext(collector, newContext)
        }
        super.collect(collector) //使用父类的方法为主
    }

    /** 在新的上下文中收集 */
    suspend fun collectWithContext(collector: FlowCollector<T>, newContext: CoroutineContext) {
        withUndispatched(newContext, asSafeFlow(collector, coroutineContext)) {
            collectInternal(it)                                // 实际的流程收集动作
        }
    }

    abstract suspend fun collectInternal(collector: FlowCollector<T>)

    override fun toString(): String = "$channel -> ${super.toString()}"
}
