/*
 * Issues both commission requests through the service from RetrofitHelper, passing each call and
 * the caller's observer to HttpUtils.loadData.
 */
package cn.com.torrovo.profile.stProfile.model

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.profile.stProfile.presenter.StCommissionContract
import cn.com.torrovo.ui.common.StBaseData
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

class StCommissionModel : StCommissionContract.Model {
    override fun queryStCommission(
        body: RequestBody,
        token: String,
        baseObserver: BaseObserver<CommissionListBean>
    ): Disposable {
        HttpUtils.loadData(
            RetrofitHelper.getStHttpService().queryStCommission(body, token), baseObserver
        )
        // Reads the observer's disposable only after loadData has the observer, so the caller can
        // cancel the query.
        return baseObserver.disposable
    }

    /**
     * Returns no Disposable, unlike queryStCommission, and sends no token; the caller keeps only
     * its observer.
     */
    override fun applyStCommission(body: RequestBody, baseObserver: BaseObserver<StBaseData>) {
        HttpUtils.loadData(RetrofitHelper.getStHttpService().applyForCommissions(body), baseObserver)
    }
}
