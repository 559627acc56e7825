/*
 * Declares the view, presenter and model roles for a screen that changes an order's take-profit,
 * stop-loss and pending price, with an MT4 login binding path alongside.
 */
package cn.com.torrovo.page.user.mt4Login

import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean

import io.reactivex.disposables.Disposable

import okhttp3.RequestBody

interface ModitifyOrderContract {

    interface View : BaseView {

        fun showHintDataDialog(hintMsg: String)

        fun setStopLoss(isChecked: Boolean)

        fun setTakeProfit(isChecked: Boolean)

        fun takeProfitChange(selectType: Int, changeCount: Int)

        fun initTakeProfit()

        fun showGuiDangDialog()

        fun showDealSuccessDialog(dialogTitle: String, dialogContent: String)

        /**
         * initAtPrice and atPriceChange have empty default bodies, so only views that show a
         * pending price need to implement them.
         */
        fun initAtPrice() {

        }

        fun atPriceChange(changeCount: Int) {

        }
    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun moditifyOrder(tp: String, sl: String, pendingPrice: String)

        abstract fun mt4Login(errorInfo: String)
    }

    /**
     * The model takes a prepared RequestBody, not the tp, sl and pendingPrice strings the
     * presenter receives.
     */
    interface Model : BaseModel {
        fun moditifyOrder(body: RequestBody, baseObserver: BaseObserver<DealBaseData>): Disposable
        fun bindMT4Login(body: RequestBody, baseObserver: BaseObserver<BindMT4Bean>): Disposable
    }
}
