/*
 * Logs each new stop-loss limit price and writes it into the stop-loss view, with the stop-loss
 * sync-paused flag set true only around that write.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class StopLossPriceCollector(private val fieldManager: TpSlFieldManager) : FlowCollector<String> {
	override suspend fun emit(value: String) {
		Logger4.d("TpSlFieldManager", "止损限价输入值更新: value=$value")
		setSlLimitPriceSyncPaused(fieldManager, true)
		getStopLossView(fieldManager).setLimitPriceInputValue(value)
		setSlLimitPriceSyncPaused(fieldManager, false)
	}
}
