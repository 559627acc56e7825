/*
 * Emits the stop-loss limit-price checked flag: each collect call subscribes to the source state
 * flow and passes every state through StopLossCheckedMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class StopLossCheckedFlow(
    private val source: Flow<TpSlModuleState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(StopLossCheckedMapper(collector))
    }
}
