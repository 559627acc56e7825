/*
 * Implements the chart-candle model by passing each Retrofit call to HttpUtils.loadData along with
 * the caller's observer. It then returns that observer's disposable so the request can be tracked
 * or cancelled. The followed-trader query goes through getStHttpService. Both watchlist updates
 * use getHttpService: one sends a string-keyed map and the ST variant sends a JSON body.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.trade.bean.STTopTraderBean
import cn.com.torrovo.trade.presenter.ChartCandleContract

import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.RequestBody

class ChartCandleModel : ChartCandleContract.Model {

    override fun getSTTopTraderNew(
        body: RequestBody,
        baseObserver: BaseObserver<STTopTraderBean>
    ): Disposable {
        HttpUtils.loadData(
                RetrofitHelper.getStHttpService()
                    .getSTTopTraderNew(body), baseObserver
        )
        // Returns whatever disposable the observer holds after loadData. ChartCandlePresenter
        // ignores this return value and registers the disposable it gets in onHandleSubscribe
        // instead.
        return baseObserver.disposable
    }

    /**
     * 收藏（原版）
     */
    override fun updOptionalProd(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<BaseData>
    ): Disposable {
        HttpUtils.loadData(RetrofitHelper.getHttpService().updOptionalProd(map), baseObserver)
        return baseObserver.disposable

    }

    /**
     *(st) 市场、行情 自选商品 修改
     */
    override fun updSTOptionalProd(
        body: RequestBody,
        baseObserver: BaseObserver<BaseStBean>
    ): Disposable {
        HttpUtils.loadData(
                RetrofitHelper.getHttpService().updSTOptionalProd(body), baseObserver
        )
        return baseObserver.disposable
    }
}
