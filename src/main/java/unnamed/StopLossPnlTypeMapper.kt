/*
 * Reads mode.pnlType from every incoming module state and emits it downstream, suspending until
 * the downstream collector has handled it.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import com.quavalor.vau.perp.constant.PerpPnlType
import kotlinx.coroutines.flow.FlowCollector

internal class StopLossPnlTypeMapper(
    private val collector: FlowCollector<PerpPnlType>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        val type = value.mode.pnlType
        collector.emit(type)
    }
}
