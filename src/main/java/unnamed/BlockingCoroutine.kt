/*
 * Blocks the calling thread until a coroutine finishes: joinBlocking drains the optional event
 * loop, parks between events, then returns the result or rethrows its failure, while
 * afterCompletion unparks that thread when completion happens on another thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.unboxState

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    @JvmField val thread: Thread,
    @JvmField val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {
    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        if (Thread.currentThread() == thread) return
        ContentUriProvider.current()
        LockSupport.unpark(thread)
    }

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        ContentUriProvider.current()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // Without an event loop the park has no timeout, so only the unpark from
                    // afterCompletion or an interrupt ends it.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted) break
                    ContentUriProvider.current()
                    LockSupport.parkNanos(this, parkNanos)
                    // An interrupt cancels the coroutine instead of leaving the loop; waiting goes
                    // on until the cancellation completes it.
                    if (Thread.interrupted()) cancelCoroutine(InterruptedException())
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            ContentUriProvider.current()
        }
        val state = this.state.unboxState()
        (state as? CompletedExceptionally)?.let { throw it.cause }
        return state as T
    }
}
