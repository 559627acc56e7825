/*
 * Adapts a String collector to take TpSlModuleState values, forwarding each state's limit price
 * unit title, one emission per state.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper for Take Profit Unit Title Updates
 */
class TakeProfitUnitTitleMapper(
    private val collector: FlowCollector<String>
) : FlowCollector<TpSlModuleState> {

    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.limitPrice.unitTitle)
    }
}
