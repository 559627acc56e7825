/*
 * Extracts the input field from each module state and emits it downstream, suspending until the
 * collector returns.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlInputState
import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

internal class TakeProfitInputMapper(
    private val collector: FlowCollector<TpSlInputState>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        val input = value.input
        collector.emit(input)
    }
}
