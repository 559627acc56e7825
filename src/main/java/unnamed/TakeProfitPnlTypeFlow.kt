/*
 * A new TakeProfitPnlTypeMapper is created on every collect and wraps that caller's collector.
 * Several collectors therefore each subscribe to the upstream separately and get values in
 * upstream order.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import com.quavalor.vau.perp.constant.PerpPnlType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 止盈 PnL 类型流适配器。
 *
 * 仅接入 ViewModel 的 [TpSlModuleState] 流，再把映射工作交给 [TakeProfitPnlTypeMapper]。
 */
internal class TakeProfitPnlTypeFlow(
    private val upstream: Flow<TpSlModuleState>
) : Flow<PerpPnlType> {
    override suspend fun collect(collector: FlowCollector<PerpPnlType>) {
        upstream.collect(
            TakeProfitPnlTypeMapper(
                collector
            )
        )
    }
}
