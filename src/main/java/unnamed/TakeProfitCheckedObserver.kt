/*
 * Links the view model's take-profit state to TakeProfitCheckedCollector through
 * TakeProfitCheckedFlow; observe suspends while collection runs.
 */
package unnamed

class TakeProfitCheckedObserver(
    private val manager: TpSlFieldManager
) {
    suspend fun observe() {
        FlowOperators.wrap(TakeProfitCheckedFlow(manager.viewModel.takeProfitState))
            .collect(TakeProfitCheckedCollector(manager))
    }
}
