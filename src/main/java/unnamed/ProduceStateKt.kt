/*
 * Composable that remembers a mutable state seeded with initialValue and returns it at once. The
 * producer is run through KeyedEffect with inputs as keys, on a ProducerScope over that state and
 * the effect's coroutine context.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.ProducerScope

@Composable
public fun <T> produceState(
    initialValue: T,
    vararg inputs: Any?,
    producer: suspend ProducerReceiver<T>.() -> Unit
): ProducedState<T> {
    val result = remember { newMutableState(initialValue) }

    KeyedEffect(
        *inputs,
        block = remember<suspend EffectScope.() -> Unit>(producer) {
            { ProducerScope(result, coroutineContext).producer() }
        },
    )
    return result
}
