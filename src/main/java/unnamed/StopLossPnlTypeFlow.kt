/*
 * Adapts the stop-loss module-state flow into a flow of PnL types. Each collect subscribes
 * upstream again through a new StopLossPnlTypeMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import com.quavalor.vau.perp.constant.PerpPnlType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StopLossPnlTypeFlow(
    private val upstream: Flow<TpSlModuleState>
) : Flow<PerpPnlType> {
    override suspend fun collect(collector: FlowCollector<PerpPnlType>) {
        upstream.collect(
            StopLossPnlTypeMapper(collector)
        )
    }
}
