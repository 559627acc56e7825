/*
 * Wraps a suspending block in a coroutine job and hands its result to a registered step. The
 * constructor launches the job via launchJob, so with CoroutineStart.DEFAULT it is already
 * scheduled when create returns, and with LAZY it waits for start(). The onSuccess step is read
 * only after the block returns.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class TaskRunner(
    private val scope: CoroutineScope,
    context: CoroutineContext,
    private val startMode: CoroutineStart,
    block: suspend CoroutineScope.() -> Any?
) {
    private val job: Job = launchJob(context, block)
    private var primaryStep: Step? = null
    private var fallbackStep: Step? = null
    private var delayMillis: Long? = null

    // Runs the block after the optional delay, then hands its result to the success step
    // or the failure to the fallback step, each only while the scope is still active.
    private fun launchJob(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Any?
    ): Job {
        // Main added last overrides the scope's dispatcher, so this coroutine and context-less
        // steps run on the main thread.
        return (scope + Dispatchers.Main).launch(start = startMode) {
            handleOf()
            try {
                ensureActive()

                val startDelay = delayMillis ?: 0L
                // Merging keeps this job as parent, so cancelling the runner cancels the block,
                // while the given dispatcher replaces Main.
                val result = withContext(coroutineContext + context) {
                    delay(startDelay)
                    block()
                }

                // Catches a cancellation that arrived after the block finished, so no step runs
                // for a cancelled task.
                ensureActive()

                // Without an onSuccess step the result is dropped; the finally clause still runs.
                val localPrimaryStep = primaryStep ?: return@launch
                if (isActive) {
                    runStep(localPrimaryStep, result)
                }
            } catch (exception: Throwable) {
                // Every Throwable lands here, cancellation included, and is logged with the thread
                // name.
                val threadName = Thread.currentThread().name
                val errorMessage = exception.message

                PushTokenManager.logError(
                    Exception("Thread:$threadName Coroutine executeInternal:$errorMessage")
                )

                if (exception is CancellationException &&
                    exception !is TaskCancellationException &&
                    isCancelled()
                ) {
                    cancelTask()
                }

                stateOf()

                val localFallbackStep = fallbackStep ?: return@launch
                if (isActive) {
                    runStep(localFallbackStep, exception)
                }
            } finally {
                fallbackHandleOf()
            }
        }
    }

    /**
     * A context-less step runs in the caller's scope; otherwise the context is merged, so
     * onSuccess(Dispatchers.IO) runs the step on IO.
     */
    private suspend fun CoroutineScope.runStep(step: Step, value: Any?) {
        val stepContext = step.context
        if (stepContext == null) {
            step.block(this, value)
        } else {
            val combinedContext = coroutineContext + stepContext
            withContext(combinedContext, block = {
                step.block(this, value)
            })
        }
    }

    abstract class State

    abstract inner class Handle

    private fun stateOf(): State? {
        return null
    }

    private fun handleOf(): Handle? {
        return null
    }

    private fun fallbackHandleOf(): Handle? {
        return null
    }

    /**
     * Repeated calls cancel once; the default cause lets the catch block tell this cancellation
     * apart from others.
     */
    fun cancelTask(cause: TaskCancellationException = TaskCancellationException()) {
        if (!job.isCancelled) {
            job.cancel(cause)
        }
    }

    fun isCancelled(): Boolean = job.isCancelled

    /**
     * Replaces any earlier success step and returns this runner for chaining.
     */
    fun onSuccess(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Any?) -> Any?
    ): TaskRunner {
        primaryStep = Step(context, block)
        return this
    }

    /**
     * Only has an effect for a LAZY job that has not started yet.
     */
    fun start() {
        job.start()
    }

    inner class Step(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(Any?) -> Any?
    )

    companion object {
        private val defaultScope = MainScope()

        fun create(
            scope: CoroutineScope = defaultScope,
            context: CoroutineContext = Dispatchers.IO,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend CoroutineScope.() -> Any?
        ): TaskRunner {
            return TaskRunner(scope, context, start, block)
        }
    }
}
