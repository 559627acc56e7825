/*
 * Turns each module state into a (validationCode, validationMessage) pair taken from its
 * limitPrice, and forwards that pair to the wrapped collector.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

internal class StopLossErrorMapper(
	private val collector: FlowCollector<Pair<Int, String>>
) : FlowCollector<TpSlModuleState> {
	override suspend fun emit(state: TpSlModuleState) {
		val code = state.limitPrice.validationCode
		val message = state.limitPrice.validationMessage
		collector.emit(code to message)
	}
}
