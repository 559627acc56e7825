/*
 * Logs each progress value as a percent and binds it to the volume view's slider.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class SliderProgressEmitter(private val fieldManager: TpSlFieldManager) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Logger4.d("TpSlFieldManager", "手数滑杆更新: ${value}%")
        // The lambda reads the live state progress when called, not this value.
        fieldManager.getVolumeView().bindVmSliderProgress(value, { fieldManager.getViewModel().volumeState.value.progress })
    }
}
