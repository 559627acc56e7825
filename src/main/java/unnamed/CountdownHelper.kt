package unnamed

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

/**
 * CountdownHelper
 *
 * Countdown helper that runs a per-second timer and notifies a listener on each tick
 * or on completion.
 *
 * Usage notes:
 * - Call {@link #configure(int, TickListener)} to set the initial duration and optional listener.
 * - Call {@link #startOnMainThread()} to (re)start the countdown on the UI thread. It may be
 *   called from any thread: off the main thread the start is posted to the main Looper.
 * - Call {@link #isStopped()} to check whether the timer has been stopped or canceled.
 */
class CountdownHelper {

    interface TickListener {
        /**
         * Called on each second while the timer is running.
         *
         * @param remaining the remaining seconds (always >= 0)
         */
        fun onTick(remaining: Int)

        /**
         * Called when the timer finishes naturally (i.e. reaches 0) — not called
         * if the timer was canceled or stopped.
         */
        fun onFinished()
    }

    // timer state
    private var timer: CountDownTimer? = null
    private var durationSeconds: Int = 60
    private var listener: TickListener? = null
    private var running: Boolean = false

    /**
     * Configure the helper with the duration (seconds) and optional listener.
     * Does not start the timer automatically.
     *
     * @param durationSeconds total seconds to count down. Values < 0 are treated as 0.
     * @param l optional listener to receive tick/onFinished callbacks; may be null.
     */
    fun configure(durationSeconds: Int = 60, l: TickListener?) {
        // Stored as given; clamping happens only at start, and a running timer keeps its old
        // duration until the next start.
        this.durationSeconds = durationSeconds
        this.listener = l
    }

    /**
     * Start or restart the countdown on the main thread.
     * If called from a non-main thread, the call will be posted to the main looper.
     */
    fun startOnMainThread(){
        if(Looper.myLooper()==Looper.getMainLooper()){
            startTimer()
        }else {
            // When posted, running stays false and isStopped stays true until the main thread runs
            // startTimer.
            Handler(Looper.getMainLooper()).post({ startTimer() })
        }
    }
    /**
     * Returns true when the timer has been stopped/canceled or is not currently running.
     */
    val isStopped: Boolean
        get() = !running

    /**
     * Actual timer creation and start. Always ensures a fresh CountDownTimer instance
     * (cancels any existing timer first).
     */
    private fun startTimer() {
        // cancel a previous timer instance to avoid double-running behaviour
        timer?.cancel()

        running = true
        // Negative durations clamp to 0. Multiplying by a Long avoids Int overflow, so 90 seconds
        // becomes 90,000 ms.
        val totalMs = (if (durationSeconds < 0) 0 else durationSeconds) * 1000L

        // create a per-second ticker
        timer = object : CountDownTimer(totalMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // ceil to next second so the UI doesn't skip 0
                val sec = ((millisUntilFinished + 999) / 1000).toInt()
                dispatchTick(sec)
            }

            override fun onFinish() {
                // Cleared before the listener runs so onFinished sees isStopped as true and may
                // restart.
                running = false
                dispatchFinish()
            }
        }.also { it.start() }
    }

    /**
     * Internal helper to call listener.onTick on the calling thread (expected to be the main thread).
     */
    private fun dispatchTick(sec: Int) {
        listener?.onTick(sec)
    }

    /**
     * Internal helper to call listener.onFinished after marking the helper stopped.
     */
    private fun dispatchFinish() {
        listener?.onFinished()
    }

    /**
     * Cancel the running countdown. Will mark helper to stopped state and not invoke onFinished.
     */
    fun cancel() {
        timer?.cancel()
        // CountDownTimer sends no onFinish after cancel, so the flag is reset here instead.
        running = false
    }
}
