package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * ViewModel 的 stopLossState → UI 输入快照 Triple(text, shouldUpdateInView, raw)。
 */
class StopLossModuleStateFlow(
    private val source: Flow<TpSlModuleState?>,
    private val manager: TpSlFieldManager
) : Flow<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?> {

    /**
     * Every stopLossState value passes through StopLossModuleMapper, which emits (text,
     * shouldUpdate, raw) triples for price and PnL plus the source.
     */
    override suspend fun collect(collector: FlowCollector<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?>) {
        source.collect(
            StopLossModuleMapper(
                collector,
                manager
            )
        )
    }
}
