/*
 * Turns a flow of module states into Booleans by wrapping the downstream collector in
 * TakeProfitDeleteMapCollector each time collect is called.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TakeProfitDeleteFlow(private val upstream: Flow<TpSlModuleState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TakeProfitDeleteMapCollector(collector))
    }
}
