/*
 * Shows or hides the stop-loss reset button by setting resetButtonVisible directly to each
 * received Boolean, with no other logic.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StopLossResetCollector(private val fieldManager: TpSlFieldManager) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        applyResetVisibility(value)
    }

    private fun applyResetVisibility(visible: Boolean) {
        fieldManager.stopLossView.resetButtonVisible = visible
    }
}
