/*
 * Shows or clears the take-profit limit-price error, passing a pair on only when its code or
 * message differs from the last one.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 监听止盈限价校验输出
 */
internal suspend fun observeTakeProfitValidation(fieldManager: TpSlFieldManager) {
	TakeProfitErrorFlow(getViewModel(fieldManager).takeProfitState)
		.distinctUntilChanged()
		.collect(TakeProfitErrorCollector(fieldManager))
}
