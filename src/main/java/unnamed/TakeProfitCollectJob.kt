/*
 * Collects the view model's takeProfitState into a TakeProfitSink, after mapping it with
 * TakeProfitStateFlow and wrapping it in distinctUntilChanged. invoke suspends until that
 * collection ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 负责订阅止盈输入流 → 交给 TakeProfitSink 处理
 */
class TakeProfitCollectJob(private val manager: TpSlFieldManager) {
    suspend operator fun invoke(scope: CoroutineScope) {
        distinctUntilChanged(
            TakeProfitStateFlow(
                TpSlFieldManager.Companion.getViewModel(manager).takeProfitState,
                manager
            )
        )
            .collect(TakeProfitSink(manager))
    }
}
