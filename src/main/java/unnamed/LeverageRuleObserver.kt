/*
 * Receives the leverage-rule response started by MarginManager.fetchLeverageRules. It clears
 * MarginManager.loading on both response and error, so a later fetch can run. On success it hands
 * the data to applyLeverageRule, which stores it and re-picks the active rule.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.LeverageRuleBean
import com.quavalor.vau.common.net.response.ApiResponse
import cn.com.torrovo.common.base.rx.BaseObserver

class LeverageRuleObserver : BaseObserver() {
    override fun onSubscribe(d: SubscriptionHandle) {
        // do nothing
    }

    fun onResponse(response: ApiResponse<*>?) {
        MarginManager.loading = false
        if (response?.isSuccess() == true) {
            MarginManager.applyLeverageRule(response.data as LeverageRuleBean?)
        }
    }

    override fun onError(e: Throwable) {
        MarginManager.loading = false
        super.onError(e)
    }

    override fun onNext(apiResponse: Any) {
        onResponse(apiResponse as ApiResponse<*>)
    }
}
