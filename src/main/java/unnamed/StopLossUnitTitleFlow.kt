package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Maps stop loss state to its limit price unit title
 */
class StopLossUnitTitleFlow(
    private val stateFlow: jl7<TpSlModuleState>
) : jl7<String> {

    /**
     * Emits one limitPrice.unitTitle per stop loss state, preserving order.
     */
    override suspend fun collect(collector: nl7<String>) {
        stateFlow.collect(StopLossUnitTitleMapper(collector))
    }
}
