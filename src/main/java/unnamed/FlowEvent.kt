/*
 * Defines the closed set of events a flow reacts to: normal and user-change starts, cancellation
 * with a reason, step results and user actions tagged with session and user keys, a detected
 * forced update, and two events that carry no data.
 */
package unnamed

import com.quavalor.vau.business.init.bean.AppVersionObj

sealed class FlowEvent {
    data class Start(
        val context: StepContext,
        val startStep: LaunchAlertStep,
    ) : FlowEvent()

    data class StartForUserChange(
        val context: StepContext,
        val startStep: LaunchAlertStep,
    ) : FlowEvent()

    data class Cancel(
        val reason: DragAbortReason,
    ) : FlowEvent()

    /**
     * The session key, user key, step type and step index travel with the result so that each
     * result can be matched to the exact step run that produced it.
     */
    data class StepResultArrived(
        val sessionId: String,
        val userKey: String,
        val stepType: LaunchAlertStep,
        val stepIndex: Int,
        val result: DragResult,
    ) : FlowEvent()

    data class UserAction(
        val sessionId: String,
        val userKey: String,
        val effectId: String,
        val action: ActionBase,
    ) : FlowEvent()

    data class ForceUpdateDetected(
        val version: AppVersionObj,
    ) : FlowEvent()

    data object NetworkAvailable : FlowEvent()
    data object AccountKickout : FlowEvent()
}
