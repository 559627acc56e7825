/*
 * Writes the pair to the volume view, value first then unit, passing nulls through as received.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class PositionValueEmitter(private val fieldManager: TpSlFieldManager) : FlowCollector<Pair<String?, String?>> {
    override suspend fun emit(value: Pair<String?, String?>) {
        fieldManager.getVolumeView().setPositionValue(value.first)
        fieldManager.getVolumeView().setPositionValueUnit(value.second)
    }
}
