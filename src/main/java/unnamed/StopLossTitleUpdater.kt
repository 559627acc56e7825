package unnamed

internal class StopLossTitleUpdater(
    private val presenter: TpSlPresenter
) {
    /**
     * Suspends for as long as the stop-loss state flow keeps emitting.
     */
    suspend fun update() {
        val stopLossState = presenter.viewModel.stopLossState
        sl7.t(StopLossTitleFlow(flow = stopLossState))
            .collect(StopLossPriceSink(presenter = presenter))
    }
}
