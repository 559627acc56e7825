/*
 * Collects the view model's take-profit state through TakeProfitDeleteFlow into
 * TakeProfitResetCollector; invoking suspends while that collection runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TakeProfitStateObserver(
    private val tpSlFieldManager: TpSlFieldManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val takeProfitState = tpSlFieldManager.viewModel.takeProfitState
        val deleteFlow = TakeProfitDeleteFlow(flow = takeProfitState)
        val collector = TakeProfitResetCollector(tpSlFieldManager = tpSlFieldManager)
        // Only values that differ from the previous one reach the collector.
        deleteFlow.distinctUntilChanged().collect(collector = collector)
    }
}
