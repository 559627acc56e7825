/*
 * Stores the product-extension list fetched by MarginManager.fetchProductExts and indexes it by
 * symbol for getLeverageForSymbol. It then emits LeverageDataChangedEvent so leverage is
 * recomputed. A null response or null data changes nothing.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.ProductExtData
import com.quavalor.vau.common.net.response.ApiResponse
import cn.com.torrovo.common.base.rx.BaseObserver

class ProductExtObserver : BaseObserver() {
    override fun onSubscribe(d: SubscriptionHandle) {
        // do nothing
    }

    fun onResponse(response: ApiResponse<*>?) {
        response?.let {
            val list = it.data as ArrayList<ProductExtData.ProductExt>?
            if (list != null) {
                MarginManager.productExtList = list
                MarginManager.indexProductExts(list)
                FlowCache.instance.tryEmit(LeverageDataChangedEvent)
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(apiResponse: Any) {
        onResponse(apiResponse as ApiResponse<*>)
    }
}
