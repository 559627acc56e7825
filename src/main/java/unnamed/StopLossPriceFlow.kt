/*
 * A flow of stop-loss limit price strings: collecting it collects the source state flow through a
 * StopLossPriceMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StopLossPriceFlow(
	private val source: Flow<TpSlModuleState>
) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		source.collect(StopLossPriceMapper(collector))
	}
}
