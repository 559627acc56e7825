/*
 * Sends the commission payment account update through HttpUtils.loadData and returns the
 * observer's disposable.
 */
package cn.com.torrovo.profile.stProfile.activity.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import io.reactivex.disposables.Disposable

class CommissionModel: CommissionContract.Model {
    override fun setCommissionPaymentAccount(
        commissionAccountCurrency: String,
        accountId: String,
        commissionAccount: String,
        token: String,
        baseObserver: BaseObserver<BaseStBean?>
    ): Disposable {
        // Arguments reach the service in this order: currency, account id, commission account,
        // token; the presenter's selected account becomes the commission account.
        HttpUtils.loadData(
            RetrofitHelper.getStHttpService().setCommissionPaymentAcc(
                commissionAccountCurrency, accountId, commissionAccount, token
            ), baseObserver
        )
        return baseObserver.disposable
    }
}
