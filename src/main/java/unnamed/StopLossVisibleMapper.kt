package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

class StopLossVisibleMapper(
    private val collector: FlowCollector2<Boolean>
) : FlowCollector2<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        // Forwards only the visible flag; all other state fields are dropped.
        collector.emit(value.visible)
    }
}
