package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Maps take profit state to its limit price titles
 */
class TakeProfitTitleFlow(
    private val stateFlow: jl7<TpSlModuleState>
) : jl7<VolumeTitle> {

    /**
     * Each take profit state yields one VolumeTitle for the titles collector.
     */
    override suspend fun collect(collector: nl7<VolumeTitle>) {
        stateFlow.collect(TakeProfitTitleMapper(collector))
    }
}
