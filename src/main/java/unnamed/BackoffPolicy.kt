/*
 * Hands out retry delays from a fixed 0 to 5000 ms schedule; saveAttempts parks the step count,
 * and a nextDelay call within 2 seconds resumes it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class BackoffPolicy {
    private val delays = listOf(0L, 1000L, 2000L, 4000L, 5000L)
    private val attempts = AtomicInteger(0)
    private val savedAttempts = AtomicInteger(0)
    private val lastFailureTime = AtomicLong(0)

    fun nextDelay(): Long {
        val elapsed = System.currentTimeMillis() - lastFailureTime.get()
        if (elapsed < 2000) {
            attempts.set(savedAttempts.get())
        }
        val current = attempts.get()
        // Example: attempts 3 returns 4000 and advances to 4; at 5 or more the index stays at 4,
        // so 5000 repeats without counting further.
        val index = if (current >= delays.size) {
            delays.size - 1
        } else {
            attempts.incrementAndGet()
            current
        }
        return delays[index]
    }

    fun saveAttempts() {
        savedAttempts.set(attempts.getAndSet(0))
        lastFailureTime.set(System.currentTimeMillis())
    }

    fun resetIfNeeded(shouldReset: Boolean) {
        if (shouldReset) {
            attempts.set(0)
            savedAttempts.set(0)
        }
    }

    companion object
}
