package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Stop Loss Input Area Collection
 */
class StopLossCollectJob(
    private val fieldManager: TpSlFieldManager
) {

    /**
     * Feeds viewModel.stopLossState through StopLossErrorStateFlow into StopLossErrorCollector.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        StopLossErrorStateFlow(fieldManager.viewModel.stopLossState).distinctUntilChanged()
            .collect(StopLossErrorCollector(fieldManager))
    }
}
