/*
 * Adapts the take-profit module-state flow into a flow of its input states. Every collect
 * subscribes upstream through a new TakeProfitInputMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlInputState
import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TakeProfitInputFlow(
    private val upstream: Flow<TpSlModuleState>
) : Flow<TpSlInputState> {
    override suspend fun collect(collector: FlowCollector<TpSlInputState>) {
        upstream.collect(
            TakeProfitInputMapper(collector)
        )
    }
}
