/*
 * A flow of take-profit (validationCode, validationMessage) pairs: collecting it collects the
 * source state flow through a TakeProfitErrorMapper.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TakeProfitErrorFlow(
	private val source: Flow<TpSlModuleState>
) : Flow<Pair<Int, String>> {
	override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
		source.collect(TakeProfitErrorMapper(collector))
	}
}
