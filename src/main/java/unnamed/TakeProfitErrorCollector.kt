/*
 * Applies a (code, message) pair to the take-profit view's limit-price error: code 1 hides the
 * error, and any other code shows the message.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class TakeProfitErrorCollector(private val fieldManager: TpSlFieldManager) : FlowCollector<Pair<Int, String>> {
	override suspend fun emit(value: Pair<Int, String>) {
		val (code, message) = value
		if (code == 1) {
			getTakeProfitView(fieldManager).hideLimitPriceError()
		} else {
			getTakeProfitView(fieldManager).showLimitPriceError(message)
		}
	}
}
