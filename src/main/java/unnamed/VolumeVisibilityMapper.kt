package unnamed

import com.quavalor.vau.perp.bean.VolumeState

class VolumeVisibilityMapper(private val collector: FlowCollector2<Boolean?>) :
    FlowCollector2<VolumeState?> {
    override suspend fun emit(value: VolumeState?) {
        // Only the visible flag travels downstream. A null VolumeState throws.
        val currentState = value!!
        collector.emit(currentState.visible)
    }
}
