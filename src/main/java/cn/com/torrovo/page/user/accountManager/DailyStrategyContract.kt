/*
 * MVP contract for the daily strategy newsletter list. The Model fetches the list and records an
 * item as read. The Presenter offers the first load, with an optional dialog, plus load-more,
 * refresh and mark-read by news id. It then updates the View either with a plain redraw or by
 * handing it a new list and an Int refresh state.
 */
package cn.com.torrovo.page.user.accountManager

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.newsletter.NewsLetterData
import cn.com.torrovo.home.bean.newsletter.NewsLetterObjData

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

interface DailyStrategyContract {
    interface Model : BaseModel {
        /**
         * 策略列表
         */
        fun newsLetterList(map: HashMap<String, Any>, baseObserver: BaseObserver<NewsLetterData>):Disposable
        /**
         * 针对于列表中的newsletter，进行设置已读
         */
        fun newsLetterAddrecord(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>):Disposable
    }

    /**
     * Two refreshAdapter overloads: the no-argument one redraws existing data, while the other
     * passes the fetched NewsLetterObjData list together with an Int state.
     */
    interface View : BaseView {

        /**
         * 刷新Adapter
         */
        fun refreshAdapter()


        /**
         * 刷新最新的策略列表
         */
        fun refreshAdapter(objList: ArrayList<NewsLetterObjData>, refreshState: Int)
    }

    /**
     * newsLetterAddrecord takes only a news id, and the Model call it backs needs a map, so the
     * implementation builds that map. The paging methods take no arguments, so the page position
     * lives in the presenter.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * 策略列表
         */
        abstract fun newsLetterList(isShowDialog: Boolean)
        /**
         * 加载更多的策略列表
         */
        abstract fun loadMoreNewsLetterList()
        /**
         * 刷新最新的策略列表
         */
        abstract fun refreshNewsLetterList()
        /**
         * 针对于列表中的newsletter，进行设置已读
         */
        abstract fun newsLetterAddrecord(newsId: String)

    }
}
