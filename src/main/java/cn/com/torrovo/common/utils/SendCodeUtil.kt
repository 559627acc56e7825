/*
 * Runs an RxCountDown of second steps and shows each value on the TextView, or hands it to a
 * SendCodeListener. start subscribes and keeps the Disposable, onNext routes 0 to onFinish and
 * other values to onTick, and cancel disposes it. When a listener is given, the view is never
 * touched.
 */
package cn.com.torrovo.common.utils

import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.base.rx.BaseObserver

import io.reactivex.disposables.Disposable

class SendCodeUtil(
    private val mButton: TextView?,
    var second: Int = 60,
    val listener: SendCodeListener?
) {

    /**
     * Null until start subscribes, so cancel before start does nothing.
     */
    var disposable: Disposable? = null

    fun start() {
        val observable = RxCountDown.countdown(second)
        observable.doOnSubscribe {
        }
            .subscribe(object : BaseObserver<Int>() {
                override fun onHandleSubscribe(d: Disposable?) {
                    // Kept so cancel can stop further onTick and onFinish calls.
                    this@SendCodeUtil.disposable = d
                }

                override fun onNext(t: Int) {
                    //更新UI控件显示 当前为显示倒计时
                    if (t == 0) {
                        // A value of 0 ends the countdown; any other value is a tick.
                        onFinish()
                    } else {
                        onTick(t)
                    }
                }
            })
    }

    fun onTick(millisUntilFinished: Int) {
        if (listener == null) {
            //更新UI控件显示 当前为显示倒计时
            mButton?.setEnabled(false)
            // For example, 42 becomes "42 " followed by the R.string.s text.
            val s = "$millisUntilFinished ${mButton?.resources?.getString(R.string.s)}"
            mButton?.setText(s)

        } else {
            listener.onTick(millisUntilFinished)
        }
    }

    fun onFinish() {
        if (listener == null) {
            //更新UI控件显示 当前为显示重新发送
            //倒计时结束，设置重新启用
            mButton?.setEnabled(true)
            mButton?.setText(mButton?.resources?.getString(R.string.resend))
        } else {
            listener.onFinish()
        }
    }

    fun cancel() {
        // The countdown stops, so no later tick or finish reaches the button or listener.
        disposable?.dispose();
    }

    interface SendCodeListener {
        fun onTick(millisUntilFinished: Int)
        fun onFinish()
    }
}
