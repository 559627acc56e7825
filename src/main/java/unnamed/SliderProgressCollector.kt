/*
 * Sends each distinct progress value from the view model's volume state to the slider emitter;
 * repeats are dropped.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 滑杆进度收集器
 */
class SliderProgressCollector(
    private val fieldManager: TpSlFieldManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val volumeState = fieldManager.getViewModel().volumeState
        
        SliderProgressFlow(volumeState).distinctUntilChanged().collect(SliderProgressEmitter(fieldManager))
    }
}
