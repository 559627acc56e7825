/*
 * Exposes seven homepage backend calls to a presenter, and every method follows the same three
 * steps. Each one asks ApiClient.getService() for the matching request observable and passes it
 * with the caller's ApiObserver to RxSubscriber.subscribe. It then returns that observer's
 * Disposable. The model keeps no state of its own, so the caller owns both the observer and the
 * disposable it gets back.
 */
package cn.com.torrovo.trade.model

import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.HomepageContract
import unnamed.RxSubscriber

class HomepageModel : HomepageContract.Model {

    override fun queryVirtualAccount(baseObserver: ApiObserver): Disposable {
        val observable = ApiClient.getService().queryVirtualAccount()
        // Subscription must come before getDisposable() so the returned Disposable is the one the
        // observer holds after this call.
        RxSubscriber.subscribe(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun imgCloseApi(map: HashMap<String, Any>, baseObserver: ApiObserver): Disposable {
        val observable = ApiClient.getService().imgCloseApi(map)
        RxSubscriber.subscribe(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun userQueryUserLevel(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        val observable = ApiClient.getService().userQueryUserLevel(map)
        RxSubscriber.subscribe(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun queryFirstAccountAuditStatus(baseObserver: ApiObserver): Disposable {
        val observable = ApiClient.getService().queryFirstAccountAuditStatus()
        RxSubscriber.subscribe(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    /**
     * Unlike the other map-taking calls, this one takes a String-to-String map, so callers cannot
     * pass non-string values.
     */
    override fun queryMT4AccountState(map: HashMap<String, String>, baseObserver: ApiObserver): Disposable {
        val observable = ApiClient.getService().queryMT4AccountState(map)
        RxSubscriber.subscribe(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    /**
     * imgType is forwarded unchanged as the request argument.
     */
    override fun checkMaintenanceV2(imgType: Int, baseObserver: ApiObserver): Disposable {
        val observable = ApiClient.getService().checkMaintenanceV2(imgType)
        RxSubscriber.subscribe(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun accountOpeningGuide(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        val observable = ApiClient.getService().accountOpeningGuide(map)
        RxSubscriber.subscribe(observable, baseObserver)
        return baseObserver.getDisposable()
    }
}
