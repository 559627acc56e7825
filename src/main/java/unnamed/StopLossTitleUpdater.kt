/*
 * Feeds stopLossState titles through distinctUntilChanged into StopLossPriceSink; update suspends
 * until that collection finishes.
 */
package unnamed

internal class StopLossTitleUpdater(
    private val presenter: TpSlPresenter
) {
    suspend fun update() {
        val stopLossState = presenter.viewModel.stopLossState
        StopLossTitleFlow(flow = stopLossState).distinctUntilChanged()
            .collect(StopLossPriceSink(presenter = presenter))
    }
}
