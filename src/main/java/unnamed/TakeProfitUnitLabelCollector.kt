package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Update Take Profit Input Area Unit Label
 */
class TakeProfitUnitLabelCollector(
    private val fieldManager: TpSlFieldManager
) : FlowCollector<String> {

    /**
     * Every emitted string replaces the take profit unit label, including empty ones.
     */
    override suspend fun emit(value: String) {
        fieldManager.takeProfitView.setLimitPriceUnitLabel(value)
    }
}
