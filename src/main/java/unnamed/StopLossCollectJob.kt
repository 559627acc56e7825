package unnamed

/**
 * Stop Loss Input Area Collection
 */
class StopLossCollectJob(
    private val fieldManager: TpSlFieldManager
) {

    /**
     * Feeds viewModel.stopLossState through StopLossStateFlow into StopLossErrorCollector.
     */
    suspend operator fun invoke(scope: m15) {
        sl7.t(StopLossStateFlow(fieldManager.viewModel.stopLossState))
            .collect(StopLossErrorCollector(fieldManager))
    }
}
