/*
 * Receives stop-loss checkbox flags and applies each one to the manager's stop-loss view, logging
 * every update.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StopLossCheckedCollector(
    private val manager: TpSlFieldManager
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyStopLossChecked(value)
    }

    private fun applyStopLossChecked(checked: Boolean) {
        Logger4.d("TpSlFieldManager", "止损限价复选框状态更新: checked=$checked")
        manager.stopLossView.limitChecked = checked
        // The limit price input is visible only while the box is checked, so a false flag also
        // hides it.
        manager.stopLossView.limitPriceInputVisible = checked
    }
}
