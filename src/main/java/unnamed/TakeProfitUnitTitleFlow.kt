package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Maps take profit state to its limit price unit title
 */
class TakeProfitUnitTitleFlow(
    private val stateFlow: jl7<TpSlModuleState>
) : jl7<String> {

    /**
     * Each upstream state yields exactly one unit title downstream, in order.
     */
    override suspend fun collect(collector: nl7<String>) {
        stateFlow.collect(TakeProfitUnitTitleMapper(collector))
    }
}
