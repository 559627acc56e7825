/*
 * Updates the stop-loss view from tip text: non-null text is set as its estimated tips, and null
 * hides them.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StopLossEstimatedTipsApplier(
    private val tpSlFieldManager: TpSlFieldManager
) : FlowCollector<CharSequence?> {
    private suspend fun applyEstimatedTips(message: CharSequence?) {
        // An empty but non-null message is still set, not hidden.
        if (message != null) {
            tpSlFieldManager.stopLossView.setEstimatedTips(tips = message)
        } else {
            tpSlFieldManager.stopLossView.hideEstimatedTips()
        }
    }

    override suspend fun emit(value: CharSequence?) {
        this.applyEstimatedTips(message = value)
    }
}
