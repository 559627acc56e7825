package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

class StopLossValidationTipsMapper(
    private val collector: FlowCollector2<CharSequence?>
) : FlowCollector2<TpSlModuleState> {
    /**
     * Forwards validationTips unchanged, null included; the appliers treat null as hide.
     */
    override suspend fun emit(value: TpSlModuleState) {
        val validationTips = value.validation.validationTips
        collector.emit(validationTips)
    }
}
