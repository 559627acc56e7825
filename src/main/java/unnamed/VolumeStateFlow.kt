/*
 * A cold flow that maps each VolumeState from the source to its visible flag via
 * VolumeVisibilityMapper. It resubscribes to the source on each collect.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * VolumeState 流 → Boolean(visible) 流。
 */
class VolumeStateFlow(
    private val source: Flow<VolumeState?>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(VolumeVisibilityMapper(collector))
    }
}
