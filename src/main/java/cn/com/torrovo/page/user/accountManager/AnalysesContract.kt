/*
 * MVP contract for the strategy analysis list. One Model request loads analysis data, and the
 * Presenter offers an initial load, a refresh and a load-more on top of it. The View only redraws
 * its adapter and banner once the presenter has new data.
 */
package cn.com.torrovo.page.user.accountManager

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.signals.bean.analyses.AnalysesData

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface AnalysesContract {
    interface Model : BaseModel {
        /**
         * 策略分析
         */
        fun analysesList(map: HashMap<String, Any>, baseObserver: BaseObserver<AnalysesData>):Disposable
    }

    interface View : BaseView {

        /**
         * 刷新Adapter
         */
        fun refreshAdapter()


        /**
         * 刷新banner图
         */
        fun updateBannerData()
    }

    /**
     * The refresh and load-more methods take no arguments, so any page position they need must be
     * kept by the implementing presenter.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * 策略分享列表
         */
        abstract fun analysesList(isShowDialog: Boolean)


        /**
         * 刷新最新的策略分享列表
         */
        abstract fun refreshAnalysesList()

        /**
         * 加载更多的策略分享列表
         */
        abstract fun loadMoreAnalysesList()

    }
}
