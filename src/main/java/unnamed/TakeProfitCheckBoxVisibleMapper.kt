/*
 * Reads the same limitPrice.checkBoxVisible field as the stop-loss mapper and emits it downstream
 * for each take-profit state.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

internal class TakeProfitCheckBoxVisibleMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        val visible = value.limitPrice.checkBoxVisible
        collector.emit(visible)
    }
}
