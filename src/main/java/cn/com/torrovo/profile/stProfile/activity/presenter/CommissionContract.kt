/*
 * Declares the roles for saving the commission payment account: the presenter calls the model with
 * stored account data, and the view is notified on success.
 */
package cn.com.torrovo.profile.stProfile.activity.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import io.reactivex.disposables.Disposable

interface CommissionContract {

    interface Model : BaseModel {
        fun setCommissionPaymentAccount(commissionAccountCurrency: String, accountId: String, commissionAccount: String, token: String, baseObserver: BaseObserver<BaseStBean?>): Disposable
    }

    interface View : BaseView {
        /**
         * Called with no data once a response arrives.
         */
        fun setCommission()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * Callers give only the currency and the chosen account; the presenter adds the account id
         * and token itself.
         */
        abstract fun setCommissionPaymentAccount(commissionAccountCurrency: String, selectedPaymentAcc: String)
    }
}
