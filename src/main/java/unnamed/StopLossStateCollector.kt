/*
 * Collection suspends the caller until the stop-loss flow ends. distinctUntilChanged sits between
 * the mapping and the applier.
 */
package unnamed

/**
 * 监听止损状态。
 *
 * 止损状态经 [StopLossStateFlow] 映射后交给 [StopLossValidationTipsApplier]。
 */
internal suspend fun TpSlFieldManager.collectStopLossState() {
    StopLossStateFlow(
            viewModel.stopLossState
        ).distinctUntilChanged()
        .collect(
            StopLossValidationTipsApplier(
                this
            )
        )
}
