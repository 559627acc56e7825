/*
 * Turns each VolumeState into a (maxAvailableVolume, maxAvailableVolumeUnit) pair and forwards it;
 * either side may be null.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.FlowCollector

internal class MaxVolumeMapper(private val collector: FlowCollector<Pair<String?, String?>>) : FlowCollector<VolumeState> {
    override suspend fun emit(value: VolumeState) {
        collector.emit(value.maxAvailableVolume to value.maxAvailableVolumeUnit)
    }
}
