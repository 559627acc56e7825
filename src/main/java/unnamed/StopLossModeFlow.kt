/*
 * Projects a flow of stop-loss module states onto their mode field, and each collect call starts a
 * new upstream collection through StopLossModeMapCollector.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModeState
import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopLossModeFlow(private val upstream: Flow<TpSlModuleState>) : Flow<TpSlModeState> {

    override suspend fun collect(collector: FlowCollector<TpSlModeState>) {
        upstream.collect(StopLossModeMapCollector(collector))
    }
}
