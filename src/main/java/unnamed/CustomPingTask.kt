/*
 * Runs a coroutine loop that pings a connection at a fixed interval and recognises pong replies.
 * startPingLoop replaces any running job. Each pass reports SEND_PING, passes the key-based ping
 * text to the listener, counts one missed pong and then waits. handlePong clears that count and
 * reports RECEIVE_PONG when the validator accepts the text. stopPingLoop cancels the job and
 * clears it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomPingTask(
    private val scope: CoroutineScope,
    private val session: ConnectionConfig,
    private val validator: PingPongChecker,
    private val sender: (eventName: PingEvent) -> Unit
) {
    private var job: Job? = null
    private val missedPongs = AtomicInteger(0)
    private val awaitingPong = AtomicBoolean(false)
    private var debugLog = false

    companion object {
        private const val MAX_MISSED = 8
    }

    fun handlePong(text: String): Boolean {
        // The reset happens before validation, so any received text clears the count, not only a
        // recognised pong.
        missedPongs.set(0)
        return if (validator.isPong(text, session.getPingKey())) {
            if (debugLog) {
                LogCategory.WsLogger.writeLog("CustomPingTask") { session.getName() + " onReceive pong <<<" }
            }
            sender.invoke(PingEvent.RECEIVE_PONG)
            true
        } else {
            false
        }
    }

    fun startPingLoop(pingInterval: Long, listener: PingListener) {
        // Cancelling first means that calling start again replaces the earlier loop instead of
        // running two.
        job?.cancel()
        job = scope.launch {
            // shouldStop is checked once per pass, so a stop request takes effect only after the
            // current delay ends.
            while (!(listener.shouldStop())) {
                if (job?.isCancelled == true) break
                awaitingPong.set(true)
                sender.invoke(PingEvent.SEND_PING)
                if (debugLog){
                    LogCategory.WsLogger.writeLog("CustomPingTask") { session.getName() + " >>> onSending ping" }
                }

                // The Boolean returned by onPing is not used by the loop.
                listener.onPing(validator.pingMessage(session.getPingKey()))
                missedPongs.incrementAndGet()
                delay(pingInterval)
            }
        }
    }

    fun stopPingLoop() {
        awaitingPong.set(false)
        job?.cancel()
        job = null
    }

    /**
     * Because shouldStop defaults to false, a listener that does not override it keeps the loop
     * going until stopPingLoop or scope cancellation.
     */
    interface PingListener {
        fun onPing(msg: String): Boolean
        fun shouldStop(): Boolean {
            return false
        }
    }
}
