/*
 * Drives the stop-loss reset button's visibility from the delete flag in stopLossState, suspending
 * for as long as collection runs.
 */
package unnamed

class StopLossDeleteObserver(private val fieldManager: TpSlFieldManager) {
    suspend fun observe() {
        StopLossDeleteFlow(fieldManager.viewModel.stopLossState).distinctUntilChanged()
            .collect(StopLossResetCollector(fieldManager))
    }
}
