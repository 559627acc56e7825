/*
 * Connects the open-same-name-account contract to the network layer. Each method builds one
 * endpoint's request through ApiClient.getInstance(), passes it with the caller's ApiObserver to
 * RxSubscriber.subscribe, and returns the observer's disposable. No state is kept here, so results
 * reach the caller only through the observer's callbacks.
 */
package cn.com.torrovo.page.user.openSameNameAccount

import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.RxSubscriber

class OpenSameNameAccountModel : OpenSameNameAccountContract.Model {

    /**
     * Takes a String-valued map, unlike the other request methods, which take HashMap<String,
     * Any>. The presenter fills it with the user id and a type code.
     */
    override fun getPlatFormAccountTypeCurrency(
        items: HashMap<String, String>,
        baseObserver: ApiObserver<*>
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getInstance().getPlatFormAccountTypeCurrency(items),
            baseObserver
        )
        // The returned disposable is read from the observer after subscribe has been called. It is
        // not a value that subscribe returns.
        return baseObserver.getDisposable()
    }

    override fun sameNameAccountQueryApi(
        items: HashMap<String, Any>,
        baseObserver: ApiObserver<*>
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getInstance().sameNameAccountQuery(items), baseObserver)
        return baseObserver.getDisposable()
    }

    /**
     * This is the only request sent without a parameter map.
     */
    override fun accountOpenAccountValidate(baseObserver: ApiObserver<*>): Disposable {
        RxSubscriber.subscribe(ApiClient.getInstance().accountOpenAccountValidate(), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun openSameAccount(
        items: HashMap<String, Any>,
        baseObserver: ApiObserver<*>
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getInstance().openSameAccount(items), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun checkNdbPromoApi(
        items: HashMap<String, Any>,
        baseObserver: ApiObserver<*>
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getInstance().checkNdbPromo(items), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun exitNdbPromoApi(
        items: HashMap<String, Any>,
        baseObserver: ApiObserver<*>
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getInstance().exitNdbPromo(items), baseObserver)
        return baseObserver.getDisposable()
    }
}
