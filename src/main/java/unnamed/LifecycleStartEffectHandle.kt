/*
 * Undoes what LifecycleStartEffectImpl set up when the effect leaves composition: it detaches the
 * observer, then runs any stop callback still held in the shared reference.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class LifecycleStartEffectHandle(
    val lifecycleOwner: LifecycleOwner,
    val observer: LifecycleEventObserver,
    val ref: Ref.ObjectRef<StopOrDisposeResult?>,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        ref.element?.onStopOrDispose()
    }
}
