/*
 * Declares the MVP contract for adding a credit card deposit. The model has four requests, each
 * taking a string-keyed map and returning an Observable of its response bean. The view shows
 * results, a month-year picker and scanning, and can close the screen. The presenter is bound to
 * both through BasePresenter, sets up permissions and accepts the card fields for payment.
 */
package cn.com.torrovo.page.deposit.addCredit

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.page.deposit.data.DepositData
import cn.com.torrovo.page.deposit.data.DepositeCheckBean
import cn.com.torrovo.page.deposit.data.NetellerOrderBean
import cn.com.torrovo.page.deposit.data.PayToDayPreOrderBean

import io.reactivex.Observable

import java.util.HashMap

interface AddCreditContract {
    interface Model : BaseModel {
        fun checkDepositInfo(map: HashMap<String, Any>): Observable<DepositeCheckBean>;
        fun goApplyOrder(map: HashMap<String, Any>): Observable<DepositData>;
        fun goPayCredit(map: HashMap<String, Any>): Observable<NetellerOrderBean>;
        fun goPayCredit3D(map: HashMap<String, Any>): Observable<PayToDayPreOrderBean>;
    }

    interface View : BaseView {
        /**
         * msgInfo defaults to empty, so callers may pass only the flag and the result text.
         */
        fun showDepositResultDialog(result: Boolean, result_str: String, msgInfo: String = "")
        fun showMonthYearDialog()
        fun finishAc()
        fun goScan();
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initPermission();
        abstract fun goPayCredit(cardName: String, cardNumber: String, cardCvv: String, bankName: String)
    }
}
