package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 负责订阅止损输入流 → 交给 StopLossInputCollector 更新视图
 */
class StopLossInputCollectJob(private val manager: TpSlFieldManager) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Snapshots mapped from stopLossState go to StopLossInputCollector, which writes the
        // stop-loss price and PnL fields.
        distinctUntilChanged(
            StopLossModuleStateFlow(
                TpSlFieldManager.Companion.getViewModel(manager).stopLossState,
                manager
            )
        )
            .collect(StopLossInputCollector(manager))
    }
}
