package unnamed

/**
 * Take Profit Input Area Titles Collection
 */
class TakeProfitTitleJob(
    private val fieldManager: TpSlFieldManager
) {

    /**
     * Binds take profit state to takeProfitView's limit price title fields.
     */
    suspend operator fun invoke(scope: m15) {
        sl7.t(TakeProfitTitleFlow(fieldManager.viewModel.takeProfitState))
            .collect(TakeProfitTitlesCollector(fieldManager))
    }
}
