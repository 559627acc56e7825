/*
 * Unlike the stop-loss sink, this one writes no log. Non-ROI types use GONE rather than INVISIBLE,
 * so the hidden slider leaves no space in the layout.
 */
package unnamed

import android.view.View
import com.quavalor.vau.perp.constant.PerpPnlType
import kotlinx.coroutines.flow.FlowCollector

/**
 * TP PnL 类型处理插槽。
 *
 * ROI 模式下显示止盈滑杆，其他模式下隐藏。
 */
internal class TakeProfitPnlTypeSink(
    private val manager: TpSlFieldManager
) : FlowCollector<PerpPnlType> {
    override suspend fun emit(type: PerpPnlType) {
        val vis = if (type == PerpPnlType.ROI) View.VISIBLE else View.GONE
        manager.takeProfitView.setSliderVisibility(vis)
    }
}
