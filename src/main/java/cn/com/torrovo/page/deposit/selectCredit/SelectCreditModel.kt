/*
 * Serves as the model for the deposit credit-selection screen, passing each request map to
 * ApiService. Four methods hand the API stream and the caller's ResultObserver to
 * RxUtils.subscribe and return that observer's Disposable. depositUserInfo instead returns the
 * Observable itself, leaving subscription to the caller.
 */
package cn.com.torrovo.page.deposit.selectCredit

import cn.com.torrovo.page.deposit.data.DepositUserInfoBean
import java.util.HashMap
import unnamed.ApiService
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import unnamed.ResultObserver
import unnamed.RxUtils

class SelectCreditModel : SelectCreditContract.Model {
    override fun checkDepositInfo(map: HashMap<String, Any>, vd: ResultObserver): Disposable {
        RxUtils.subscribe(ApiService.getInstance().checkDepositInfo(map),vd)
        // The Disposable is read from vd after RxUtils.subscribe has been given it, so the
        // returned handle comes from the observer used for this request.
        return vd.disposable()
    }

    /**
     * Unlike the other methods, this one does not subscribe here and takes no observer.
     */
    override fun depositUserInfo(map: HashMap<String, Any>): Observable<DepositUserInfoBean> {
        return ApiService.getInstance().depositUserInfo(map)
    }

    override fun goApplyOrder(map: HashMap<String, Any>, vd: ResultObserver): Disposable {
        RxUtils.subscribe(ApiService.getInstance().applyOrder(map),vd)
        return vd.disposable()
    }

    override fun goPayCredit(map: HashMap<String, Any>, vd: ResultObserver): Disposable {
        RxUtils.subscribe(ApiService.getInstance().payCredit(map),vd)
        return vd.disposable()
    }

    override fun goPayCredit3D(map: HashMap<String, Any>, vd: ResultObserver): Disposable {
        RxUtils.subscribe(ApiService.getInstance().payCredit3D(map),vd)
        return vd.disposable()
    }
}
