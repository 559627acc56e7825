/*
 * Builds a j6g from five o6g values in a fixed order, exposes three of them publicly, and reports
 * the constructor's enabled flag through g.
 */
package unnamed

class TransitionStateMachine(private val enabled: Boolean = true) : j6g(
    BEFORE,
    STATE,
    MONITORING,
    ENGINE,
    RECEIVE
) {
    companion object {
        private val BEFORE = o6g("Before")
        private val STATE = o6g("State")
        val MONITORING = o6g("Monitoring")
        val ENGINE = o6g("Engine")
        val RECEIVE = o6g("Receive")
    }

    override fun g(): Boolean = enabled
}
