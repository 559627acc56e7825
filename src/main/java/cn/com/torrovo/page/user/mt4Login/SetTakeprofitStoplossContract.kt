/*
 * Declares the view, presenter and model roles for setting an order's take-profit and stop-loss,
 * matching ModitifyOrderContract except that there is no pending price and the view has no price
 * hooks.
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

interface SetTakeprofitStoplossContract {

    interface View : BaseView {

        fun showHintDataDialog(hintMsg: String)

        fun setStopLoss(isChecked: Boolean)

        fun setTakeProfit(isChecked: Boolean)

        fun takeProfitChange(selectType: Int, changeCount: Int)

        fun initTakeProfit()

        fun showGuiDangDialog()

        fun showDealSuccessDialog(dialogTitle: String, dialogContent: String)
    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun setTakeprofitStoploss(tp: String, sl: String)

        abstract fun mt4Login(errorInfo: String)
    }

    interface Model : BaseModel {
        /**
         * Both model calls take a finished RequestBody and return the request's Disposable, so the
         * tp and sl strings must become a body before they reach here.
         */
        fun setTakeprofitStoploss(body: RequestBody, baseObserver: BaseObserver<DealBaseData>): Disposable
        fun bindMT4Login(body: RequestBody, baseObserver: BaseObserver<BindMT4Bean>): Disposable
    }
}
