/*
 * A watchdog that calls onTimeout whenever no signal arrives within timeoutDuration. start and
 * stop switch the loop on and off under a lock, and notifyTimeout feeds a conflated channel, so
 * each signal restarts the wait. The loop keeps running after a timeout, so onTimeout fires again
 * for every later silent window.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class TimeoutChecker(
        private val scope: CoroutineScope,
        private val timeoutMillis: Long,
        private val listener: UrlProvider,
        private val onTimeout: suspend () -> Unit
) {
    /**
     * Conflated, so a burst of signals counts as one pending wake-up.
     */
    private val signal = Channel<Any>(Channel.CONFLATED)
    /**
     * Raised to at least 5 seconds; for example, 2000 ms becomes 5000 ms.
     */
    val timeoutDuration = timeoutMillis.coerceAtLeast(5000L).milliseconds

    private val running = AtomicBoolean(false)

    @Volatile
    private var job: Job? = null

    companion object

    fun start() {
        synchronized(this) {
            // getAndSet makes repeated start calls launch only one loop.
            if (!running.getAndSet(true)) {
                launchChecker()
            }
        }
    }

    fun stop() {
        synchronized(this) {
            running.set(false)
            job?.cancel()
            job = null
        }
    }

    fun notifyTimeout() {
        if (!running.get()) return
        signal.trySend(Unit)
    }

    fun launchChecker() {
        // Also guards direct calls while a loop is still active.
        if (job?.isActive == true) return

        job = scope.launch {
            // The first receive gets this value at once, so the first timeout window starts after
            // it.
            signal.trySend("TimeoutChecker")
            while (isActive) {
                // null means no signal arrived within the timeout window
                val result = withTimeoutOrNull(timeoutDuration) { signal.receive() }
                if (result == null) {
                    onTimeout()
                }
            }
        }
    }
}
