/*
 * Pushes each VolumeTitle onto the stop loss view's limit price input, setting the big title and
 * the title independently.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Update Stop Loss Input Area Titles
 */
class StopLossPriceSink(
    private val fieldManager: TpSlFieldManager
) : FlowCollector<VolumeTitle> {

    override suspend fun emit(value: VolumeTitle) {
        // Empty parts are skipped, so the view keeps its previous text for them.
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
