package unnamed

import com.quavalor.vau.perp.bean.TpSlModeState
import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * ViewModel 的 takeProfitState → TpSlModeState 流。
 */
class TpSlModeStateFlow(
    private val source: ItemCollector2<TpSlModuleState?>
) : ItemCollector2<TpSlModeState?> {

    /**
     * Each module state from source is reduced to its mode through TpSlModeMapper.
     */
    override suspend fun collect(collector: FlowCollector2<TpSlModeState?>) {
        source.collect(TpSlModeMapper(collector))
    }
}
