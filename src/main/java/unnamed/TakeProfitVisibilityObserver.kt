package unnamed

class TakeProfitVisibilityObserver(private val fieldManager: TpSlFieldManager) {

    /**
     * Suspends while collection runs; cancelling the calling coroutine stops the view updates.
     */
    suspend fun observe() {
        sl7.t(TakeProfitVisibleFlow(fieldManager.viewModel.takeProfitState))
            .collect(TakeProfitVisibilityCollector(fieldManager))
    }
}
