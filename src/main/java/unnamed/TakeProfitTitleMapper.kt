/*
 * Adapts a VolumeTitle collector to take TpSlModuleState values, forwarding each state's limit
 * price title, one emission per state.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper for Take Profit Title Updates
 */
class TakeProfitTitleMapper(
    private val collector: FlowCollector<VolumeTitle>
) : FlowCollector<TpSlModuleState> {

    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.limitPrice.title)
    }
}
