/*
 * An MVP contract for a paged web TV list. The Model issues the list query with a parameter map
 * and observer, and returns a Disposable. The Presenter declares an initial query with an optional
 * loading dialog, load-more, refresh and a date-string update. The View exposes only
 * refreshAdapter.
 */
package cn.com.torrovo.page.user.accountManager

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.webtv.bean.WebTVBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface WebTVContract {

    interface Model:BaseModel {
        fun queryWebTVList(map: HashMap<String, Any>, baseObserver: BaseObserver<WebTVBean>):Disposable
    }

    interface View:BaseView {
        fun refreshAdapter()
    }

    abstract  class Presenter: BasePresenter<Model, View>(){
        abstract fun queryWebTVList(isShowDialog:Boolean)
        abstract fun loadMoreTVList()
        abstract fun refreshTVList()
        abstract fun updateDateStr(dateStr:String)
    }
}
