/*
 * A launch alert chain's phase, session, user, current step and last abort reason; it defaults to
 * Idle with empty IDs.
 */
package unnamed

data class LaunchAlertChainState(
    val phase: LaunchAlertPhase = LaunchAlertPhase.Idle,
    val sessionId: String = "",
    val userKey: String = "",
    val currentStep: LaunchAlertStep? = null,
    val lastAbortReason: DragAbortReason? = null
)
