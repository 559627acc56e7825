package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

class StopLossEstimatedTipsMapper(
    private val collector: FlowCollector2<CharSequence?>
) : FlowCollector2<TpSlModuleState> {
    /**
     * Forwards estimatedTips unchanged, null included; the appliers treat null as hide.
     */
    override suspend fun emit(value: TpSlModuleState) {
        val estimatedTips = value.validation.estimatedTips
        collector.emit(estimatedTips)
    }
}
