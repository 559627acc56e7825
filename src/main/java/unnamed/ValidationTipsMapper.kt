/*
 * Forwards each received module state's validation.validationTips, null included, to the wrapped
 * collector, dropping everything else.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class ValidationTipsMapper(
    private val collector: FlowCollector<CharSequence?>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        val tips = value.validation.validationTips
        collector.emit(tips)
    }
}
