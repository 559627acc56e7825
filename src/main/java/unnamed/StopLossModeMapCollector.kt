/*
 * Unwraps each module state to its mode and emits that to the wrapped collector, one emit per
 * incoming state.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModeState
import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class StopLossModeMapCollector(private val collector: FlowCollector<TpSlModeState>) :
    FlowCollector<TpSlModuleState> {

    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.mode)
    }
}
