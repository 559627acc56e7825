package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps take profit state to its limit price titles
 */
class TakeProfitTitleFlow(
    private val stateFlow: StateFlow<TpSlModuleState>
) : StateFlow<VolumeTitle> {

    /**
     * Each take profit state yields one VolumeTitle for the titles collector.
     */
    override suspend fun collect(collector: FlowCollector<VolumeTitle>) {
        stateFlow.collect(TakeProfitTitleMapper(collector))
    }
}
