/*
 * Pairs a Model and a Presenter contract for one screen. Every Model call takes a BaseObserver
 * that receives the response, and returns a Disposable so the caller can cancel the request.
 * Presenter actions take few or no arguments.
 */
package cn.com.torrovo.signals.stSignal.presenter

import java.util.HashMap

import okhttp3.RequestBody

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.base.mvp.BasePresenter
import io.reactivex.disposables.Disposable

interface StSignalSourceDetailContract {

    interface Model : BaseModel {
        fun stSignalGetSignalDetails(demo: String, orderNo: String, observer: BaseObserver): Disposable

        fun queryMT4AccountType(hashMap: HashMap<String, String>, observer: BaseObserver): Disposable

        fun stAccountWatchFans(requestBody: RequestBody, type: String, observer: BaseObserver): Disposable

        fun stAccountRemoveFollower(followerId: String, observer: BaseObserver): Disposable

        fun watchFansRemove(requestBody: RequestBody, type: String, observer: BaseObserver): Disposable;

        fun pauseFollowing(requestBody: RequestBody, observer: BaseObserver): Disposable

        fun resumeFollowing(requestBody: RequestBody, observer: BaseObserver): Disposable

    }

    abstract class Presenter : BasePresenter() {
        /**
         * The default of false also applies to implementations, since overriding functions inherit
         * it and may not declare their own.
         */
        abstract fun stSignalGetSignalDetails(refresh: Boolean = false)

        abstract fun queryStAccountType(swipe: Boolean)

        abstract fun addWatchFans()

        abstract fun removeWatchFans()

        abstract fun stAccountRemoveFollower()
        /**
         * Pause and resume take the same two identifiers, while the matching Model calls accept
         * only a RequestBody.
         */
        abstract fun pauseFollowing(accountId: String,followerId: String)
        abstract fun resumeFollowing(accountId: String,followerId: String)

    }
}
