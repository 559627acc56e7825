/*
 * Links the view model's take-profit state to the take-profit view's estimated tips; invoking
 * suspends for as long as that collection runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TakeProfitEstimatedTipsObserver(
    private val tpSlFieldManager: TpSlFieldManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val takeProfitState = tpSlFieldManager.viewModel.takeProfitState
        val estimatedFlow = TakeProfitEstimatedTipsFlow(flow = takeProfitState)
        val collector = TakeProfitEstimatedTipsApplier(tpSlFieldManager = tpSlFieldManager)
        // Consecutive equal tip values are dropped before they reach the applier.
        estimatedFlow.distinctUntilChanged().collect(collector = collector)
    }
}
