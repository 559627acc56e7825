/*
 * Extracts the mode from each module state and forwards it to the wrapped collector. A null state
 * throws NullPointerException.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModeState
import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class TpSlModeMapper(private val collector: FlowCollector<TpSlModeState?>) :
    FlowCollector<TpSlModuleState?> {
    override suspend fun emit(value: TpSlModuleState?) {
        val currentState = value!!
        val modeState = currentState.mode
        collector.emit(modeState)
    }
}
