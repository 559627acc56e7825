/*
 * Declares the discover-screen contract used by StSignalDiscoverModel and
 * StSignalDiscoverPresenter. Presenter methods take only request arguments, and matching model
 * methods add a BaseObserver for the response. The view exposes three refresh callbacks.
 */
package cn.com.torrovo.signals.stSignal.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.signals.stSignal.bean.StSignalAllDiscoverBean
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverBannerBean
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverHighestBean

import io.reactivex.disposables.Disposable

interface StSignalDiscoverContract {

    abstract class Presenter :
        BasePresenter<Model, View>() {

        abstract fun getBannerList(
            imgType: String,
            userId: String,
            mt4AccountId: String
        )

        abstract fun getHighestList()

        /**
         * Takes no arguments; StSignalDiscoverPresenter calls it itself once the highest list has
         * loaded successfully.
         */
        abstract fun allSignal()
    }

    interface Model : BaseModel {

        /**
         * The model implementation returns the observer's disposable after starting the request.
         */
        fun bannerList(
            imgType: String,
            userId: String,
            mt4AccountId: String,
            baseObserver: BaseObserver<StSignalDiscoverBannerBean?>
        ): Disposable?

        fun highestList(baseObserver: BaseObserver<StSignalDiscoverHighestBean?>): Disposable?

        fun allSignal(baseObserver: BaseObserver<StSignalAllDiscoverBean?>): Disposable?
    }

    interface View : BaseView {
        fun refreshBanner()

        fun refreshFinish()

        fun refreshRv()

    }
}
