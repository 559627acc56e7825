/*
 * Defines the market-depth MVP contract that MarketDepthModel implements. The model sends close,
 * open and pending orders and fetches pending orders, each from a prebuilt request body and each
 * returning a Disposable. The presenter takes volume and take-profit/stop-loss points as strings.
 * The view offers dialogs for lacking funds, hints, delay checks and success, plus refreshing
 * pending orders and deleting past ones.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.socket.data.TradeRecordsData
import cn.com.torrovo.profile.bean.NewOrderData
import cn.com.torrovo.trade.bean.NewOrderBean

import io.reactivex.disposables.Disposable

import okhttp3.RequestBody

interface MarketDepthContract{
    interface Model : BaseModel {
        fun tradeOrdersClose(requestBody: RequestBody,baseObserver: BaseObserver<DealBaseData>):Disposable

        fun tradeOrdersOpen(body: RequestBody, baseObserver: BaseObserver<NewOrderData>):Disposable

        fun getPendingOrder(body: RequestBody,baseObserver: BaseObserver<TradeRecordsData>):Disposable

        fun tradeOrdersPending(body: RequestBody,baseObserver: BaseObserver<NewOrderBean>):Disposable
    }


    interface View : BaseView {
        fun showFundLackDialog()

        fun showHintDataDialog(hintMsg:String)

        fun showCheckDelayDialog()

        fun showDealSuccessDialog(msgContent: String)

        fun updateMarketDepthPendingOrderData()

        fun deletePastOrder()
    }

    abstract class Presenter : BasePresenter<Model, View>(){
        /**
         * checkDelay defaults to 1 in each of the three order methods, so callers may omit it.
         */
        abstract fun tradeOrdersClose(checkDelay:Int = 1)
        abstract fun tradeOrdersOpen(volume:String,tpPoints:String,slPoints:String,checkDelay:Int = 1)
        abstract fun tradeOrdersPending(volume:String,tpPoints:String,slPoints:String,checkDelay:Int = 1)
        abstract fun getPendingOrder()
    }
}
