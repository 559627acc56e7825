/*
 * Implements the rank contract's three requests: account level lookup, level upgrade and becoming
 * a star signal. Each builds the call from RetrofitHelper's service, hands it with the observer to
 * HttpUtils.loadData, then returns that observer's disposable for the caller to cancel.
 */
package cn.com.torrovo.profile.stProfile.model

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.profile.stProfile.presenter.StProfileRankContract
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody
import unnamed.AccountLevelBean

class StProfileRankModel : StProfileRankContract.Model {
    override fun getAccountLevel(accountId: String, baseObserver: BaseObserver<AccountLevelBean>): Disposable {
        HttpUtils.loadData(RetrofitHelper.getStHttpService().getAccountLevel(accountId), baseObserver)
        return baseObserver.disposable
    }

    /**
     * Sends accId and token as separate arguments, whereas getAccountLevel sends only the account
     * id.
     */
    override fun upgradeLevel(accId: String, token: String, baseObserver: BaseObserver<BaseStBean>): Disposable {
        HttpUtils.loadData(RetrofitHelper.getStHttpService().upgradeLevel(accId, token), baseObserver)
        return baseObserver.disposable
    }

    override fun becomeStarSignal(body: RequestBody, baseObserver: BaseObserver<BaseStBean>): Disposable {
        HttpUtils.loadData(RetrofitHelper.getStHttpService().becomeStarSignal(body), baseObserver)
        return baseObserver.disposable
    }
}
