/*
 * Detects a slow network link by counting pings sent without a pong. Reaching slowPingThreshold
 * marks the connection slow on the state machine, but only while connected. Exceeding
 * maxPingFailures calls onSlow and restarts the count.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

internal class ReconnectController(
    private val repo: ConnectionConfig,
    private val connectStateMachine: WsConnectStateMachine,
    private val onSlow: () -> Unit
) {
    private val pendingPings = AtomicInteger(0)

    companion object

    fun onPongReceived() {
        LogCategory.WsLogger.log("SlowNetworkDetector") {
            "onReceivePong ${repo.currentState()}"
        }
        // getAndSet returns the old count, so the slow flag is cleared only if it had been set.
        if (pendingPings.getAndSet(0) >= repo.slowPingThreshold()) {
            if (repo.isConnected()) {
                connectStateMachine.updateSlow(false)
            }
        }
    }

    fun onPingSent() {
        LogCategory.WsLogger.log("SlowNetworkDetector") {
            "onSendingPing ${repo.currentState()}"
        }
        // With a threshold of 2 and a maximum of 3, sends at counts 0 and 1 only increment. At
        // counts 2 and 3 the connection is marked slow. At count 4, onSlow fires and the count
        // resets.
        val currentCount = pendingPings.get()
        if (currentCount >= repo.slowPingThreshold()) {
            if (repo.isConnected()) {
                connectStateMachine.updateSlow(true)
            }
        }

        if (currentCount <= repo.maxPingFailures()) {
            pendingPings.incrementAndGet()
        } else {
            LogCategory.WsLogger.log("SlowNetworkDetector") {
                "slowNetWork detected ${repo.currentState()} $pendingPings"
            }
            pendingPings.getAndSet(0)
            onSlow()
        }
    }

    fun resetPingCount() {
        if (pendingPings.getAndSet(0) >= repo.slowPingThreshold()) {
            if (repo.isConnected()) {
                connectStateMachine.updateSlow(false)
            }
        }
    }


    /**
     * Zeroes the count without clearing the slow flag, unlike resetPingCount.
     */
    fun reset() {
        pendingPings.set(0)
    }
}
