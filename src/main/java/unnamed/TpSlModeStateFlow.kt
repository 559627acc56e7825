/*
 * A cold flow that subscribes to the module-state source on every collect. It maps each value to
 * its mode through TpSlModeMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModeState
import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * ViewModel 的 takeProfitState → TpSlModeState 流。
 */
class TpSlModeStateFlow(
    private val source: Flow<TpSlModuleState?>
) : Flow<TpSlModeState?> {

    override suspend fun collect(collector: FlowCollector<TpSlModeState?>) {
        source.collect(TpSlModeMapper(collector))
    }
}
