/*
 * Feeds distinct (seek flag, display text, order volume) triples from the view model's volume
 * state into the input display emitter.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 手数输入滑竿显示模式收集器
 */
class InputDisplayCollector(
    private val fieldManager: TpSlFieldManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val volumeState = fieldManager.getViewModel().volumeState
        
        InputDisplayFlow(volumeState).distinctUntilChanged().collect(InputDisplayEmitter(fieldManager))
    }
}
