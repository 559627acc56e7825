/*
 * Emits the stop-loss module's visible flag: each collect call subscribes to the source and maps
 * every state through StopLossVisibleMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class StopLossVisibleFlow(
    private val source: Flow<TpSlModuleState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(StopLossVisibleMapper(collector))
    }
}
