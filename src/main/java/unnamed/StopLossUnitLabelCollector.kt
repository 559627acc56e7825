package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Update Stop Loss Input Area Unit Label
 */
class StopLossUnitLabelCollector(
    private val fieldManager: TpSlFieldManager
) : FlowCollector<String> {

    /**
     * Empty strings are applied too, unlike the title sinks, which skip them.
     */
    override suspend fun emit(value: String) {
        fieldManager.stopLossView.setLimitPriceUnitLabel(value)
    }
}
