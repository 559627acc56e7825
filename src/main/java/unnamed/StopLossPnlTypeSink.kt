/*
 * Logs each PnL type it receives and shows the stop-loss slider only for ROI.
 */
package unnamed

import android.view.View
import com.quavalor.vau.perp.constant.PerpPnlType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 负责把 PnL 模式映射成滑块的可见性。
 */
internal class StopLossPnlTypeSink(
    private val manager: TpSlFieldManager
) : FlowCollector<PerpPnlType> {
    override suspend fun emit(type: PerpPnlType) {
        Logger4.logDebugWithTag("TpSl-View", "止损PnL类型切换: $type")
        // Every type other than ROI maps to GONE, so the hidden slider takes no layout space.
        val vis = if (type == PerpPnlType.ROI) View.VISIBLE else View.GONE
        manager.stopLossView.setSliderVisibility(vis)
    }
}
