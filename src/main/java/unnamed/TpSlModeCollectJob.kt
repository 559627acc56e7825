/*
 * Collects the mode part of the view model's takeProfitState into TpSlModeTitleCollector, through
 * distinctUntilChanged. It suspends until that collection ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 负责订阅止盈模式状态流并更新标题
 */
class TpSlModeCollectJob(private val manager: TpSlFieldManager) {
    suspend operator fun invoke(scope: CoroutineScope) {
        distinctUntilChanged(
            TpSlModeStateFlow(
                TpSlFieldManager.Companion.getViewModel(manager).takeProfitState
            )
        )
            .collect(TpSlModeTitleCollector(manager))
    }
}
