/*
 * Presents a module-state flow as estimated tip text: each collect call wraps the given collector
 * in a new EstimatedTipsMapper and collects the source through it.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class TakeProfitEstimatedTipsFlow(
    private val flow: Flow<TpSlModuleState>
) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        val mapper = EstimatedTipsMapper(
            collector = collector
        )
        flow.collect(collector = mapper)
    }
}
