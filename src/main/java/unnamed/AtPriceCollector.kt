/*
 * Relays every emission of a string flow to TakeProfitController, ignoring the emitted value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class AtPriceCollector(private val controller: TakeProfitController) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        controller.onPriceFlowUpdate()
    }
}
