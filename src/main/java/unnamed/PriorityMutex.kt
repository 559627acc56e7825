package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * A new caller with equal or higher priority cancels the current holder. A caller with lower
 * priority is refused.
 */
class PriorityMutex {

    // Current holder of the mutex; a new caller cancels it only if its priority is at least as high.
    private val owner = AtomicReference<Owner?>(null)
    private val mutex = Mutex()

    /**
     * The owner is claimed before waiting on the lock. A preempted holder is cancelled while it
     * still runs, and the newcomer waits until that holder releases the lock.
     */
    suspend fun withPriority(
        receiverScope: Any?,
        priority: MutexPriority,
        block: suspend Any?.() -> Any?
    ): Any? = coroutineScope {
        // coroutineScope always puts a Job in its context, so the non-null assertion holds.
        val newOwner = Owner(priority, coroutineContext[Job]!!)
        updateOwner(newOwner)

        mutex.withLock {
            try {
                receiverScope.block()
            } finally {
                // If the owner we set is still the current one, reset it to null
                owner.compareAndSet(newOwner, null)
            }
        }
    }

    private fun updateOwner(newOwner: Owner) {
        var prevOwner: Owner?
        do {
            prevOwner = owner.get()

            // If we have a current owner and the new one does not have at least its priority, fail
            if (prevOwner != null && !newOwner.hasPriorityAtLeast(prevOwner)) {
                // When the newcomer has lower priority, it is cancelled and the holder keeps
                // running.
                throw CancellationException("Current mutation had a higher priority")
            }
        } while (!owner.compareAndSet(prevOwner, newOwner))

        // If we have a previous owner, cancel its job
        prevOwner?.cancel()
    }

    class Owner(
        // The priority the owning job holds the mutex with
        val priority: MutexPriority,
        val job: Job
    ) {
        /**
         * Equal priority counts as at least, so a same-priority call replaces the running one.
         */
        fun hasPriorityAtLeast(other: Owner) = priority >= other.priority
        fun cancel() {
            job.cancel(MutationInterruptedException())
        }
    }
}
