/*
 * Declares the model-view-presenter contract for a filtered signal community list. The presenter
 * takes filter values and drives refresh, paging, filtering, account-type lookup and follow or
 * unfollow actions. The model sends request bodies or query maps, reports through a BaseObserver
 * and returns a nullable Disposable. The view receives refresh, no-more-data, account-type, follow
 * and error callbacks.
 */
package cn.com.torrovo.signals.stSignal.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.signals.stSignal.bean.StSignalCommunityFilterBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.RequestBody

interface StSignalCommunityContract {

    abstract class Presenter :
        BasePresenter<Model, View>() {
        /**
         * refreshList, loadMoreList and filter all take the same six filter values, so one filter
         * state can be passed to each of them.
         */
        abstract fun refreshList(
            accountId: String,
            predefinedFilter: String,
            timePeriod: Int,
            returnRate: String,
            riskband: String,
            winningRate: String
        )

        abstract fun loadMoreList(
            accountId: String,
            predefinedFilter: String,
            timePeriod: Int,
            returnRate: String,
            riskband: String,
            winningRate: String
        )

        abstract fun queryMT4AccountType()

        abstract fun addWatchFans(accId: String)

        abstract fun removeWatchFans(accId: String)

        abstract fun filter(
            accountId: String,
            predefinedFilter: String,
            timePeriod: Int,
            returnRate: String,
            riskband: String,
            winningRate: String
        )
    }

    interface Model : BaseModel {

        /**
         * Every model call returns a nullable Disposable, so a caller must handle getting none
         * back.
         */
        fun filter(
            body: RequestBody,
            baseObserver: BaseObserver<StSignalCommunityFilterBean?>
        ): Disposable?

        fun queryMT4AccountType(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<MT4AccountTypeBean?>
        ): Disposable?

        fun addWatchFans(
            body: RequestBody,
            baseObserver: BaseObserver<BaseStBean?>
        ): Disposable?

        fun removeWatchFans(
            body: RequestBody,
            baseObserver: BaseObserver<BaseStBean?>
        ): Disposable?
    }

    interface View : BaseView {
        fun refreshRv()

        /**
         * The success callback accepts a null bean, but the failure callback requires a non-null
         * one.
         */
        fun resMT4AccountSucceed(resMT4AccountTypeModel: MT4AccountTypeBean?)
        fun resMT4AccountFailed(resMT4AccountTypeModel: MT4AccountTypeBean)
        fun refreshFinish()
        /**
         * This is a separate callback from refreshFinish, so the view can tell the end of paging
         * apart from a finished refresh.
         */
        fun refreshNoMoreData()
        fun addWatchFansSucceed()
        fun removeWatchFansSucceed()

        fun getError(msg: String)
    }
}
