/*
 * Keeps the take profit input titles in step with the take profit state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Take Profit Input Area Titles Collection
 */
class TakeProfitTitleJob(
    private val fieldManager: TpSlFieldManager
) {

    /**
     * Suspends until cancelled, dropping repeated titles before they reach the view.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        TakeProfitTitleFlow(fieldManager.viewModel.takeProfitState).distinctUntilChanged()
            .collect(TakeProfitTitlesCollector(fieldManager))
    }
}
