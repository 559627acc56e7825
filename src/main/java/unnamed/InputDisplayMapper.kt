/*
 * Maps each VolumeState to (isFromSeekBar, volumeDisplayText, orderVolume) and forwards it; the
 * first element becomes the emitter's seek display flag.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.FlowCollector

internal class InputDisplayMapper(private val collector: kotlinx.coroutines.flow.FlowCollector<Triple<Boolean, String, String>>) : FlowCollector<VolumeState> {
    override suspend fun emit(value: VolumeState) {
        collector.emit(Triple(value.isFromSeekBar, value.volumeDisplayText, value.orderVolume))
    }
}
