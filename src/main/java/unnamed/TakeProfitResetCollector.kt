/*
 * Sets the take-profit view's resetButtonVisible to each received Boolean, doing for that view
 * what StopLossResetCollector does for stop-loss.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TakeProfitResetCollector(private val fieldManager: TpSlFieldManager) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        applyResetVisibility(value)
    }

    private fun applyResetVisibility(visible: Boolean) {
        fieldManager.takeProfitView.resetButtonVisible = visible
    }
}
