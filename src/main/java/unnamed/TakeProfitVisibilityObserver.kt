/*
 * Shows or hides the take-profit view from the visible flag of takeProfitState, suspending for as
 * long as collection lasts.
 */
package unnamed

class TakeProfitVisibilityObserver(private val fieldManager: TpSlFieldManager) {

    suspend fun observe() {
        TakeProfitVisibleFlow(fieldManager.viewModel.takeProfitState).distinctUntilChanged()
            .collect(TakeProfitVisibilityCollector(fieldManager))
    }
}
