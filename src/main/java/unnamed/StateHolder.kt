/*
 * Holds a PriorityState in a MutableStateFlow starting at IdleState and exposes it as a read-only
 * StateFlow. updateState applies a priority rule and retries until state.d accepts the change.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class StateHolder {

    private val state: MutableStateFlow<PriorityState> =
        MutableStateFlow(IdleState)

    val currentState: PriorityState
        get() = state.value


    fun getStateFlow(): StateFlow<PriorityState> = state

    fun updateState(newState: PriorityState): PriorityState {
        // High priority states cannot be overwritten by lower priority states
        while (true) {
            val oldState = state.value
            // Transient and Idle accept any state, a ranked state yields only to strictly higher
            // priority (equal keeps the old one), and a final state never changes.
            val nextState = when (oldState) {
                is TransientState,
                IdleState -> newState

                is RankedState -> when {
                    newState.priority > oldState.priority -> newState
                    else -> oldState
                }

                is FinalState -> oldState
            }
            if (state.d(oldState, nextState)) {
                // Returns the state now held, which is oldState when the update was rejected.
                return nextState
            }
        }
    }
}
