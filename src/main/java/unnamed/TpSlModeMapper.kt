package unnamed

import com.quavalor.vau.perp.bean.TpSlModeState
import com.quavalor.vau.perp.bean.TpSlModuleState

class TpSlModeMapper(private val collector: FlowCollector2<TpSlModeState?>) :
    FlowCollector2<TpSlModuleState?> {
    override suspend fun emit(value: TpSlModuleState?) {
        // Only the mode part is forwarded. A null module state throws here.
        val currentState = value!!
        val modeState = currentState.mode
        collector.emit(modeState)
    }
}
