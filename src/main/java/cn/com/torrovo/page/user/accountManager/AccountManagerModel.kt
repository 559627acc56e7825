/*
 * Defines the account-management model, which turns each request from the account screens into a
 * call on one of three API services and returns a handle for cancelling it. Every method follows
 * the same two steps: it hands a service call and the caller's ApiObserver to
 * RxSubscriber.subscribe, then returns the Disposable the observer holds. Results never come back
 * through return values; they reach the caller only through the observer it passed in. Most calls
 * go to ApiClient.service(), stAccountLogin and stAccountAccMargin go to ApiClient.stService(),
 * and tradeAccountLogin goes to ApiClient.tradeService().
 */
package cn.com.torrovo.page.user.accountManager

import java.util.HashMap

import okhttp3.RequestBody

import io.reactivex.disposables.Disposable
import unnamed.ApiObserver
import unnamed.ApiClient
import unnamed.RxSubscriber

/**
 * Holds no fields, so one instance can serve any number of calls at once, with each request tied
 * only to its own observer.
 */
class AccountManagerModel : AccountManagerContract.Model {

    override fun queryAccountInfo(
        paramMap: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        // The parameter map is passed on exactly as received, so the caller must already have
        // filled in every key the endpoint expects.
        RxSubscriber.subscribe(ApiClient.service().queryAccountInfo(paramMap), baseObserver)
        // The Disposable is read from the observer only after subscribe has run, so the caller
        // gets whatever handle the observer holds at that moment.
        return baseObserver.getDisposable()
    }

    override fun queryAccountEquitList(
        token: String,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.service().queryAccountEquitList(token), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun accountUpgradeGroup(
        paramMap: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.service().accountUpgradeGroup(paramMap), baseObserver)
        return baseObserver.getDisposable()

    }

    override fun queryMT4AccountType(
        map: HashMap<String, String>,
        baseObserver: ApiObserver
    ): Disposable {
        // This map is typed String to String, unlike the String to Any maps of most other queries,
        // so only string values can be sent here.
        RxSubscriber.subscribe(ApiClient.service().queryMT4AccountType(map), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun stAccountLogin(
        requestBody: RequestBody,
        baseObserver: ApiObserver
    ): Disposable {
        // Goes to stService instead of service, so a login failure here arrives at the observer
        // from that service alone.
        RxSubscriber.subscribe(ApiClient.stService().stAccountLogin(requestBody), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun tradeAccountLogin(
        body: RequestBody,
        baseObserver: ApiObserver
    ): Disposable {
        // The request body is sent unchanged to tradeService, so the caller must serialise the
        // login payload before calling.
        RxSubscriber.subscribe(ApiClient.tradeService().tradeAccountLogin(body), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun queryDemoAccountList(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.service().queryDemoAccountList(map), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun getAccountFirst(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.service().getAccountFirst(map), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun queryDemoAccount(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.service().queryDemoAccount(map), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun synDemo(map: HashMap<String, Any>, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.service().synDemo(map), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun modifyNickName(map: HashMap<String, String>, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.service().modifyNickName(map), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun modifyStNickName(map: HashMap<String, String>, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.service().modifyStNickName(map), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun accountOpeningGuide(map: HashMap<String, Any>, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.service().accountOpeningGuide(map), baseObserver)
        return baseObserver.getDisposable()
    }

    /**
     * The only call here that takes no request data; only the observer is supplied.
     */
    override fun serverMigrationListApi(baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.service().serverMigrationListApi(), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun stAccountAccMargin(stToken: String, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.stService().stAccountAccMargin(stToken), baseObserver)
        return baseObserver.getDisposable()
    }

    override fun getCopyTradingDefaultImg(token: String, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.service().getCopyTradingDefaultImg(token), baseObserver)
        return baseObserver.getDisposable()
    }
}
