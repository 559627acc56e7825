/*
 * Stores whether forex rules are allowed, which is true only when the response data is the string
 * "1". It then calls MarginManager.ensureLoaded, so fetches that depend on the flag can start.
 */
package unnamed

import com.quavalor.vau.common.net.response.ApiResponse
import cn.com.torrovo.common.base.rx.BaseObserver

class ForexFlagObserver : BaseObserver() {
    override fun onSubscribe(d: SubscriptionHandle) {
        // do nothing
    }

    fun onResponse(response: ApiResponse<*>?) {
        MarginManager.forexAllowed = (response?.data as String?) == "1"
        MarginManager.ensureLoaded()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(apiResponse: Any) {
        onResponse(apiResponse as ApiResponse<*>)
    }
}
