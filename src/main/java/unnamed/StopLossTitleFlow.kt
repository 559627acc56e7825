/*
 * Derives a PriceTitle flow from a TpSlModuleState flow; each collection re-collects upstream,
 * mapping states through LimitPriceTitleMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 止损标签流
 */
internal class StopLossTitleFlow(
    private val flow: Flow<TpSlModuleState>
) : Flow<PriceTitle> {
    override suspend fun collect(collector: FlowCollector<PriceTitle>) {
        flow.collect(LimitPriceTitleMapper(collector))
    }
}
