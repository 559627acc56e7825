/*
 * Sends the request map to ApiClient.getVerificationCode through RxSubscriber.subscribe with the
 * caller's observer, then returns that observer's disposable so the caller can keep or cancel it.
 */
package cn.com.torrovo.page.user.forgotPwdFirst

import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.RxSubscriber

class ForgetPwdFirstModel : ForgetPwdFirstContract.Model{
    override fun getVerificationCodeApi(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getInstance().getVerificationCode(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

}
