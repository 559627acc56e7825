/*
 * Sends three server requests for the order-closing screen: binding an MT4 login, fetching invite
 * jump data for a dialog, and closing a trade order. Each method passes a Retrofit call and the
 * caller's observer to HttpUtils.loadData, then returns that observer's disposable, so results
 * reach the caller only through the observer it supplied.
 */
package cn.com.torrovo.page.user.mt4Login

import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import cn.com.torrovo.trade.bean.InviteJumpData

import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.RequestBody

import unnamed.CloseOrderContract

class CloseOrderModel : CloseOrderContract.Model {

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

    override fun getDialogType(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<InviteJumpData>
    ): Disposable {
        // Unlike the other two requests, this one is built from getHttpService rather than
        // getHttpService2.
        HttpUtils.loadData(
            RetrofitHelper.getHttpService().inviteJumpData(map),
            baseObserver
        )
        return baseObserver.disposable
    }

    override fun closeOrder(body: RequestBody, baseObserver: BaseObserver<DealBaseData>): Disposable {
        HttpUtils.loadData(
            RetrofitHelper.getHttpService2().tradeOrdersClose(body),
            baseObserver
        )
        return baseObserver.disposable
    }

}
