/*
 * Updates the stop-loss view from tip text: non-null text is shown as its validation tips, and
 * null hides them.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StopLossValidationTipsApplier(
    private val tpSlFieldManager: TpSlFieldManager
) : FlowCollector<CharSequence?> {
    private suspend fun applyValidationTips(message: CharSequence?) {
        // An empty but non-null message is still shown, not hidden.
        if (message != null) {
            tpSlFieldManager.stopLossView.showValidationTips(tips = message)
        } else {
            tpSlFieldManager.stopLossView.hideValidationTips()
        }
    }

    override suspend fun emit(value: CharSequence?) {
        this.applyValidationTips(message = value)
    }
}
