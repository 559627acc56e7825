/*
 * Runs one shared 500 ms timer that calls each registered SDKIntervalCallback on the Android main
 * thread. startCountDown disposes any running subscription first, so repeated calls keep a single
 * timer. cancel stops the ticks but keeps the callbacks, while onDestrory also clears them.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.common.SDKIntervalCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SDKIntervalUtils private constructor() {

    /**
     * Set in onHandleSubscribe, so cancel and onDestrory stop the timer from the latest
     * startCountDown.
     */
    var disposable: Disposable? = null

    var callbackList: MutableList<SDKIntervalCallback> = mutableListOf()

    fun startCountDown() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // With zero initial delay, the first tick, and so the first round of callbacks, fires at
        // once.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(object : BaseObserver<Long>(){
                    override fun onHandleSubscribe(d: Disposable) {
                        disposable = d;
                    }

                    override fun onNext(t: Long) {
                        callbackList.forEach {
                            // 回调列表已清空时不再回调
                            if (callbackList.size == 0){
                                return
                            }
                            it.onCallback()
                        }
                    }
                })
    }

    fun addCallBack(callBack: SDKIntervalCallback){
        callbackList.add(callBack)
    }
    fun removeCallBack(callBack: SDKIntervalCallback){
        callbackList.remove(callBack)
    }

    fun cancel(){
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun onDestrory(){
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        callbackList.clear()
    }

    companion object{
        /**
         * Lazy holder: the single instance is built on first access, and the private constructor
         * prevents others.
         */
        val instance : SDKIntervalUtils by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = SDKIntervalUtils();
    }
}
