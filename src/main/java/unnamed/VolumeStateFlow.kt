package unnamed

import com.quavalor.vau.perp.bean.VolumeState

/**
 * VolumeState 流 → Boolean(visible) 流。
 */
class VolumeStateFlow(
    private val source: ItemCollector2<VolumeState?>
) : ItemCollector2<Boolean?> {

    /**
     * Each VolumeState is reduced to its visible flag through VolumeVisibilityMapper.
     */
    override suspend fun collect(collector: FlowCollector2<Boolean?>) {
        source.collect(VolumeVisibilityMapper(collector))
    }
}
