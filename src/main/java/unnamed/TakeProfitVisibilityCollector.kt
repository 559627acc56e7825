/*
 * Toggles whether the whole take-profit view is shown, driven by each received Boolean.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class TakeProfitVisibilityCollector(private val fieldManager: TpSlFieldManager) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        applyVisibility(value)
    }

    private fun applyVisibility(visible: Boolean) {
        // False maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        fieldManager.takeProfitView.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
