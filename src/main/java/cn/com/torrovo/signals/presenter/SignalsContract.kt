/*
 * Defines the MVP contract for fetching the live count: the model delivers it through a
 * BaseObserver as a Disposable, and the view gets success and dismiss callbacks plus jumpType,
 * which receives the count.
 */
package cn.com.torrovo.signals.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.LiveCountBean
import io.reactivex.disposables.Disposable

interface SignalsContract {
    interface Model : BaseModel {
        fun getLiveCount(baseObserver:BaseObserver<LiveCountBean>): Disposable
    }

    interface View : BaseView {
        fun getLiveCountSucceed()
        fun getLiveCountDismiss()
        fun jumpType(count:Long)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getLiveCount()
        abstract fun jumpType()
    }
}
