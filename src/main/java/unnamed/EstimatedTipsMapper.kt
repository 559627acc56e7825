/*
 * Adapts a collector of tip text so it can collect module states, passing on only each state's
 * estimatedTips, null included.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

class EstimatedTipsMapper(
    private val collector: FlowCollector<CharSequence?>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        val estimatedTips = value.validation.estimatedTips
        collector.emit(estimatedTips)
    }
}
