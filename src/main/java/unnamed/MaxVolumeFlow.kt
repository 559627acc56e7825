/*
 * Wraps a VolumeState flow so each collection runs upstream through MaxVolumeMapper, yielding
 * nullable (max available volume, unit) pairs.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.Flow

internal class MaxVolumeFlow(private val upstream: Flow<VolumeState>) : Flow<Pair<String?, String?>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Pair<String?, String?>>) {
        upstream.collect(MaxVolumeMapper(collector))
    }
}
