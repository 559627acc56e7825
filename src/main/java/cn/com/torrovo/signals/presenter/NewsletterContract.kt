/*
 * Defines the MVP contract for the newsletter list, whose model calls take an untyped parameter
 * map and return a Disposable. The presenter offers refresh and load-more paging plus recording a
 * newsletter by id, and the view refreshes its list and banner.
 */
package cn.com.torrovo.signals.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.newsletter.NewsLetterData
import io.reactivex.disposables.Disposable
import java.util.HashMap

interface NewsletterContract {
    interface Model : BaseModel {
        fun newsLetterList(map:HashMap<String,Any>,baseObserver: BaseObserver<NewsLetterData>): Disposable
        fun newsLetterAddrecord(map:HashMap<String,Any>,baseObserver: BaseObserver<BaseData>): Disposable
    }

    interface View : BaseView {
        fun refreshAdapter()
        fun updateBannerData()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun newsLetterList(isShowDialog:Boolean)
        abstract fun newsLetterAddrecord(newsId:String)
        abstract fun refreshNewsLetterList()
        abstract fun loadMoreNewsLetterList()
    }
}
