package unnamed

/**
 * Update Stop Loss Input Area Titles
 */
class StopLossPriceSink(
    private val fieldManager: TpSlFieldManager
) : nl7<VolumeTitle> {

    override suspend fun emit(value: VolumeTitle) {
        // Either part may update alone; an empty value leaves that stop loss title unchanged.
        if (value.bigTitle().isNotEmpty()) {
            fieldManager.stopLossView.setLimitPriceInputBigTitle(
                value.bigTitle()
            )
        }
        if (value.title().isNotEmpty()) {
            fieldManager.stopLossView.setLimitPriceInputTitle(value.title())
        }
    }
}
