/*
 * Sends take-profit/stop-loss changes and MT4 login binding through getHttpService2. Each prebuilt
 * body and the caller's observer are handed to HttpUtils.loadData, and the observer's disposable
 * is returned.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.page.user.mt4Login.SetTakeprofitStoplossContract
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean

import io.reactivex.disposables.Disposable

import okhttp3.RequestBody

class SetStoplossTakeprofitModel : SetTakeprofitStoplossContract.Model {

    /**
     * Take-profit and stop-loss changes go to the service's changeOrder endpoint, and the reply
     * arrives as DealBaseData.
     */
    override fun setTakeprofitStoploss(
        body: RequestBody,
        baseObserver: BaseObserver<DealBaseData>
    ): Disposable {
        HttpUtils.loadData(
            RetrofitHelper.getHttpService2().changeOrder(body),
            baseObserver
        )
        return baseObserver.disposable
    }

    /**
     * Binding uses the mt4Login endpoint, and the result arrives as BindMT4Bean.
     */
    override fun bindMT4Login(
        body: RequestBody,
        baseObserver: BaseObserver<BindMT4Bean>
    ): Disposable {
        HttpUtils.loadData(
            RetrofitHelper.getHttpService2().mt4Login(body),
            baseObserver
        )
        return baseObserver.disposable
    }

}
