/*
 * Defines the contract for the order-entry screen. The presenter places market orders through
 * tradeOrdersOpen, using volume, take-profit and stop-loss strings, and places pending orders
 * through tradeOrdersPending. A parallel set of "st" account calls covers first-trade checks,
 * opening positions and orders, and signal upgrade or stop. Results come back through the view's
 * dialog methods. Each model call takes a request body or an account id plus a BaseObserver, and
 * returns a Disposable the caller can keep to cancel the request.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import cn.com.torrovo.profile.bean.NewOrderData
import cn.com.torrovo.trade.bean.NewOrderBean
import cn.com.torrovo.ui.common.StBaseData
import cn.com.torrovo.ui.common.StFirstNewOrderData
import cn.com.torrovo.ui.common.StNewOrderData
import cn.com.torrovo.ui.common.StTradeOrderOpenData
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

interface NewOrderContract {
    interface View : BaseView {
        // show order success dialog
        fun showDealSuccessDialog(dialogTitle: String, dialogContent: String)

        // show node check dialog
        fun showCheckDelayDialog()

        // show insufficient account balance dialog
        fun showFundLackDialog()

        // show data wrong dialog with errmsg
        fun showHintDataDialog(hintMsg: String)

        // follow trade and view the order on st
        fun showStNewOrderFollowDialog()

        //take profit radio button can change
        fun takeProfitButtonChange()
    }

    interface Model : BaseModel {
        /**
         * Market and pending order requests answer with different result types: NewOrderData for
         * this call, NewOrderBean for the pending one.
         */
        fun tradeOrdersOpen(body: RequestBody?, baseObserver: BaseObserver<NewOrderData>): Disposable

        fun tradeOrdersPending(body: RequestBody?, baseObserver: BaseObserver<NewOrderBean>): Disposable

        /**
         * Keyed by account id alone; the matching presenter method takes no argument.
         */
        fun stAccountIsFirstTimeTradePage(
            accountId: String,
            baseObserver: BaseObserver<StFirstNewOrderData>
        ): Disposable

        fun stTradePositionOpen(
            body: RequestBody?,
            baseObserver: BaseObserver<StNewOrderData>
        ): Disposable

        fun stTradeOrderOpen(
            body: RequestBody?,
            baseObserver: BaseObserver<StTradeOrderOpenData>
        ): Disposable

        /**
         * Upgrade and stop are both keyed only by account id, but upgrade answers with BaseStBean
         * while stop answers with StBaseData.
         */
        fun stSignalUpgrade(accountId: String, baseObserver: BaseObserver<BaseStBean>): Disposable

        fun stSignalStop(accountId: String, baseObserver: BaseObserver<StBaseData>): Disposable

        fun bindMT4Login(
            body: RequestBody?,
            baseObserver: BaseObserver<BindMT4Bean>
        ): Disposable
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * checkDelay defaults to 1 when a caller omits it; tradeOrdersPending uses the same
         * default.
         */
        abstract fun tradeOrdersOpen(
            volume: String,
            tp: String,
            sl: String,
            checkDelay: Int = 1
        )

        abstract fun tradeOrdersPending(checkDelay: Int = 1)

        /**
         * This and the st methods below take no arguments, so the values they send have to be held
         * by the presenter before they are called.
         */
        abstract fun initTradeTypeList()
        abstract fun stAccountIsFirstTimeTradePage()
        abstract fun stTradePositionOpen()
        abstract fun stTradeOrderOpen()

        abstract fun stSignalUpgrade()
        abstract fun stSignalStop()
    }
}
