/*
 * Reads limitPrice.checked exactly as StopLossCheckedMapper does, so the module it serves is set
 * only by the source flow.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class TakeProfitCheckedMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.limitPrice.checked)
    }
}
