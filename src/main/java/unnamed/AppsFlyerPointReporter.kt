/*
 * Fetches point settings for the current session token when register() is called, and passes the
 * reply's data.base to AnalyticsTracker only when its result code equals the expected one.
 */
package unnamed

import com.quavalor.vau.common.tracking.AppsFlyerPointBean
import cn.com.torrovo.common.base.rx.BaseObserver

object AppsFlyerPointReporter {

    fun register() {
        RxUtils.subscribe(ApiClient.getService().getAppsFlyerPoints(UserSession.getToken()), AppsFlyerPointObserver())
    }

    private class AppsFlyerPointObserver : BaseObserver() {
        override fun onSubscribed(handle: SubscriptionHandle) {

        }

        override fun onNext(e: Any) {
            // A non-null value of any other type throws ClassCastException here.
            handlePointResult(e as AppsFlyerPointBean?)
        }

        fun handlePointResult(pointBean: AppsFlyerPointBean?) {
            pointBean.takeIf { "V00000" == it?.resultCode }?.let {
                AnalyticsTracker.updatePointParam(it.data?.base)
            }
        }
    }
}
