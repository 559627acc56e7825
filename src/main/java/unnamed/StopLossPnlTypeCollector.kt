package unnamed

/**
 * Links the stop-loss PnL type to slider visibility; suspends until collection ends.
 */
internal suspend fun TpSlFieldManager.collectStopLossPnlType() {
    sl7.t(
        StopLossPnlTypeFlow(
            viewModel.stopLossState
        )
    )
        .collect(
            StopLossPnlTypeSink(
                this
            )
        )
}
