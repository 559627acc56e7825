package unnamed

/**
 * Stop Loss Input Area Unit Label Collection
 */
class StopLossUnitLabelJob(
    private val fieldManager: TpSlFieldManager
) {

    /**
     * Binds stop loss state to the stop loss view's unit label.
     */
    suspend operator fun invoke(scope: m15) {
        sl7.t(StopLossUnitTitleFlow(fieldManager.viewModel.stopLossState))
            .collect(StopLossUnitLabelCollector(fieldManager))
    }
}
