/*
 * Links the view model's take-profit state to the take-profit view's validation tips; invoking
 * suspends for as long as that collection runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TakeProfitValidationTipsObserver(
    private val tpSlFieldManager: TpSlFieldManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val takeProfitState = tpSlFieldManager.viewModel.takeProfitState
        val tipsFlow = TakeProfitValidationTipsFlow(flow = takeProfitState)
        val collector = ValidationTipsApplier(tpSlFieldManager = tpSlFieldManager)
        // Consecutive equal tip values are dropped before they reach the applier.
        tipsFlow.distinctUntilChanged().collect(collector = collector)
    }
}
