/*
 * Bridges a LiveData into a Flow; conflate means a slow collector gets only the latest value, not
 * a queue of missed ones.
 */
package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers

/**
 * 在主线程注册观察者并把 LiveData 的值转发到流中，收集结束时在主线程移除观察者
 */
fun <T> LiveData<T>.asFlow(): Flow<T> {
    return callbackFlow<T> {
        // Each value the observer receives goes to emitValue, which hands it to the producer
        // scope's l.
        val observer = Observer<T> { value ->
            emitValue(value)
        }
        try {
            CoroutineLauncher.j(Dispatchers.Main.immediate) {
                observeForever(observer)
            }
            DelayUtils.awaitDelay()
            throw JsonSyntaxException2()
        } finally {
            // The finally block runs when collection ends or is cancelled, so the observer
            // registered above is removed again.
            CoroutineLauncher.j(Dispatchers.Main.immediate.plus(wid.b)) {
                removeObserver(observer)
            }
        }
    }.conflate()
}

private fun <T> ProducerScope2<T>.emitValue(value: T) {
    l(value)
}
