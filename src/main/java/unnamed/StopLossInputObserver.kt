/*
 * Collects the view model's stop-loss state, through StopLossInputStateFlow and
 * FlowOperators.wrap, into a StopLossInputSink for the manager; observe suspends while collection
 * runs.
 */
package unnamed

class StopLossInputObserver(
    private val manager: TpSlFieldManager
) {
    suspend fun observe() {
        FlowOperators.wrap(StopLossInputStateFlow(manager.viewModel.stopLossState))
            .collect(StopLossInputSink(manager))
    }
}
