package unnamed

import android.view.View

class StopLossVisibilityCollector(
    private val manager: TpSlFieldManager
) : FlowCollector2<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyStopLossVisibility(value)
    }

    private fun applyStopLossVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden stop-loss view takes no layout space.
        manager.stopLossView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
