/*
 * Feeds the stop-loss mode, through distinctUntilChanged, into StopLossModeTextCollector so the
 * view's labels follow the current mode.
 */
package unnamed

class StopLossModeObserver(private val fieldManager: TpSlFieldManager) {

    suspend fun observe() {
        StopLossModeFlow(fieldManager.viewModel.stopLossState).distinctUntilChanged()
            .collect(StopLossModeTextCollector(fieldManager))
    }
}
