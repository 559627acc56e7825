/*
 * Holds the registration request bean for the SMS step and runs its two network calls: asking for
 * a code and checking the one entered. Both calls first check the phone length and the terms flag,
 * and on failure they show a toast and return early. For a code request, "V10030" sends the view
 * to password login, "V10060" asks for a captcha and saves the returned smsCodeId for the retry,
 * and "V00000" restarts the resend countdown. A passed check stores the code in the bean, saves
 * the country fields to SpManager and moves the view on. Every subscription is added to
 * mRxManager.
 */
package cn.com.torrovo.page.user.register

import android.text.TextUtils
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.account.VerificationCodeData
import cn.com.torrovo.page.RegisterRequestBean
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.SendCodeUtil
import unnamed.ToastUtil
import unnamed.nullToEmpty

class RegisterFirstSecondPresenter: RegistestContract.Presenter() {
    /**
     * The fragment replaces this from its arguments. navigateToSecondStep passes on this same
     * instance, so changes made here reach the next step.
     */
    private var registerRequestBean = RegisterRequestBean()
    fun setRegisterRequestBean(registerRequestBean: RegisterRequestBean) {
        this.registerRequestBean = registerRequestBean
    }

    fun getRegisterRequestBean(): RegisterRequestBean {
        return registerRequestBean
    }

    private val sendCodeUtil by lazy { SendCodeUtil() }
    /**
     * The fragment reads this and sets it to false, so onStartCountdown starts the timer once.
     */
    public var isFirstCount = true

    fun initSendCodeUtil(listener: SendCodeUtil.Listener) {
        sendCodeUtil.setup(60, listener)
    }

    fun startSendCodeUtil() {
        if (sendCodeUtil.isRunning != false) {
            sendCodeUtil.start()
            // The timer's disposable joins the network subscriptions in mRxManager.
            mRxManager.add(sendCodeUtil.disposable)
        }
    }

    fun stopSendCodeUtil() {
        sendCodeUtil.stop()
    }

    override fun getCodeApi(validateCode: String, smsSendType: String) {
        // Missing country fields fall back to "AU" and "61".
        val areaCode = registerRequestBean.countryCode ?: "AU"
        val countryCode = registerRequestBean.countryNum ?: "61"
        val phone = registerRequestBean.phone
        // With countryNum "86" a phone must have exactly 11 digits, so 10 digits fail. Other codes
        // allow up to 15, so with "61" 16 digits fail and 9 digits pass.
        if (TextUtils.isEmpty(phone) || ((countryCode == "86" && phone?.length != 11) || (countryCode != "86" && (phone?.length ?: 0) > 15))) {
            ToastUtil.show(mView?.getContext()?.getString(R.string.please_enter_the_number))
            return
        }
        if (registerRequestBean.isAgreedTerms == false) {
            ToastUtil.show(mView?.getContext()?.getString(R.string.please_read_and_registration_agreement))
            return
        }

        val map = HashMap<String, Any>()
        // Captcha fields are sent only on the retry from showCaptcha, together with the smsCodeId
        // saved from the earlier "V10060" answer.
        if (validateCode.isNotEmpty()) {
            map["recaptcha"] = validateCode
            map["smsCodeId"] = SpManager.getSmsCodeId("")
        }
        map["userTel"] = phone ?: ""
        map["phoneCountryCode"] = areaCode
        map["code"] = countryCode
        map["smsSendType"] = smsSendType
        mView?.showLoading()
        mModel?.getCodeApi(map, object : ApiObserver<VerificationCodeData>() {
            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(verificationCodeData: VerificationCodeData) {
                // The saved id is cleared on every answer and set again only in the "V10060"
                // branch, so it lasts for one retry.
                SpManager.setSmsCodeId("")
                mView?.hideLoading()
                if (verificationCodeData.resultCode == "V10030") {
                    mView?.navigateToLoginPwd(99, verificationCodeData.msgInfo)
                } else if (verificationCodeData.resultCode == "V10060") {
                    mView?.showCaptcha()
                    SpManager.setSmsCodeId(
                        verificationCodeData.data?.obj?.smsCodeId ?: ""
                    )
                } else {
                    // Every other result code is shown as a toast, and only "V00000" restarts the
                    // countdown.
                    ToastUtil.show(verificationCodeData.msgInfo)
                    if (verificationCodeData.resultCode == "V00000") {
                        startSendCodeUtil()
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    fun checkSmsCodeApi(code: String?) {
        val countryCode = registerRequestBean.countryNum ?: "61"
        val phone = registerRequestBean.phone
        // The phone must pass the same length rules when judged by countryNum and when judged by
        // countryCode. For example, countryNum "61" with countryCode "86" still needs exactly 11
        // digits.
        if (TextUtils.isEmpty(phone) || ((countryCode == "86" && phone?.length != 11) || (countryCode != "86" && (phone?.length ?: 0) > 15)) ||
            (TextUtils.isEmpty(phone)||((registerRequestBean.countryCode == "86" && phone?.length != 11) || (registerRequestBean.countryCode != "86" && (phone?.length ?: 0) > 15)))) {
            ToastUtil.show(mView?.getContext()?.getString(R.string.please_enter_the_number))
            return
        }
        if (code?.length != 6) {
            ToastUtil.show(mView?.getContext()?.getString(R.string.please_enter_the_code))
            return
        }
        if (registerRequestBean.isAgreedTerms == false) {
            ToastUtil.show(mView?.getContext()?.getString(R.string.please_read_and_registration_agreement))
            return
        }
        mView?.showLoading()
        val map = HashMap<String, Any>()
        map["phoneNum"] = phone ?: ""
        map["validateCode"] = code ?: ""
        map["code"] = countryCode

        mModel?.checkSmsCodeApi(map, object : ApiObserver<BaseBean>() {
            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(baseBean: BaseBean) {
                mView?.hideLoading()
                if (baseBean.resultCode == "V00000") {
                    // The code is stored on the shared bean before navigation, so the next screen
                    // receives it.
                    registerRequestBean.validateCode = code
                    //将注册的国家区号放入sp
                    SpManager.setCountryCode(nullToEmpty(registerRequestBean.countryCode))
                    SpManager.setCountryNum(nullToEmpty(registerRequestBean.countryNum))
                    SpManager.setCountryName(nullToEmpty(registerRequestBean.countryName))
                    mView?.navigateToSecondStep()
                } else {
                    ToastUtil.show(baseBean.msgInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Loading is hidden on the error path as well as after onNext.
                mView?.hideLoading()
            }
        })
    }
}
