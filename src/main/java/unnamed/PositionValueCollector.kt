/*
 * Pushes distinct (max available volume, unit) pairs from the view model's volume state to the
 * volume view's position value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 持仓数点位收集器
 */
class PositionValueCollector(
    private val fieldManager: TpSlFieldManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val volumeState = fieldManager.getViewModel().volumeState
        
        MaxVolumeFlow(volumeState).distinctUntilChanged().collect(PositionValueEmitter(fieldManager))
    }
}
