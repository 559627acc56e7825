/*
 * Applies a mode state to the take-profit view through six setters per emission. These set both
 * selector labels, plus the titles for the price and PnL inputs.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModeState
import kotlinx.coroutines.flow.FlowCollector

class TpSlModeTitleCollector(
    private val manager: TpSlFieldManager
) : FlowCollector<TpSlModeState?> {
    suspend fun applyModeTitles(modeState: TpSlModeState) {
        val view = TpSlFieldManager.Companion.getTakeProfitView(manager)
        view.setPriceModeSelectorText(modeState.priceModeSelectorText)
        view.setPnlModeSelectorText(modeState.pnlModeSelectorText)
        // The full text goes to each input title and the short text to the matching big title.
        view.setPriceInputTitle(modeState.priceInputTitleFull)
        view.setPriceInputBigTitle(modeState.priceInputTitleShort)
        view.setPnlInputTitle(modeState.pnlInputTitleFull)
        view.setPnlInputBigTitle(modeState.pnlInputTitleShort)
    }

    override suspend fun emit(value: TpSlModeState?) {
        // Null values throw NullPointerException.
        applyModeTitles(value!!)
    }
}
