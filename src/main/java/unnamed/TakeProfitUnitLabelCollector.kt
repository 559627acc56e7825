package unnamed

/**
 * Update Take Profit Input Area Unit Label
 */
class TakeProfitUnitLabelCollector(
    private val fieldManager: TpSlFieldManager
) : nl7<String> {

    /**
     * Every emitted string replaces the take profit unit label, including empty ones.
     */
    override suspend fun emit(value: String) {
        fieldManager.takeProfitView.setLimitPriceUnitLabel(value)
    }
}
