/*
 * Schedules reconnect attempts for one channel as coroutines on the IO dispatcher, with a longer
 * delay for each attempt. startReconnect launches a job that waits and then calls onReconnected,
 * and it reports each job to the chosen strategy. onError cancels the pending job and starts a new
 * one if the strategy accepts the target. reset cancels the job and restarts the delay sequence.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class ReconnectManager(
    private val scope: CoroutineScope,
    val target: ChannelType,
    val onBeforeReconnect: () -> Unit,
    val onReconnected: (params:Any?) -> Unit
) {
    private val attemptCounter = AtomicInteger(0)
    private val backoffEnabled: Boolean = true
    private var job: Job? = null

    /**
     * Chosen on first use and then kept for the life of this manager.
     */
    val strategy: EventHandler by lazy { selectStrategy() }

    fun startReconnect(params:Any?){
        val job = scope.launch(Dispatchers.IO) {
            // Each launch consumes one attempt, so successive delays are 2 s, 3.4 s and so on;
            // from index 6 on, each wait is 60 s.
            val attemptIndex = if (!backoffEnabled) 0 else attemptCounter.getAndIncrement()

            val isCancelled = coroutineContext[Job]?.isCancelled == true
            if (isCancelled) {
                return@launch
            }
            onBeforeReconnect()
            LogModule.CfdLogger.log(target.getTag()) { "reconnect started" }
            val delayTimeMillis =
                if (backoffEnabled) (RETRY_DELAYS.getOrNull(attemptIndex)
                    ?: 60_000L) else 5000L
            LogModule.CfdLogger.log(target.getTag()) { "reconnect[${target.getTag()}]] delay:$delayTimeMillis task" }
            delay(delayTimeMillis)
            // Rechecks after the wait so a job cancelled during the delay never calls
            // onReconnected.
            if (coroutineContext[Job]?.isCancelled == true) {
                return@launch
            }
            LogModule.CfdLogger.log(target.getTag()) { "reconnect[${target.getTag()}] called <<<<<< " }
            onReconnected.invoke(params)
        }
        // The new job is passed with true; onSuccess passes the latest job with false.
        strategy.onEvent(target, job, true)
        this.job = job
    }

    fun onSuccess() {
        LogModule.CfdLogger.log(target.getTag()) { "reconnect[${target.getTag()}] -> onSuccess" }
        strategy.onEvent(target, job, false)
    }

    fun onError(errorMessage: String, isNetError: Boolean, params: Any? = null) {
        job?.cancel()
        LogModule.CfdLogger.log(target.getTag()) { "reconnect[${target.getTag()}] before errorMessage:$errorMessage isNetError:$isNetError" }
        // Targets the strategy rejects get no further attempt, but their pending job is still
        // cancelled above.
        if (!strategy.canHandle(target)) {
            return
        }
        return startReconnect(params)
    }

    fun cancel() {
        // Does nothing when no job exists or the job is already cancelled.
        val hasJob = job != null && job?.isCancelled == false
        if (!hasJob) {
            return
        }
        LogModule.CfdLogger.log(target.getTag()) { "reconnect[${target.getTag()}] -> cancel" }
        job?.cancel()
    }

    fun reset() {
        job?.cancel()
        LogModule.CfdLogger.log(target.getTag()) { "reconnect[${target.getTag()}] -> reset" }
        // The next attempt starts again with the 2 s delay.
        attemptCounter.set(0)
    }

    /**
     * The first matching strategy wins, and NoopStrategy is the fallback.
     */
    fun selectStrategy(): EventHandler {
        if (PerpetualSubscriptionRegistry.matches(target)) {
            return PerpetualSubscriptionRegistry
        }
        if (MobileStrategy.matches(target)) {
            return MobileStrategy
        }
        return NoopStrategy
    }

    companion object {
        // Delay per attempt; attempts beyond this list wait 60 s
        private val RETRY_DELAYS = listOf(
            2_000L,
            3_400L,
            5_800L,
            9_800L,
            16_700L,
            28_400L
        )
    }
}
