package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Delay

/**
 * Suspends until the calling coroutine is cancelled; never resumes normally.
 */
public suspend fun awaitDelay(): Nothing = suspendCancellableCoroutine<Nothing> {}

/**
 * Delays coroutine for a given time without blocking a thread and resumes it after a specified time.
 * This suspending function is cancellable.
 *
 * The [Delay] used to schedule the resumption is taken from the context, see [getDelay].
 */
public suspend fun delayInternal(timeMillis: Long) {
    // A zero or negative time returns at once without suspending.
    if (timeMillis <= 0) return
    return suspendCancellableCoroutine { continuation ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitDelay, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            continuation.context.getDelay().scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }
}

public suspend fun delay(duration: Duration) {
    delayInternal(duration.toDelayMillis())
}

/**
 * Returns [Delay] implementation of the given context, or the default one
 * when the context's interceptor is not a [Delay].
 */
internal fun CoroutineContext.getDelay(): Delay =
    (get(ContinuationInterceptor) as? Delay) ?: defaultDelay()


private fun Duration.toDelayMillis(): Long {
    // When J() is false the result is 0, which delayInternal treats as no delay.
    return if (this.J()) {
        return this.K(999_999L.nanoseconds).u()
    } else {
       return 0
    }
}

/**
 * The suspending delays above as members, for callers that reach them through DelayUtils.
 */
object DelayUtils {
    suspend fun delayInternal(timeMillis: Long) = unnamed.delayInternal(timeMillis)

    suspend fun awaitDelay(): Nothing = unnamed.awaitDelay()
}
