/*
 * Defines the MVP contract for the live-stream list: the model queries live and upcoming streams
 * together, pages through history and can leave a stream, each call returning a Disposable. The
 * presenter adds refresh and load-more on top of the page query, and the view refreshes its
 * adapter, shows an empty state or handles an error.
 */
package cn.com.torrovo.signals.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.signals.bean.live.LiveHistoryData
import cn.com.torrovo.signals.bean.live.LiveListData
import io.reactivex.disposables.Disposable

interface LiveListContract {
    interface Model : BaseModel {
        fun queryLiveAndUpcomingList( baseObserver: BaseObserver<LiveListData>): Disposable
        fun queryLiveHistoryList(pageNum: Int, pageSize  : Int, baseObserver: BaseObserver<LiveHistoryData>): Disposable
        fun exitLive(userId:String,channelId:Long,baseObserver: BaseObserver<BaseData>): Disposable
    }

    interface View : BaseView {
        fun refreshAdapter()
        fun updateNoData()
        fun onError()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun queryLiveAndUpcomingList()
        abstract fun queryLiveHistoryList(pageNum: Int)
        abstract fun refreshLiveList(isRefresh:Boolean)
        abstract fun loadMoreLiveList()
        abstract fun exitLive(userId:String,channelId:Long)
    }
}
