/*
 * A boolean flow layered over a TpSlModuleState flow: each collection re-collects upstream through
 * StopLossCheckBoxVisibleMapper, yielding limitPrice.checkBoxVisible per state.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 复选框可见性流
 */
internal class StopLossCheckBoxFlow(
    private val flow: Flow<TpSlModuleState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(StopLossCheckBoxVisibleMapper(collector))
    }

}
