package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import com.quavalor.vau.perp.constant.PerpPnlType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 止盈 PnL 类型映射器。
 *
 * 职责：
 * - 从 [TpSlModuleState] 的 mode.pnlType 取 PnL 展示类型。
 * - 不做 UI 操作，结果完全交由下游处理。
 */
internal class TakeProfitPnlTypeMapper(
    private val collector: FlowCollector<PerpPnlType>
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        // Emits on every upstream state, even when pnlType is unchanged; nothing is deduplicated
        // here.
        val type = value.mode.pnlType
        collector.emit(type)
    }
}
