/*
 * Forwards each VolumeState's volumeTitle unchanged, one VolumeTitle per incoming state, with no
 * deduplication of its own.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeTitleMapper(private val collector: FlowCollector<VolumeTitle>) : FlowCollector<VolumeState> {
    override suspend fun emit(value: VolumeState) {
        collector.emit(value.volumeTitle)
    }
}
