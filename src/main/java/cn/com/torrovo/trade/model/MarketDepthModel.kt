/*
 * Implements the market-depth model for closing, opening and placing pending orders and for
 * listing pending orders. Each method sends a prebuilt request body through getHttpService2 and
 * passes it, with the caller's observer, to HttpUtils.loadData. Every method returns the
 * observer's disposable so the caller can tie the request to its own lifetime.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.socket.data.TradeRecordsData
import cn.com.torrovo.profile.bean.NewOrderData
import cn.com.torrovo.trade.bean.NewOrderBean
import cn.com.torrovo.trade.presenter.MarketDepthContract

import io.reactivex.disposables.Disposable

import okhttp3.RequestBody

class MarketDepthModel : MarketDepthContract.Model {

    override fun tradeOrdersClose(
        requestBody: RequestBody,
        baseObserver: BaseObserver<DealBaseData>
    ): Disposable {
        HttpUtils.loadData(
                RetrofitHelper.getHttpService2().tradeOrdersClose(requestBody), baseObserver
        )
        return baseObserver.disposable
    }

    override fun tradeOrdersOpen(
        body: RequestBody,
        baseObserver: BaseObserver<NewOrderData>
    ): Disposable {
        HttpUtils.loadData(
                RetrofitHelper.getHttpService2().tradeOrdersOpen(body), baseObserver
        )
        return baseObserver.disposable
    }

    /**
     * The contract names this getPendingOrder, but it calls the service's tradeOrderPendingList
     * endpoint, and results reach the observer as TradeRecordsData.
     */
    override fun getPendingOrder(
        body: RequestBody,
        baseObserver: BaseObserver<TradeRecordsData>
    ): Disposable {
        HttpUtils.loadData(
                RetrofitHelper.getHttpService2().tradeOrderPendingList(body), baseObserver
        )
        return baseObserver.disposable
    }

    /**
     * Places a pending order; unlike tradeOrdersOpen, the observer receives a NewOrderBean rather
     * than NewOrderData.
     */
    override fun tradeOrdersPending(
        body: RequestBody,
        baseObserver: BaseObserver<NewOrderBean>
    ): Disposable {
        HttpUtils.loadData(
                RetrofitHelper.getHttpService2().tradeOrdersPending(body), baseObserver
        )
        return baseObserver.disposable
    }
}
