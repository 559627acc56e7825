/*
 * Declares a discover-screen contract that matches StSignalDiscoverContract except for allSignal,
 * which here takes a Context. The presenter requests banners, the highest list and all signals,
 * the model returns nullable disposables for observer-based requests, and the view is told to
 * refresh the banner or list or to finish refreshing.
 */
package cn.com.torrovo.signals.stSignal.presenter

import android.content.Context

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.signals.stSignal.bean.StSignalAllDiscoverBean
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverBannerBean
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverHighestBean

import io.reactivex.disposables.Disposable

interface StSignalDiscoverChangeContract {

    abstract class Presenter :
        BasePresenter<Model, View>() {

        abstract fun getBannerList(
            imgType: String,
            userId: String,
            mt4AccountId: String
        )

        abstract fun getHighestList()

        /**
         * This is the only signature that differs from StSignalDiscoverContract.
         */
        abstract fun allSignal(mContext: Context)
    }

    interface Model : BaseModel {

        /**
         * Each model method matches a presenter method and adds the observer that receives the
         * result.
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
