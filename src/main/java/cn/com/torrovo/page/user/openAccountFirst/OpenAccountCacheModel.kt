/*
 * Implements the model side of the open-account contract by passing each request map to the
 * matching call on the shared API service and subscribing the given observer to it through
 * RxSubscriber. Every method has the same shape: the caller builds the parameter map and the
 * observer, the model starts the request, and it returns the observer's disposable so the caller
 * can hold on to or cancel the subscription.
 */
package cn.com.torrovo.page.user.openAccountFirst

import java.util.HashMap

import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.RxSubscriber

class OpenAccountCacheModel : OpenAccountCacheContract.Model {
    override fun getPlatFormAccountTypeCurrency(
        map: HashMap<String, String>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().getPlatFormAccountTypeCurrency(map), baseObserver)
        return baseObserver.disposable
    }

    override fun getEmploymentData(
        map: HashMap<String, String>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().getEmploymentData(map), baseObserver)
        return baseObserver.disposable
    }

    override fun getFinanceData(
        map: HashMap<String, String>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().getFinanceData(map), baseObserver)
        return baseObserver.disposable
    }

    override fun getSelectData(
        map: HashMap<String, String>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().getSelectData(map), baseObserver)
        return baseObserver.disposable
    }

    /**
     * Unlike the lookup methods above, the save, fetch and email-check requests take a map with
     * Any values, so callers can send non-string parameters.
     */
    override fun saveRealInfo(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().saveRealInfo(map), baseObserver)
        return baseObserver.disposable
    }

    override fun getRealInfo(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().getRealInfo(map), baseObserver)
        return baseObserver.disposable
    }

    override fun checkEmail(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().checkEmail(map), baseObserver)
        return baseObserver.disposable
    }
}
