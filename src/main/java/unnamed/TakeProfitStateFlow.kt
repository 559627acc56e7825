/*
 * Acts as a cold flow adapter: each collect call subscribes to the source anew. Every
 * TpSlModuleState is handed to a TakeProfitSinkMapper that wraps the downstream collector. Its
 * output has the same nested snapshot Triple type as the stop-loss path.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * ViewModel 的 takeProfitState → TP/SL 输入快照 Triple。
 */
class TakeProfitStateFlow(
    private val source: Flow<TpSlModuleState?>,
    private val manager: TpSlFieldManager
) : Flow<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?> {

    override suspend fun collect(collector: FlowCollector<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?>) {
        source.collect(
            TakeProfitSinkMapper(
                collector,
                manager
            )
        )
    }
}
