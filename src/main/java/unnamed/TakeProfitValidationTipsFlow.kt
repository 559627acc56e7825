/*
 * Presents a module-state flow as validation tip text: each collect call wraps the given collector
 * in a new ValidationTipsMapper and collects the source through it.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class TakeProfitValidationTipsFlow(
    private val flow: Flow<TpSlModuleState>
) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        val mapper = ValidationTipsMapper(
            collector = collector
        )
        flow.collect(collector = mapper)
    }
}
