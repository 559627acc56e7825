package unnamed

/**
 * Take Profit Input Area Unit Label Collection
 */
class TakeProfitUnitLabelJob(
    private val fieldManager: TpSlFieldManager
) {

    /**
     * Binds take profit state to the take profit view's unit label.
     */
    suspend operator fun invoke(scope: m15) {
        sl7.t(TakeProfitUnitTitleFlow(fieldManager.viewModel.takeProfitState))
            .collect(TakeProfitUnitLabelCollector(fieldManager))
    }
}
