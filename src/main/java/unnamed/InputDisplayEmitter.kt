/*
 * Applies each triple to the volume view: percent display text while the slider drives the value,
 * otherwise the plain order volume.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class InputDisplayEmitter(private val fieldManager: TpSlFieldManager) : FlowCollector<Triple<Boolean, String, String>> {
    override suspend fun emit(value: Triple<Boolean, String, String>) {
        val (isInSeekPercentDisplayMode, volumeDisplayText, orderVolume) = value
        // An empty display text falls through to the plain-value branch even when the seek flag is
        // set.
        if (isInSeekPercentDisplayMode && volumeDisplayText.isNotEmpty()) {
            if (fieldManager.getVolumeView().inputFormattedText != volumeDisplayText) {
                Logger4.d("TpSlFieldManager", "手数输入框-滑杆展示态更新: ${volumeDisplayText}")
                fieldManager.getVolumeView().setInputSeekPercentDisplayText(volumeDisplayText)
            }
        } else {
            if (fieldManager.getVolumeView().isInputInSeekPercentDisplayMode) {
                fieldManager.getVolumeView().exitInputSeekPercentDisplayMode()
            }
            // Sync stays paused only around this one setInputValue call.
            fieldManager.setVolumeInputSyncPaused(true)
            fieldManager.getVolumeView().setInputValue(orderVolume)
            fieldManager.setVolumeInputSyncPaused(false)
        }
    }
}
