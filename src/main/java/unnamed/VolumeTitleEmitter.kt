/*
 * Copies a VolumeTitle's title, big title and unit label onto the matching volume view setters, in
 * that order.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class VolumeTitleEmitter(private val fieldManager: TpSlFieldManager) : FlowCollector<VolumeTitle> {
    override suspend fun emit(value: VolumeTitle) {
        fieldManager.getVolumeView().setInputTitleText(value.title)
        fieldManager.getVolumeView().setInputBigTitleText(value.bigTitle)
        fieldManager.getVolumeView().setUnitLabel(value.unitLabel)
    }
}
