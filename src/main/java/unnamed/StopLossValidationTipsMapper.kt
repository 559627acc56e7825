/*
 * Forwards each received module state's validation.validationTips, null included, to the wrapped
 * collector, dropping the rest of the state.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class StopLossValidationTipsMapper(
    private val collector: FlowCollector<CharSequence?>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        val validationTips = value.validation.validationTips
        collector.emit(validationTips)
    }
}
