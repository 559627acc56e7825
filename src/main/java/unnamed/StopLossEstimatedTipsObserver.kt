/*
 * Links the view model's stop-loss state to the stop-loss view's estimated tips; invoking suspends
 * for as long as that collection runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StopLossEstimatedTipsObserver(
    private val tpSlFieldManager: TpSlFieldManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val stopLossState = tpSlFieldManager.viewModel.stopLossState
        val estimatedFlow = StopLossEstimatedTipsFlow(flow = stopLossState)
        val collector = StopLossEstimatedTipsApplier(tpSlFieldManager = tpSlFieldManager)
        // Consecutive equal tip values are dropped before they reach the applier.
        estimatedFlow.distinctUntilChanged().collect(collector = collector)
    }
}
