/*
 * Network layer for the copy-trading homepage, following the same pattern: it subscribes the given
 * ApiObserver to an ApiClient call via RxSubscriber and returns its Disposable. The image and
 * user-level calls go to the base service with a map. The strategy discovery list goes to the
 * copy-trading service with an account id.
 */
package cn.com.torrovo.trade.model

import io.reactivex.disposables.Disposable
import unnamed.ApiClient
import unnamed.ApiObserver
import unnamed.RxSubscriber
import unnamed.StHomepageContract

class StHomepageModel : StHomepageContract.Model {
    override fun imgCloseApi(map: HashMap<String, Any>, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.baseService().imgCloseApi(map), baseObserver)
        return baseObserver.disposable()
    }

    override fun userQueryUserLevel(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.baseService().userQueryUserLevel(map), baseObserver)
        return baseObserver.disposable()
    }

    override fun strategyDiscoverListAllApi(
        accountId: String,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.stService().strategyDiscoverListAllApi(accountId), baseObserver)
        return baseObserver.disposable()
    }
}
