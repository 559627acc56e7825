/*
 * Keeps the take-profit limit price input in step with the view model's take-profit state,
 * skipping repeated strings.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 观察止盈限价值
 */
internal suspend fun observeTakeProfitState(fieldManager: TpSlFieldManager) {
	TakeProfitPriceFlow(getViewModel(fieldManager).takeProfitState)
		.distinctUntilChanged()
		.collect(TakeProfitPriceCollector(fieldManager))
}
