package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Turns stop-loss module states into a stream of visibility flags.
 */
class StopLossVisibleFlow(
    private val source: ItemCollector2<TpSlModuleState>
) : ItemCollector2<Boolean> {
    override suspend fun collect(collector: FlowCollector2<Boolean>) {
        source.collect(StopLossVisibleMapper(collector))
    }
}
