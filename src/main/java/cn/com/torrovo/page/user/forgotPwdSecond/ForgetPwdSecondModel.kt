/*
 * Model for the second password-reset step, with seven calls that share one pattern. Each passes
 * the caller's map to the matching ApiClient request through RxSubscriber.subscribe, together with
 * the caller's observer, and then returns that observer's disposable. None of them builds or
 * checks the map, so the fields and any encryption are left to the caller.
 */
package cn.com.torrovo.page.user.forgotPwdSecond

import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.RxSubscriber

class ForgetPwdSecondModel : ForgetPwdSecondContract.Model{
    override fun smsValidateSmsForgetPwdCodeApi(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getInstance().smsValidateSmsForgetPwdCode(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

    /**
     * This call and getVerificationCodeApi both request a code, but this one goes through
     * emailSendEmailCode.
     */
    override fun emailSendEmailCodeApi(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getInstance().emailSendEmailCode(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

    /**
     * Uses the same ApiClient request as ForgetPwdFirstModel.getVerificationCodeApi.
     */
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

    override fun goEditPwdApi(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getInstance().goEditPwd(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

    override fun getWithdrawRestrictionMsgApi(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getInstance().getWithdrawRestrictionMsg(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

    override fun validateEmailForgetPwdCodeApi(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getInstance().validateEmailForgetPwdCode(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

    /**
     * Differs from validateEmailForgetPwdCodeApi only in the ApiClient request it subscribes to.
     */
    override fun validateEmailFirstLoginCodeApi(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getInstance().validateEmailFirstLoginCode(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

}
