/*
 * Keeps the stop loss unit label in step with the stop loss state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Stop Loss Input Area Unit Label Collection
 */
class StopLossUnitLabelJob(
    private val fieldManager: TpSlFieldManager
) {

    /**
     * Suspends until cancelled, and distinctUntilChanged drops repeated unit titles before they
     * reach the view.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        StopLossUnitTitleFlow(fieldManager.viewModel.stopLossState).distinctUntilChanged()
            .collect(StopLossUnitLabelCollector(fieldManager))
    }
}
