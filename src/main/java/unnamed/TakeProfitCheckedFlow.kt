package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Narrows take-profit module states to their limit price checked flag.
 */
class TakeProfitCheckedFlow(
    private val source: ItemCollector2<TpSlModuleState>
) : ItemCollector2<Boolean> {
    override suspend fun collect(collector: FlowCollector2<Boolean>) {
        source.collect(TakeProfitCheckedMapper(collector))
    }
}
