/*
 * Despite its general name, acts only on the take-profit view: non-null text is shown as
 * validation tips, and null hides them.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ValidationTipsApplier(
    private val tpSlFieldManager: TpSlFieldManager
) : FlowCollector<CharSequence?> {
    private suspend fun applyValidationTips(message: CharSequence?) {
        // An empty but non-null message is still shown, not hidden.
        if (message != null) {
            tpSlFieldManager.takeProfitView.showValidationTips(tips = message)
        } else {
            tpSlFieldManager.takeProfitView.hideValidationTips()
        }
    }

    override suspend fun emit(value: CharSequence?) {
        this.applyValidationTips(message = value)
    }
}
