package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Stop Loss Input Area State Collection
 */
class StopLossErrorStateFlow(
    private val stateFlow: StateFlow<TpSlModuleState>
) : StateFlow<Pair<*, *>> {

    /**
     * Each state passes through StopLossErrorMapper before reaching the given collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        stateFlow.collect(StopLossErrorMapper(collector))
    }
}
