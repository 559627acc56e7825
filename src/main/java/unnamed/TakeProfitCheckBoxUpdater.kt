/*
 * Drives take-profit limit option group visibility from the view model's takeProfitState; update
 * suspends until that collection ends.
 */
package unnamed

internal class TakeProfitCheckBoxUpdater(
    private val presenter: TpSlPresenter
) {
    suspend fun update() {
        val takeProfitState = presenter.viewModel.takeProfitState
        TakeProfitCheckBoxFlow(flow = takeProfitState).distinctUntilChanged()
            .collect(TakeProfitOptionVisibilitySink(presenter = presenter))
    }
}
