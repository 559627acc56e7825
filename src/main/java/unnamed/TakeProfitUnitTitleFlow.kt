package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps take profit state to its limit price unit title
 */
class TakeProfitUnitTitleFlow(
    private val stateFlow: StateFlow<TpSlModuleState>
) : StateFlow<String> {

    /**
     * Each upstream state yields exactly one unit title downstream, in order.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        stateFlow.collect(TakeProfitUnitTitleMapper(collector))
    }
}
