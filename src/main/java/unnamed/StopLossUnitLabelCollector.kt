package unnamed

/**
 * Update Stop Loss Input Area Unit Label
 */
class StopLossUnitLabelCollector(
    private val fieldManager: TpSlFieldManager
) : nl7<String> {

    /**
     * Empty strings are applied too, unlike the title sinks, which skip them.
     */
    override suspend fun emit(value: String) {
        fieldManager.stopLossView.setLimitPriceUnitLabel(value)
    }
}
