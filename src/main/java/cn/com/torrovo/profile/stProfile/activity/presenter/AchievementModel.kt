/*
 * Fetches the follower list by passing the service call and the caller's observer to
 * HttpUtils.loadData.
 */
package cn.com.torrovo.profile.stProfile.activity.presenter

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.profile.stProfile.model.PerformanceFollowerBean
import io.reactivex.disposables.Disposable

class AchievementModel : AchievementContract.Model {

    override fun getPerformanceFollower(
        accountId: String,
        token: String,
        baseObserver: BaseObserver<PerformanceFollowerBean>
    ): Disposable {
        HttpUtils.loadData(
            RetrofitHelper.getStHttpService().getPerformanceFollower(accountId, token),
            baseObserver
        )
        // Returns the observer's disposable as it stands after loadData; the achievement presenter
        // does not use this return value.
        return baseObserver.disposable
    }
}
