/*
 * Logs each new take-profit limit price and writes it into the take-profit view, with the
 * take-profit sync-paused flag set true only around that write.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class TakeProfitPriceCollector(private val fieldManager: TpSlFieldManager) : FlowCollector<String> {
	override suspend fun emit(value: String) {
		Logger4.d("TpSlFieldManager", "止盈限价输入值更新: value=$value")
		setTpLimitPriceSyncPaused(fieldManager, true)
		getTakeProfitView(fieldManager).setLimitPriceInputValue(value)
		setTpLimitPriceSyncPaused(fieldManager, false)
	}
}
