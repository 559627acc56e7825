/*
 * Defines the chart-candle MVP contract that ChartCandleModel and ChartCandlePresenter implement.
 * The model exposes a map-based and a JSON-body watchlist update plus the followed-trader query,
 * each returning a Disposable. Presenter methods take no arguments because the presenter builds
 * request data from its own state.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.trade.bean.STTopTraderBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.RequestBody

interface ChartCandleContract {

    interface Model : BaseModel {

        fun updOptionalProd(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>):
                Disposable

        fun updSTOptionalProd(body: RequestBody, baseObserver: BaseObserver<BaseStBean>):
                Disposable

        fun getSTTopTraderNew(
            body: RequestBody,
            baseObserver: BaseObserver<STTopTraderBean>
        ): Disposable

    }

    interface View : BaseView {
        /**
         * ChartCandlePresenter passes the number of followed traders returned, or 0 when the
         * response is empty or the request fails.
         */
        fun initViewPager(stType: Int)
        fun initEditProdBg()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun updOptionalProd()
        abstract fun getSTTopTraderNew()
    }
}
