package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Stop Loss Input Area State Collection
 */
class StopLossStateFlow(
    private val stateFlow: jl7<TpSlModuleState>
) : jl7<Pair<*, *>> {

    /**
     * Each state passes through StopLossErrorMapper before reaching the given collector.
     */
    override suspend fun collect(collector: nl7<Pair<*, *>>) {
        stateFlow.collect(StopLossErrorMapper(collector))
    }
}
