package unnamed

import com.quavalor.vau.perp.bean.TpSlInputState
import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class StopLossInputStateFlow(
    private val source: Flow<TpSlModuleState>
) : Flow<TpSlInputState> {
    override suspend fun collect(collector: FlowCollector<TpSlInputState>) {
        // Each collect subscribes to source, narrowing every state to its input.
        source.collect(TpSlInputForwarder(collector))
    }
}
