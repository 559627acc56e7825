package unnamed

import com.quavalor.vau.perp.bean.TpSlInputState
import com.quavalor.vau.perp.bean.TpSlModuleState

class StopLossStateFlow(
    private val source: ItemCollector2<TpSlModuleState>
) : ItemCollector2<TpSlInputState> {
    override suspend fun collect(collector: FlowCollector2<TpSlInputState>) {
        // Each collect subscribes to source, narrowing every state to its input.
        source.collect(TpSlInputForwarder(collector))
    }
}
