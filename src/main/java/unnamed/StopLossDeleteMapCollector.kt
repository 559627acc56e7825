/*
 * Passes on only the validation.deleteButtonVisible flag of each incoming module state to the
 * wrapped collector, one emit per state.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class StopLossDeleteMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.validation.deleteButtonVisible)
    }
}
