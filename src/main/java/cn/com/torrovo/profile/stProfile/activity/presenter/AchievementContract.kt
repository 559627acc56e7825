/*
 * Declares the three roles for loading a follower list: the presenter calls the model, the model
 * reports through a BaseObserver, and the presenter passes the result to the view.
 */
package cn.com.torrovo.profile.stProfile.activity.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.profile.stProfile.model.FollowerData
import cn.com.torrovo.profile.stProfile.model.PerformanceFollowerBean
import io.reactivex.disposables.Disposable

interface AchievementContract {

    interface Model : BaseModel {
        fun getPerformanceFollower(accountId: String, token: String, baseObserver: BaseObserver<PerformanceFollowerBean>): Disposable
    }

    interface View : BaseView {
        /**
         * Both the list and its entries may be null, as received in the response.
         */
        fun getPerformanceFollowerSuccess(data: List<FollowerData?>?)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getPerformanceFollower(accountId:String, token: String)
    }
}
