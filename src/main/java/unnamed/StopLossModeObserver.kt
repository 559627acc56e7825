package unnamed

class StopLossModeObserver(private val fieldManager: TpSlFieldManager) {

    /**
     * Keeps the stop-loss selector and title texts in step with view-model state.
     */
    suspend fun observe() {
        sl7.t(StopLossModeFlow(fieldManager.viewModel.stopLossState))
            .collect(StopLossModeTextCollector(fieldManager))
    }
}
