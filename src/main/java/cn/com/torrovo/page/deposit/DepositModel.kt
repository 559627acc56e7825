/*
 * Implements the deposit screen's data calls. Each method gets the matching request from
 * RetrofitHelper's HTTP service and hands that request, together with the caller's BaseObserver,
 * to HttpUtils.loadData. It then returns the observer's Disposable, which the caller can keep and
 * dispose of. Results reach the caller through the observer it passed in, not through the return
 * value. The class keeps no state between calls, so the methods need no set order.
 */
package cn.com.torrovo.page.deposit

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.page.deposit.data.CheckCouponBean
import cn.com.torrovo.page.deposit.data.CouponExchangeBean
import cn.com.torrovo.page.deposit.data.CreditManagerBean
import cn.com.torrovo.page.deposit.data.DepositData
import cn.com.torrovo.page.deposit.data.DepositMethodBean
import cn.com.torrovo.page.deposit.data.DepositRateBean
import cn.com.torrovo.page.deposit.data.H5DepositpageBean
import cn.com.torrovo.page.deposit.data.PayToDayPreOrderBean
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean
import cn.com.torrovo.ui.common.LossActiveData
import com.quavalor.vau.business.account.bean.UserAccountData
import io.reactivex.disposables.Disposable
import java.util.HashMap

/**
 * Holds no fields of its own, so each call depends only on its arguments.
 */
class DepositModel : DepositContract.Model {

    /**
     * The map goes unchanged to the service's getThaiBankRate. The returned Disposable is whatever
     * baseObserver.getDisposable() yields after loadData has been given the observer.
     */
    override fun getRate(map: HashMap<String, Any>, baseObserver: BaseObserver<DepositRateBean>): Disposable {
        val observable = RetrofitHelper.getHttpService().getThaiBankRate(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun getCreditList(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<CreditManagerBean>
    ): Disposable {
        // The map is forwarded as it is; no parameter is added or checked here.
        val observable = RetrofitHelper.getHttpService().getCreditList(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun createOrder(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<DepositData>
    ): Disposable {
        // The service's fundDeposit call serves createOrder; the service has no call of the same
        // name in use here.
        val observable = RetrofitHelper.getHttpService().fundDeposit(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun getPayMethod(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<DepositMethodBean>
    ): Disposable {
        // Like the other methods, this forwards the map unchanged and adds no parameters of its
        // own.
        val observable = RetrofitHelper.getHttpService().getPayMethod(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun checkCoupon(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<CheckCouponBean>
    ): Disposable {
        // The coupon check result arrives as a CheckCouponBean through the observer.
        val observable = RetrofitHelper.getHttpService().checkCoupon(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun preOrder(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<PayToDayPreOrderBean>
    ): Disposable {
        // The pre-order result is typed as PayToDayPreOrderBean.
        val observable = RetrofitHelper.getHttpService().preOrder(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun depositPreChk(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable {
        // The pre-deposit check gives its observer only the plain BaseData type.
        val observable = RetrofitHelper.getHttpService().depositPreChk(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun couponExchange(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<CouponExchangeBean>
    ): Disposable {
        // The CouponManager contract declares a couponExchange with the same signature.
        val observable = RetrofitHelper.getHttpService().couponExchange(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun h5Depositpage(
        map: HashMap<String, Any>,
        baseObserver: BaseObserver<H5DepositpageBean>
    ): Disposable {
        val observable = RetrofitHelper.getHttpService().h5Depositpage(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun getAccountList(map: HashMap<String, String>, baseObserver: BaseObserver<TransferAcountListBean>): Disposable {
        // Served by getTransferAcountList, and the only call here whose map holds only String
        // values.
        val observable = RetrofitHelper.getHttpService().getTransferAcountList(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun getUserAccountData(userId: String, baseObserver: BaseObserver<UserAccountData>): Disposable {
        // The only call here that passes a bare userId instead of a map.
        val observable = RetrofitHelper.getHttpService().getUserAccountData(userId)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }

    override fun fundActiveInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<LossActiveData>): Disposable {
        // Forwards the map to the service's fundActiveInfo, with the result typed as
        // LossActiveData.
        val observable = RetrofitHelper.getHttpService().fundActiveInfo(map)
        HttpUtils.loadData(observable, baseObserver)
        return baseObserver.getDisposable()
    }
}
