package unnamed

import androidx.lifecycle.LiveData

/**
 * 在主线程注册观察者并把 LiveData 的值转发到流中，收集结束时在主线程移除观察者
 */
fun <T> LiveData<T>.asFlow(): ItemCollector2<T> {
    return sl7.q(sl7.f<T> {
        // Each collection creates its own observer, which is registered and removed as a pair.
        val observer = ird<T> { value ->
            emitValue(value)
        }
        try {
            CoroutineLauncher.j(w46.c().G()) {
                observeForever(observer)
            }
            DelayUtils.awaitDelay()
            throw JsonSyntaxException2()
        } finally {
            CoroutineLauncher.j(w46.c().G().plus(wid.b)) {
                removeObserver(observer)
            }
        }
    })
}

private fun <T> ProducerScope2<T>.emitValue(value: T) {
    l(value)
}
