/*
 * Counts down to an absolute wall-clock end time. On each step it reports the formatted remaining
 * text and milliseconds through onTick, and it calls onFinish once zero is reached. start stores
 * the scope, cancels any prior run, then runs tickRunnable. tickRunnable refreshes the shared
 * CountdownState and calls tick, and tick reposts the runnable on the main-thread Handler. When
 * the stored scope is active, the refresh and tick run in a coroutine launched in it, and cancel
 * stops both the Handler callback and that coroutine.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountdownTimer(
    private val onTick: (String, Long) -> Unit,
    private val onFinish: (() -> Unit)?
) {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var endTime = 0L

    private val state = CountdownState()

    private var job : CoroutineScope?=null

    private var tickJob : Job ?= null

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!running) return

            val scope = job
            if (scope != null && scope.isActive) {
                tickJob?.cancel()
                tickJob = scope.launch {
                    withContext(Dispatchers.Main) {
                        updateRemaining(state)
                    }
                    tick()
                }
            } else {
                updateRemaining(state)
                tick()
            }
        }
    }

    private fun updateRemaining(target: CountdownState) {
        target.update((endTime - System.currentTimeMillis()).coerceAtLeast(0))
    }

    private fun tick() {

        val textToSend = state.text
        val remainingToSend = state.remainingMillis

        onTick(textToSend, remainingToSend)

        if (remainingToSend <= 0) {
            running = false
            onFinish?.invoke()
            return
        }

        // Waits until just past the next whole-second boundary. With 2350 ms left the delay is 351
        // ms, so the next read sees about 1999 ms. With exactly 3000 ms left it waits a full 1000
        // ms.
        val delay = when {
            remainingToSend % 1000L > 0 -> (remainingToSend % 1000L) + 1L
            else -> 1000L
        }

        handler.postDelayed(tickRunnable, delay)
    }

    fun start(endTime: Long, scope: CoroutineScope) {
        this.job = scope
        cancel()
        this.endTime = endTime
        if (endTime <= 0) {
            onTick("--", 0)
            return
        }
        running = true
        tickRunnable.run()
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tickRunnable)
        tickJob?.cancel()
    }

    class CountdownState {
        var remainingMillis: Long = 0
            private set

        var text: String = ""
            private set

        fun update(millis: Long) {
            // The text is reformatted only when the millisecond value changes, so repeated reads
            // of the same value reuse the last string.
            if (remainingMillis != millis) {
                remainingMillis = millis
                text = DurationFormatter2.formatDuration(millis)
            }
        }
    }
}
