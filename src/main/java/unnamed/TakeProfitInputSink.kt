/*
 * Writes a requested take-profit slider percentage back into takeProfitView, passing false as the
 * second argument and holding tpSliderLocked true around the call.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlInputState
import kotlinx.coroutines.flow.FlowCollector

/**
 * TP 输入状态同步插槽。
 *
 * 负责把 [TpSlInputState] 的滑块百分比回写，保持 UI 与 ViewModel 数据同步。
 */
internal class TakeProfitInputSink(
    private val manager: TpSlFieldManager
) : FlowCollector<TpSlInputState> {
    override suspend fun emit(state: TpSlInputState) {
        if (state.shouldUpdateSliderInView) {
            // 仅在 ViewModel 要求回写且与当前滑杆进度不一致时同步
            val currentSlider = manager.takeProfitView.getSliderProgress()
            // Example: state 40 with the slider at 40 skips the write, while state 40 with the
            // slider at 25 sets the slider to 40.
            if (state.sliderProgress != currentSlider) {
                Logger4.logDebugWithTag("TpSl-View", "止盈滑杆更新: ${state.sliderProgress}%")
                manager.tpSliderLocked = true
                manager.takeProfitView.setSliderProgress(state.sliderProgress, false)
                manager.tpSliderLocked = false
            }
        }
    }
}
