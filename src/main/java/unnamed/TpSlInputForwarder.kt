package unnamed

import com.quavalor.vau.perp.bean.TpSlInputState
import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Passes on only the input part of each module state.
 */
class TpSlInputForwarder(
    private val collector: FlowCollector2<TpSlInputState>
) : FlowCollector2<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.input)
    }
}
