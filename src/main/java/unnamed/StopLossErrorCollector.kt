/*
 * Applies a (code, message) pair to the stop-loss view's limit-price error: code 1 hides the
 * error, and any other code shows the message.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class StopLossErrorCollector(private val fieldManager: TpSlFieldManager) : FlowCollector<Pair<Int, String>> {
	override suspend fun emit(value: Pair<Int, String>) {
		val (code, message) = value
		if (code == 1) {
			getStopLossView(fieldManager).hideLimitPriceError()
		} else {
			getStopLossView(fieldManager).showLimitPriceError(message)
		}
	}
}
