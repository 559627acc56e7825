/*
 * Shows or hides the stop-loss panel from the stop-loss state's isChecked flag, and logs the flag
 * each time it changes.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 观察止损状态
 */
internal suspend fun observeStopLossState(fieldManager: TpSlFieldManager) {
	getViewModel(fieldManager).stopLossState
		.map { it.isChecked }
		.distinctUntilChanged()
		.collect { isChecked ->
			Logger4.d("TpSlFieldManager", "止损面板启用状态更新: value=$isChecked")
			// The take-profit part is always hidden here, so only the stop-loss part follows
			// isChecked.
			getStopLossView(fieldManager).toggleTpAndSlVisibility(showTp = false, showSl = isChecked)
		}
}
