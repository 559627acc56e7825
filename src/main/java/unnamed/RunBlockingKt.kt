/*
 * Runs a plain block synchronously while a BlockingEventLoop bound to the context's job stays
 * open, and turns thread interruption into a CancellationException; runBlockingSuspend first
 * switches to the given context with withContext.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public fun <T> runBlocking(context: CoroutineContext, block: () -> T): T =
    runBlockingInternal(context, block)

public fun <T> runBlockingInternal(context: CoroutineContext, block: () -> T): T {
    return try {
        val eventLoop = BlockingEventLoop()
        eventLoop.setJob(context.job)
        try {
            block()
        } finally {
            // Closing in finally releases the event loop even when block throws.
            eventLoop.close()
        }
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
    }
}

public suspend fun <T> runBlockingSuspend(
    context: CoroutineContext = EmptyCoroutineContext,
    block: () -> T
): T = withContext(context) { runBlocking(coroutineContext, block) }
