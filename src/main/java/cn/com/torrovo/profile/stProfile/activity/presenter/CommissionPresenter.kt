/*
 * Reads the stored account id and token, shows the loading dialog, sends the commission account
 * update, then notifies the view and hides the dialog.
 */
package cn.com.torrovo.profile.stProfile.activity.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import io.reactivex.disposables.Disposable

class CommissionPresenter : CommissionContract.Presenter() {

    override fun setCommissionPaymentAccount(commissionAccountCurrency: String, selectedPaymentAcc: String) {
        mView.showNetDialog()
        // Both values are read from DbManager's stored account info on each call.
        val accountId = DbManager.getInstance().stAccountInfo.accountId
        val stToken = DbManager.getInstance().stAccountInfo.stToken
        mModel.setCommissionPaymentAccount(commissionAccountCurrency, accountId, selectedPaymentAcc, stToken,
            object : BaseObserver<BaseStBean?>(){
                override fun onHandleSubscribe(d: Disposable?) {
                    // The subscription is handed to mRxManager as soon as it starts.
                    mRxManager.add(d)
                }

                // Any delivered response counts as success; no response code is checked.
                override fun onNext(t: BaseStBean?) {
                    mView?.setCommission()
                    mView?.hideNetDialog()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Hiding after super.onError keeps the dialog from staying open when the
                    // request fails.
                    mView?.hideNetDialog()
                }

            })
    }
}
