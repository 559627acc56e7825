package unnamed

internal class StopLossCheckBoxUpdater(
    private val presenter: TpSlPresenter
) {
    /**
     * Suspends for as long as the stop-loss state flow keeps emitting.
     */
    suspend fun update() {
        val stopLossState = presenter.viewModel.stopLossState
        sl7.t(StopLossCheckBoxFlow(flow = stopLossState))
            .collect(StopLossOptionVisibilitySink(presenter = presenter))
    }
}
