/*
 * Collects the flow on the given dispatcher only while the owner's lifecycle is at least minState.
 * Collection restarts each time the owner re-enters that state, stops when the owner drops below
 * it, and ends for good when the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 *  在生命周期处于指定状态时监听事件
 */
fun Flow<Any>.bindLifecycle(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    dispatcher: CoroutineDispatcher,
    onEvent: suspend (msg: Any) -> Unit
) = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(minState) {
        this@bindLifecycle.collectWithContext(dispatcher, onEvent)
    }
}
