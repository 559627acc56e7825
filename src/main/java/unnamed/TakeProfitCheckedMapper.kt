package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

class TakeProfitCheckedMapper(
    private val collector: FlowCollector2<Boolean>
) : FlowCollector2<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        // Emits limitPrice.checked for every state, repeats included, with no filtering.
        collector.emit(value.limitPrice.checked)
    }
}
