/*
 * Suspends while collecting. distinctUntilChanged is applied to the mapped PnL type before
 * TakeProfitPnlTypeSink sees it.
 */
package unnamed

/**
 * TP PnL 类型联动采集器。
 *
 * 把止盈状态中的 PnL 类型联动到止盈滑杆的可见性。
 */
internal suspend fun TpSlFieldManager.collectTakeProfitPnlType() {
    TakeProfitPnlTypeFlow(
            viewModel.takeProfitState
        ).distinctUntilChanged()
        .collect(
            TakeProfitPnlTypeSink(
                this
            )
        )
}
