/*
 * MVP contract for the pending order list. The presenter loads, deletes, reconnects and handles
 * MT4 login, while the view shows dialogs, a per-position menu and the list. Each model call
 * reports through a BaseObserver and returns a Disposable the caller can hold.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import cn.com.torrovo.ui.common.StTradeListOrderData
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

interface StPendingOrderListContract {

    interface Model:BaseModel{
        fun deletePendingOrder(body: RequestBody, baseObserver: BaseObserver<DealBaseData>): Disposable
        /**
         * The order list is requested with a token, an order type and a portfolio id passed as
         * separate strings, not as a request body.
         */
        fun stTradeListOrder(stToken: String, orderType:String, portfolioID:String,baseObserver: BaseObserver<StTradeListOrderData>): Disposable
        fun bindMT4Login(body: RequestBody, baseObserver: BaseObserver<BindMT4Bean>): Disposable
    }

    interface View: BaseView{
        fun showDeleteDialog()
        fun showDeleteSuccessDialog()
        fun showGuiDangDialog()
        fun finishRefresh()
        /**
         * Because the default sits on the interface, implementations receive true whenever a
         * caller omits the argument.
         */
        fun showPendingOrder(isFreshAll:Boolean = true)
        fun goChangeOrder()
        fun showPendingMenuDialog(position:Int)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun deletePendingOrder()
        abstract fun stTradeListOrder(isShowDialog:Boolean )
        abstract fun reconnect()
        abstract fun mt4Login(errorInfo:String)

    }

}
