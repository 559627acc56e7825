/*
 * Links the view model's stop-loss state to StopLossVisibilityCollector through
 * StopLossVisibleFlow; observe suspends while collection runs.
 */
package unnamed

class StopLossVisibilityObserver(
    private val manager: TpSlFieldManager
) {
    suspend fun observe() {
        FlowOperators.wrap(StopLossVisibleFlow(manager.viewModel.stopLossState))
            .collect(StopLossVisibilityCollector(manager))
    }
}
