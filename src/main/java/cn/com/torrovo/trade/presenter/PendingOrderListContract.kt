/*
 * Defines the contract for the pending-order list. The presenter loads pending orders as
 * TradeRecordsData, deletes one through deletePendingOrder, and can log in again through mt4Login
 * with an error message. The view redraws, shows the menu, delete and result dialogs, and ends a
 * refresh with finishRefresh.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.socket.data.TradeRecordsData
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

interface PendingOrderListContract {
    interface View : BaseView {
        /**
         * isFreshAll defaults to true when the caller passes nothing.
         */
        fun refreshAdapter(isFreshAll: Boolean = true)

        fun showPendingMenuDialog(position: Int)

        fun showDeleteDialog()

        fun showGuiDangDialog()

        fun showDeleteSuccessDialog()

        fun finishRefresh()
    }

    interface Model : BaseModel {
        fun getPendingOrder(
            body: RequestBody?,
            baseObserver: BaseObserver<TradeRecordsData>
        ): Disposable

        fun deletePendingOrder(
            body: RequestBody?,
            baseObserver: BaseObserver<DealBaseData>
        ): Disposable

        fun bindMT4Login(
            body: RequestBody?,
            baseObserver: BaseObserver<BindMT4Bean>
        ): Disposable
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getPendingOrder(isShowDialog: Boolean)

        abstract fun deletePendingOrder()

        /**
         * errorInfo is the text from the failed request; the mt4Login shown in
         * SetTakeprofitStoplossPresenter shows it as a toast after most outcomes.
         */
        abstract fun mt4Login(errorInfo: String)
        abstract fun reconnect()
    }
}
