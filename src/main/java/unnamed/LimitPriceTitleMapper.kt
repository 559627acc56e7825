/*
 * Adapts a PriceTitle collector so it accepts TpSlModuleState values, forwarding each state's
 * limitPrice.title unchanged.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

internal class LimitPriceTitleMapper(
    private val collector: FlowCollector<PriceTitle>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        val title = value.limitPrice.title
        collector.emit(title)
    }
}
