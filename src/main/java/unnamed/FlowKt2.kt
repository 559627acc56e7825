package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns the shared empty flow instance.
 */
public fun <T> emptyFlow() : Flow2<T> = UnitCollector

/**
 * Creates a flow that emits a single given value.
 */
public fun <T> flowOf(value: T): Flow2<T> = object : Flow2<T> {
    // Emits exactly one value and then completes.
    override suspend fun collect(collector: FlowCollector<T>): Unit = collector.emit(value)
}

/**
 * Creates a cold flow from the given iterable.
 */
public fun <T> Iterable<T>.asFlow(): Flow2<T> = object : Flow2<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Cold flow: the iterable is walked again on each collect, so changes made between
        // collections show up.
        for (item in this@asFlow)
            collector.emit(item)
    }
}

/**
 * Creates a [Flow2] backed by [ChannelFlow2] that runs the given [block].
 */
public fun <T> channelFlow(@BuilderInference block: suspend ProducerScope2<T>.() -> Unit): Flow2<T> =
    ChannelFlow2(block)

/**
 * Creates a [Flow2] built out of the builder [block].
 */
public fun <T> flow(@BuilderInference block: suspend FlowCollector<T>.() -> Unit): Flow2<T> = SafeFlow(block)

/**
 * Creates a [Flow2] backed by [ProducerFlow] that runs the given [block].
 */
@PublishedApi
internal fun <T> produceFlow(@BuilderInference block: suspend ProducerScope2<T>.() -> Unit): Flow2<T> =
    ProducerFlow(block)
