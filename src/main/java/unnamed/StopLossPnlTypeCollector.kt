/*
 * Maps the stop-loss state to its PnL type, applies distinctUntilChanged, and hands each result to
 * StopLossPnlTypeSink.
 */
package unnamed

internal suspend fun TpSlFieldManager.collectStopLossPnlType() {
    StopLossPnlTypeFlow(
            viewModel.stopLossState
        ).distinctUntilChanged()
        .collect(
            StopLossPnlTypeSink(
                this
            )
        )
}
