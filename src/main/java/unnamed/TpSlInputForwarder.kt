/*
 * Lets a TpSlInputState collector take module states by emitting only each state's input field;
 * emit returns once the downstream collector has handled it.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlInputState
import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class TpSlInputForwarder(
    private val collector: FlowCollector<TpSlInputState>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.input)
    }
}
