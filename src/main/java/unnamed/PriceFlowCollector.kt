/*
 * Ignores each emitted price string and makes the editor recompute its mode text.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PriceFlowCollector(
    private val editor: StopLossEditor
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        editor.recalculateMode()
    }
}
