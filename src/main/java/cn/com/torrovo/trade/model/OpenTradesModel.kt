/*
 * Network layer for the open-positions screen. Every method takes a prepared request, subscribes
 * the caller's ApiObserver to the matching ApiClient call through RxSubscriber, and returns that
 * observer's Disposable so the caller can cancel the call. Order update, close, account login and
 * batch close V2 use the trading service. Position update, close and batch close use the
 * copy-trading service. The item setting uses the base service.
 */
package cn.com.torrovo.trade.model

import okhttp3.RequestBody
import io.reactivex.disposables.Disposable
import unnamed.ApiClient
import unnamed.ApiObserver
import unnamed.OpenTradesContract
import unnamed.RxSubscriber

/**
 * 持有仓位的model层
 */
class OpenTradesModel : OpenTradesContract.Model {

    override fun tradeOrdersUpdate(requestBody: RequestBody, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.tradingService().tradeOrdersUpdate(requestBody), baseObserver)
        // The Disposable is read from the observer after subscribing, so disposing it ends the
        // request started here.
        return baseObserver.disposable()
    }

    override fun tradeOrdersClose(requestBody: RequestBody, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.tradingService().tradeOrdersClose(requestBody), baseObserver)
        return baseObserver.disposable()
    }

    override fun tradeAccountLogin(requestBody: RequestBody, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.tradingService().tradeAccountLogin(requestBody), baseObserver)
        return baseObserver.disposable()
    }

    override fun stTradePositionUpdate(
        body: RequestBody,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.stService().stTradePositionUpdate(body), baseObserver)
        return baseObserver.disposable()
    }

    override fun stTradePositionClose(requestBody: RequestBody, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.stService().stTradePositionClose(requestBody), baseObserver)
        return baseObserver.disposable()
    }

    override fun userSetItemset(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        // This call takes a parameter map instead of a request body.
        RxSubscriber.subscribe(ApiClient.baseService().userSetItemset(map), baseObserver)
        return baseObserver.disposable()
    }

    override fun tradePositionBatchClose(requestBody: RequestBody, baseObserver: ApiObserver): Disposable {
        // Copy-trading batch close; tradeOrdersBatchCloseV2 below is the trading-service
        // counterpart.
        RxSubscriber.subscribe(ApiClient.stService().tradePositionBatchClose(requestBody), baseObserver)
        return baseObserver.disposable()
    }

    override fun tradeOrdersBatchCloseV2(requestBody: RequestBody, baseObserver: ApiObserver): Disposable {
        RxSubscriber.subscribe(ApiClient.tradingService().tradeOrdersBatchCloseV2(requestBody), baseObserver)
        return baseObserver.disposable()
    }

}
