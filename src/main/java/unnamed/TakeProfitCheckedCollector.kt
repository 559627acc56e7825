/*
 * Receives take-profit checkbox flags and applies each one to the manager's take-profit view,
 * logging every update.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TakeProfitCheckedCollector(
    private val manager: TpSlFieldManager
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyTakeProfitChecked(value)
    }

    private fun applyTakeProfitChecked(checked: Boolean) {
        Logger4.d("TpSlFieldManager", "止盈限价复选框状态更新: checked=$checked")
        manager.takeProfitView.limitChecked = checked
        // The limit price input is visible only while the box is checked, so a false flag also
        // hides it.
        manager.takeProfitView.limitPriceInputVisible = checked
    }
}
