/*
 * Runs a caller-supplied block each time the lifecycle reaches ON_START, and runs the stop
 * callback that block returns on ON_STOP or when the effect leaves composition.
 * LifecycleStartEffect remembers a StartStopScope keyed on both keys and the owner. A key change
 * therefore gives a new scope, which restarts the DisposableEffect.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

@Composable
fun LifecycleStartEffect(
    key1: Any?,
    key2: Any?,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onStartOrDispose: StartStopScope.() -> StopOrDisposeResult,
) {
    val scope = remember(key1, key2, lifecycleOwner) {
        StartStopScope(lifecycleOwner.lifecycle)
    }
    LifecycleStartEffectImpl(
        lifecycleOwner = lifecycleOwner,
        observer = scope,
        onStartOrDispose = onStartOrDispose,
    )
}

@Composable
fun LifecycleStartEffectImpl(
    lifecycleOwner: LifecycleOwner,
    observer: StartStopScope,
    onStartOrDispose: StartStopScope.() -> StopOrDisposeResult,
) {
    DisposableEffect(lifecycleOwner, observer) {
        // Holds the latest start result so both the ON_STOP branch and the handle's dispose can
        // reach it.
        val result = Ref.ObjectRef<StopOrDisposeResult?>()
        val eventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> result.element = onStartOrDispose(
                    observer,
                )
                Lifecycle.Event.ON_STOP -> {
                    result.element?.onStopOrDispose()
                    // Cleared so that a dispose after a stop does not run the same stop callback a
                    // second time.
                    result.element = null
                }
                else -> {}
            }
        }
        // If the owner is already started, adding the observer replays ON_START, so the block runs
        // at once.
        lifecycleOwner.lifecycle.addObserver(eventObserver)
        LifecycleStartEffectHandle(lifecycleOwner, eventObserver, result)
    }
}
