package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

class TakeProfitEstimatedTipsFlow(
    private val flow: ItemCollector2<TpSlModuleState>
) : ItemCollector2<CharSequence?> {
    /**
     * Each collect builds a fresh mapper around the given downstream collector.
     */
    override suspend fun collect(collector: FlowCollector2<CharSequence?>) {
        val mapper = EstimatedTipsMapper(
            collector = collector
        )
        flow.collect(collector = mapper)
    }
}
