/*
 * Bridges ItemCollector and Flow. collectAll pulls every item from an ItemCollector into a
 * FlowCollector, then closes the source and passes along any failure.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

fun <T> ItemCollector<T>.asFlow(): Flow<T> = ChannelFlow(this, false)

suspend fun <T> collectAll(collector: FlowCollector<T>, flow: ItemCollector<T>) =
    collectImpl(collector, flow, true)

private suspend fun <T> collectImpl(
    collector: FlowCollector<T>,
    flow: ItemCollector<T>,
    closeWhenFinished: Boolean
) {
    // Stops before reading anything if the collecting coroutine is already cancelled.
    collector.ensureActive()
    var failed = false
    try {
        val iterator = flow.iterator()
        while (iterator.hasNext()) {
            collector.emit(iterator.next())
        }
    } catch (cause: Throwable) {
        failed = true
        // The source is closed with the cause that stopped emission, and then the error is
        // rethrown.
        if (closeWhenFinished) {
            flow.cancelConsumed(cause)
        }
        throw cause
    } finally {
        // The failed flag stops the finally block from closing a source that the catch block
        // already closed.
        if (closeWhenFinished && !failed) {
            flow.cancelConsumed(null)
        }
    }
}

fun <T> Flow<T>.asFlowShared(scope: CoroutineScope): ItemCollector<T> {
    return asProducer().produceIn(scope)
}
