package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps stop loss state to its limit price unit title
 */
class StopLossUnitTitleFlow(
    private val stateFlow: StateFlow<TpSlModuleState>
) : StateFlow<String> {

    /**
     * Emits one limitPrice.unitTitle per stop loss state, preserving order.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        stateFlow.collect(StopLossUnitTitleMapper(collector))
    }
}
