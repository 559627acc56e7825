/*
 * Declares the MVP contract for a card deposit screen: the Model issues the network requests, the
 * Presenter turns card fields entered in the View into those requests, and the View shows dialogs
 * and closes itself. Every Model method except depositUserInfo takes a BaseObserver and returns a
 * Disposable that the presenter can use to cancel the request.
 */
package cn.com.torrovo.page.deposit.selectCredit

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.deposit.data.DepositData
import cn.com.torrovo.page.deposit.data.DepositUserInfoBean
import cn.com.torrovo.page.deposit.data.DepositeCheckBean
import cn.com.torrovo.page.deposit.data.NetellerOrderBean
import cn.com.torrovo.page.deposit.data.PayToDayPreOrderBean

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.HashMap

interface SelectCreditContract {
    interface Model : BaseModel {
        /**
         * Returns an Observable instead of subscribing, so the caller subscribes and owns the
         * resulting subscription.
         */
        fun depositUserInfo(map: HashMap<String, Any>): Observable<DepositUserInfoBean>

        fun checkDepositInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<DepositeCheckBean>): Disposable

        fun goApplyOrder(map: HashMap<String, Any>, baseObserver: BaseObserver<DepositData>): Disposable

        fun goPayCredit(map: HashMap<String, Any>, baseObserver: BaseObserver<NetellerOrderBean>): Disposable

        fun goPayCredit3D(map: HashMap<String, Any>, baseObserver: BaseObserver<PayToDayPreOrderBean>): Disposable

    }

    interface View : BaseView {
        fun showMonthYearDialog()

        fun showBankAddress()

        fun finishAc()

        /**
         * Callers may omit msgInfo, and Kotlin lets implementing classes inherit this default but
         * not declare their own.
         */
        fun showDepositResultDialog(result: Boolean, result_str: String, msgInfo: String = "")
    }

    abstract class Presenter() : BasePresenter<Model, View>() {

        abstract fun depositUserInfo()

        abstract fun checkDepositInfo(cardName: String, cardCvv: String, bankName: String)

        abstract fun goApplyOrder(cardName: String, cardNumber: String, cardCvv: String, bankName: String)

        /**
         * Needs an order number the caller already holds, together with the same card fields that
         * goApplyOrder takes.
         */
        abstract fun goPay(orderNo: String, cardName: String, cardNumber: String, cardCvv: String, bankName: String)
    }
}
