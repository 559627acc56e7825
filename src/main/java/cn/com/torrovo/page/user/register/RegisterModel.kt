/*
 * Sends each registration-related request by passing a Retrofit-style observable from ApiClient's
 * user API, or its trade API for the trading-account bind, to RxSubscriber.subscribe together with
 * the caller's ApiObserver. It then returns the Disposable that this observer holds. The model
 * keeps no state, and every response is handled in the caller's observer.
 */
package cn.com.torrovo.page.user.register

import okhttp3.RequestBody
import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.RxSubscriber

class RegisterModel : RegistestContract.Model {

    override fun getCodeApi(
        map: HashMap<String, Any?>,
        observer: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getUserApi().getCode(map), observer)
        return observer.getDisposable()
    }

    override fun checkSmsCodeApi(
        map: HashMap<String, Any?>,
        observer: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getUserApi().checkSmsCode(map), observer)
        return observer.getDisposable()
    }

    override fun registerAcountApi(
        map: HashMap<String, Any?>,
        observer: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getUserApi().registerAccount(map), observer)
        return observer.getDisposable()
    }

    override fun thirdpartyRegisterApi(
        map: HashMap<String, Any?>,
        observer: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getUserApi().thirdpartyRegister(map), observer)
        return observer.getDisposable()
    }

    override fun bindMT4Login(
        body: RequestBody,
        observer: ApiObserver
    ): Disposable {
        // Unlike the other calls, this takes a prebuilt RequestBody rather than a parameter map,
        // and it goes to the trade API instead of the user API.
        RxSubscriber.subscribe(ApiClient.getTradeApi().bindMt4Login(body), observer)
        return observer.getDisposable()
    }

    override fun checkEmail(
        map: HashMap<String, Any?>,
        observer: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getUserApi().checkEmail(map), observer)
        return observer.getDisposable()
    }
}
