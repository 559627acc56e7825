/*
 * Defines the MVP contract for the FxStreet feed: the model runs the latest-list and paged
 * history-list queries, each reporting through a BaseObserver and returning a Disposable that can
 * cancel it. The presenter adds refresh and load-more on top of the page-number query, and the
 * view is told to refresh its adapter or show a tip.
 */
package cn.com.torrovo.signals.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.signals.bean.FxStreetData
import cn.com.torrovo.signals.fxstreet.FxStreetLestData
import io.reactivex.disposables.Disposable

interface FxStreetContract {
    interface Model : BaseModel {
        fun queryFxStreetLatestList(baseObserver: BaseObserver<FxStreetLestData>): Disposable
        fun queryFxStreetHistoryList(startTime: String, pageNum:Int, pageSize:Int,baseObserver: BaseObserver<FxStreetData>): Disposable
    }

    interface View : BaseView {
        fun showTip()
        fun refreshAdapter()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun queryFxStreetLatestList()
        abstract fun queryFxStreetHistoryList(pageNum:Int, isShow:Boolean)
        abstract fun loadMoreStreetList()
        abstract fun refreshStreetList()
    }
}
