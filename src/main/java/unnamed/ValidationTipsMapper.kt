package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

class ValidationTipsMapper(
    private val collector: FlowCollector2<CharSequence?>
) : FlowCollector2<TpSlModuleState> {
    /**
     * Passes validationTips through as-is, null included, so null can hide them.
     */
    override suspend fun emit(value: TpSlModuleState) {
        val tips = value.validation.validationTips
        collector.emit(tips)
    }
}
