/*
 * Offers one reusable ObservableTransformer, which callers apply with compose so that every
 * Observable chain gets the same threading.
 */
package cn.com.torrovo.common.utils

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxjavaThreadUtil {
    // 在 io 线程订阅，结果切回主线程
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            upstream->upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
