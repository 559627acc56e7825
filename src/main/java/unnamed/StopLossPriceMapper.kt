/*
 * Forwards only the limitPrice.value string of each incoming module state to the wrapped
 * collector.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector

internal class StopLossPriceMapper(
	private val collector: FlowCollector<String>
) : FlowCollector<TpSlModuleState> {
	override suspend fun emit(state: TpSlModuleState) {
		collector.emit(state.limitPrice.value)
	}
}
