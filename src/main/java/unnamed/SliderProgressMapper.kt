/*
 * Forwards only the progress field of each VolumeState, so downstream sees an Int per state.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.FlowCollector

internal class SliderProgressMapper(private val collector: FlowCollector<Int>) : FlowCollector<VolumeState> {
    override suspend fun emit(value: VolumeState) {
        collector.emit(value.progress)
    }
}
