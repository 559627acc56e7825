package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * This collector is later closed by invoking its close method, instead of by canceling a coroutine
 * scope.
 */
class ScopedFlowCollector<T>(
    private val flow: ItemFlow<T>,
    private val listeners: MutableSet<ScopedFlowCollector<*>>,
) : DomainResult {
    private val closed = AtomicBoolean(false)
    private val job = AtomicReference<Job?>(null)

    override fun close() {
        closed.set(true)
        job.get()?.cancel()
    }

    override suspend fun collect(collector: ItemCollector<T>) = coroutineScope {
        // Register this collector, collect the flow in a child job and wait for it.
        // close() cancels that job; either way the registration is removed afterwards.
        listeners.add(this@ScopedFlowCollector)
        val newJob = launch { flow.collect(collector) }
        job.set(newJob)
        // close() may run after launch but before the job is published, when it finds no job to
        // cancel. Rechecking the flag here covers that gap.
        if (closed.get()) newJob.cancel()
        try {
            newJob.join()
        } finally {
            // The field is cleared only if it still holds this call's job, so a job from a later
            // collect is not dropped.
            job.compareAndSet(newJob, null)
            listeners.remove(this@ScopedFlowCollector)
        }
    }

    override fun isClosed() = closed.get()
}
