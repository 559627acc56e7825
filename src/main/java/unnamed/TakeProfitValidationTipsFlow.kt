package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

class TakeProfitValidationTipsFlow(
    private val flow: ItemCollector2<TpSlModuleState>
) : ItemCollector2<CharSequence?> {
    /**
     * Each collect wraps the downstream collector in a new ValidationTipsMapper.
     */
    override suspend fun collect(collector: FlowCollector2<CharSequence?>) {
        val mapper = ValidationTipsMapper(
            collector = collector
        )
        flow.collect(collector = mapper)
    }
}
