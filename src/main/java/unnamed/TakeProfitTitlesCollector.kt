/*
 * Pushes each VolumeTitle onto the take profit view's limit price input, setting the big title and
 * the title independently.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Update Take Profit Input Area Titles
 */
class TakeProfitTitlesCollector(
    private val fieldManager: TpSlFieldManager
) : FlowCollector<VolumeTitle> {

    override suspend fun emit(value: VolumeTitle) {
        // Empty parts are skipped, so the view keeps its previous text for them.
        if (value.bigTitle().isNotEmpty()) {
            fieldManager.takeProfitView.setLimitPriceInputBigTitle(
                value.bigTitle()
            )
        }
        if (value.title().isNotEmpty()) {
            fieldManager.takeProfitView.setLimitPriceInputTitle(value.title())
        }
    }
}
