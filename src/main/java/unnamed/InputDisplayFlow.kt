/*
 * Wraps a VolumeState flow so each collection subscribes upstream and passes every state through
 * InputDisplayMapper to the downstream collector.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.Flow

internal class InputDisplayFlow(private val upstream: Flow<VolumeState>) : Flow<Triple<Boolean, String, String>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Triple<Boolean, String, String>>) {
        upstream.collect(InputDisplayMapper(collector))
    }
}
