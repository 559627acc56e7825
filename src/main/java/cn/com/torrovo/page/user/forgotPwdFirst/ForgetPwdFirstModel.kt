package cn.com.torrovo.page.user.forgotPwdFirst

import unnamed.ApiClient
import unnamed.ApiObserver
import unnamed.Bh0
import unnamed.RxSubscriber

/**
 * Subscribes the verification-code request with the given observer and returns that observer's
 * disposable so the caller can cancel it.
 */
class ForgetPwdFirstModel : ForgetPwdFirstContract.Model{
    override fun getVerificationCodeApi(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Bh0 {
        RxSubscriber.subscribe(
            ApiClient.getInstance().getVerificationCode(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

}
