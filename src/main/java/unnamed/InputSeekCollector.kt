/*
 * Passes distinct (percent display mode, volume visible) pairs from the volume state to
 * VolumeVisibilityCollector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class InputSeekCollector(
    private val fieldManager: TpSlFieldManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val volumeState = fieldManager.getViewModel().volumeState
        
        // Changes to other VolumeState fields emit nothing here.
        volumeState.map { state -> Pair(state.isInSeekPercentDisplayMode, state.isVolumeVisible) }.distinctUntilChanged()
            .collect(VolumeVisibilityCollector(fieldManager))
    }
}
