/*
 * Turns each module state into a (validationCode, validationMessage) pair read from its
 * limitPrice, and forwards that pair unchanged to the wrapped collector.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

internal class TakeProfitErrorMapper(
	private val collector: FlowCollector<Pair<Int, String>>
) : FlowCollector<TpSlModuleState> {
	override suspend fun emit(state: TpSlModuleState) {
		val code = state.limitPrice.validationCode
		val message = state.limitPrice.validationMessage
		collector.emit(code to message)
	}
}
