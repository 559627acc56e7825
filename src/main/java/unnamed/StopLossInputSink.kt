/*
 * Pushes the stop-loss slider percentage from each input state into the manager's stop-loss view,
 * only when shouldUpdateSliderInView is true and the value differs from what the slider shows.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlInputState
import kotlinx.coroutines.flow.FlowCollector

internal class StopLossInputSink(
    private val manager: TpSlFieldManager
) : FlowCollector<TpSlInputState> {
    override suspend fun emit(input: TpSlInputState) {
        if (input.shouldUpdateSliderInView) {
            val currentSlider = manager.stopLossView.getSliderProgress()
            if (input.sliderProgress != currentSlider) {
                Logger4.logDebugWithTag("TpSl-View", "止损滑杆更新: ${input.sliderProgress}%")
                // stopLossSliderLocked stays true only while setSliderProgress runs, and is false
                // again once emit returns.
                manager.stopLossSliderLocked = true
                manager.stopLossView.setSliderProgress(input.sliderProgress, notify = false)
                manager.stopLossSliderLocked = false
            }
        }
    }
}
