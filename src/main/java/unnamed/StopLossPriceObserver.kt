/*
 * Keeps the stop-loss limit price input in step with the view model's stop-loss state, skipping
 * repeated strings.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 观察止损限价值
 */
internal suspend fun observeStopLossPrice(fieldManager: TpSlFieldManager) {
	StopLossPriceFlow(getViewModel(fieldManager).stopLossState)
		.distinctUntilChanged()
		.collect(StopLossPriceCollector(fieldManager))
}
