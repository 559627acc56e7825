/*
 * Drives stop-loss limit option group visibility from the view model's stopLossState; update
 * suspends until that collection ends.
 */
package unnamed

internal class StopLossCheckBoxUpdater(
    private val presenter: TpSlPresenter
) {
    suspend fun update() {
        val stopLossState = presenter.viewModel.stopLossState
        StopLossCheckBoxFlow(flow = stopLossState).distinctUntilChanged()
            .collect(StopLossOptionVisibilitySink(presenter = presenter))
    }
}
