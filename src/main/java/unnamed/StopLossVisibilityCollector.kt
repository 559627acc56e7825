/*
 * Shows or hides the whole stop-loss view according to each emitted flag.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class StopLossVisibilityCollector(
    private val manager: TpSlFieldManager
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyStopLossVisibility(value)
    }

    private fun applyStopLossVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden stop-loss view also gives up its layout space.
        manager.stopLossView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
