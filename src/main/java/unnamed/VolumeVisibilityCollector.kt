/*
 * Shows or hides the volume view from each Boolean. True maps to VISIBLE and false to GONE,
 * applied through setVisibilityIfChanged. A null value throws.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class VolumeVisibilityCollector(private val manager: TpSlFieldManager) :
    FlowCollector<Boolean?> {
    suspend fun updateVolumeVisibility(isVisible: Boolean) {
        setVisibilityIfChanged(
            TpSlFieldManager.Companion.getVolumeView(manager),
            if (isVisible) View.VISIBLE else View.GONE
        )
    }

    override suspend fun emit(value: Boolean?) {
        updateVolumeVisibility((value)!!)
    }
}
