/*
 * Emits the take-profit limit-price checked flag: each collect call subscribes to the source state
 * flow and maps every state through TakeProfitCheckedMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class TakeProfitCheckedFlow(
    private val source: Flow<TpSlModuleState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TakeProfitCheckedMapper(collector))
    }
}
