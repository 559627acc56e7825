/*
 * Forwards each VolumeState's visible flag downstream. A null state throws NullPointerException.
 */
package unnamed

import com.quavalor.vau.perp.bean.VolumeState
import kotlinx.coroutines.flow.FlowCollector

class VolumeVisibilityMapper(private val collector: FlowCollector<Boolean?>) :
    FlowCollector<VolumeState?> {
    override suspend fun emit(value: VolumeState?) {
        val currentState = value!!
        collector.emit(currentState.visible)
    }
}
