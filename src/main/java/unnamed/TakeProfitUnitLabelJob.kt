/*
 * Keeps the take profit unit label in step with the take profit state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Take Profit Input Area Unit Label Collection
 */
class TakeProfitUnitLabelJob(
    private val fieldManager: TpSlFieldManager
) {

    /**
     * Suspends until cancelled, and distinctUntilChanged drops repeated unit titles before they
     * reach the view.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        TakeProfitUnitTitleFlow(fieldManager.viewModel.takeProfitState).distinctUntilChanged()
            .collect(TakeProfitUnitLabelCollector(fieldManager))
    }
}
