package unnamed

import com.ixrevan.sns.core.data.model.SNSSDKState

// [SNSSDKState] helpers for the Sumsub SDK lifecycle.

fun isUnknownState(state: SNSSDKState): Boolean = !isKnownState(state)

/**
 * Only these four states count as known. Every other state is unknown.
 */
fun isKnownState(state: SNSSDKState): Boolean {
    return state == SNSSDKState.Pending ||
        state == SNSSDKState.Approved ||
        state == SNSSDKState.TemporarilyDeclined ||
        state == SNSSDKState.FinallyRejected
}

fun isPending(state: SNSSDKState): Boolean {
    // Matches by type, while isKnownState compares with equality.
    return state is SNSSDKState.Pending
}

/**
 * The state checks above as members, for callers that reach them through SnsStateUtils.
 */
object SnsStateUtils {
    fun isUnknownState(state: SNSSDKState): Boolean = unnamed.isUnknownState(state)

    fun isPending(state: SNSSDKState): Boolean = unnamed.isPending(state)
}
