/*
 * Wraps a VolumeState flow so each collection maps upstream states to their progress integers via
 * SliderProgressMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.Flow

internal class SliderProgressFlow(private val upstream: Flow<VolumeState>) : Flow<Int> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
        upstream.collect(SliderProgressMapper(collector))
    }
}
