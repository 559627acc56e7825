/*
 * Copies the selector labels and input titles of each received mode state onto the stop-loss view.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModeState
import kotlinx.coroutines.flow.FlowCollector

class StopLossModeTextCollector(private val fieldManager: TpSlFieldManager) :
    FlowCollector<TpSlModeState> {

    override suspend fun emit(value: TpSlModeState) {
        applyModeTexts(value)
    }

    private fun applyModeTexts(state: TpSlModeState) {
        fieldManager.stopLossView.apply {
            priceModeSelectorText = state.priceModeSelectorText
            pnlModeSelectorText = state.pnlModeSelectorText
            // Full titles go to the plain title properties and short titles to the Big ones, for
            // both the price and PnL inputs.
            priceInputTitle = state.priceInputTitleFull
            priceInputBigTitle = state.priceInputTitleShort
            pnlInputTitle = state.pnlInputTitleFull
            pnlInputBigTitle = state.pnlInputTitleShort
        }
    }
}
