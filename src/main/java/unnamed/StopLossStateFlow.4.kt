package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * ViewModel 的 stopLossState → UI 输入快照 Triple(text, shouldUpdateInView, raw)。
 */
class StopLossStateFlow(
    private val source: ItemCollector2<TpSlModuleState?>,
    private val manager: TpSlFieldManager
) : ItemCollector2<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?> {

    /**
     * Every stopLossState value passes through StopLossModuleMapper, which emits (text,
     * shouldUpdate, raw) triples for price and PnL plus the source.
     */
    override suspend fun collect(collector: FlowCollector2<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?>) {
        source.collect(
            StopLossModuleMapper(
                collector,
                manager
            )
        )
    }
}
