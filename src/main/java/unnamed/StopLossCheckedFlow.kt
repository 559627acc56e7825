package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Narrows stop-loss module states to their limit price checked flag.
 */
class StopLossCheckedFlow(
    private val source: ItemCollector2<TpSlModuleState>
) : ItemCollector2<Boolean> {
    override suspend fun collect(collector: FlowCollector2<Boolean>) {
        source.collect(StopLossCheckedMapper(collector))
    }
}
