/*
 * Passes only the visible flag of each module state downstream; emit returns once the downstream
 * collector has handled it.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class StopLossVisibleMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.visible)
    }
}
