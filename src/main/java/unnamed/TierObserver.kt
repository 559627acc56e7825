/*
 * Stores commission tiers fetched by MarginManager.fetchTiers when the response succeeds. If a
 * product is already current, tiers are picked again for it and CommissionDataChangedEvent is
 * emitted. rulesLoaded is then posted true whether or not a product is set.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.CommissionsBean
import com.quavalor.vau.common.net.response.ApiResponse
import cn.com.torrovo.common.base.rx.BaseObserver

class TierObserver : BaseObserver() {
    override fun onSubscribe(d: SubscriptionHandle) {
        // do nothing
    }

    fun onResponse(response: ApiResponse<*>?) {
        if (response?.isSuccess() == true) {
            MarginManager.tiers = response.data as ArrayList<CommissionsBean>?
            MarginManager.currentProduct?.let {
                MarginManager.selectTiers(it, MarginManager.tiers)
                FlowCache.instance.tryEmit(CommissionDataChangedEvent)
            }
            MarginManager.rulesLoadedState.postValue(true)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(apiResponse: Any) {
        onResponse(apiResponse as ApiResponse<*>)
    }
}
