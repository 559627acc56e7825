/*
 * Drives the phone and email verification-code steps of sign-up, password reset and code checks,
 * reading every input from the mutable signUpRequestBean that the screen fills in before each
 * call. Each API method checks its inputs locally, builds a parameter map, runs it through
 * launchRequest and turns the reply into one-shot SingleLiveData events. The send methods share an
 * smsCodeId kept in SpManager: each reply clears it, a V10060 reply stores a new id and asks for a
 * captcha, and the next call with a recaptcha value sends that id back. sendEmailCodeApi must
 * succeed before validateEmailCodeApi, because it stores the txId that the check sends.
 */
package cn.com.torrovo.page.login.viewmodel

import androidx.lifecycle.LiveData
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.DataObjBooleanBean
import cn.com.torrovo.data.account.ChangeTFAOtpData
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeData
import cn.com.torrovo.data.account.VerificationCodeData
import cn.com.torrovo.page.login.SignUpRequestBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient
import unnamed.CountDownUtil
import unnamed.EncryptUtil
import unnamed.PasswordValidator
import unnamed.SingleLiveData
import unnamed.StringResolver
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.launchRequest

class SendCodeViewModel : BaseViewModel() {

    /**
     * Shared input for every method. When it is null, the phone checks fail on isNullOrBlank,
     * while the readingProtocol checks still pass because null == false is false.
     */
    var signUpRequestBean: SignUpRequestBean? = null

    /**
     * Set only by asicGetTelRegisterSmsApi on a V10030 reply, and carries the server message.
     */
    private val _accountExistsLiveData = SingleLiveData<String>()
    val accountExistsLiveData: LiveData<String> get() = _accountExistsLiveData

    /**
     * Register and reset flows post an empty string, while the email and phone senders post their
     * type, so the observer can tell which send to repeat with the captcha result.
     */
    private val _showCaptchaLiveData = SingleLiveData<String>()
    val showCaptchaLiveData: LiveData<String> get() = _showCaptchaLiveData

    /**
     * Like the captcha event, this carries an empty string or the send type, depending on which
     * method posted it.
     */
    private val _sendCodeSuccessLiveData = SingleLiveData<String>()
    val sendCodeSuccessLiveData: LiveData<String> get() = _sendCodeSuccessLiveData

    private val _validateEmailCodeSuccessLiveData = SingleLiveData<Boolean>()
    val validateEmailCodeSuccessLiveData: LiveData<Boolean> get() = _validateEmailCodeSuccessLiveData

    private val _validateSmsCodeSuccessLiveData = SingleLiveData<Boolean>()
    val validateSmsCodeSuccessLiveData: LiveData<Boolean> get() = _validateSmsCodeSuccessLiveData

    /**
     * Always posts an empty string and acts only as a signal; any message has already been shown
     * as a toast.
     */
    private val _requestErrorLiveData = SingleLiveData<String>()
    val requestErrorLiveData: LiveData<String> get() = _requestErrorLiveData

    /**
     * Carries the validateCode given to checkUserPasswordApi unchanged, so it may be null.
     */
    private val _checkPwdSuccessLiveData = SingleLiveData<String>()
    val checkPwdSuccessLiveData: LiveData<String> get() = _checkPwdSuccessLiveData

    /**
     * Created lazily, so the same instance is set up, started and stopped by the three methods
     * below.
     */
    private val sendCodeUtil: CountDownUtil by lazy { CountDownUtil() }

    fun initSendCodeUtil(listener : CountDownUtil.Listener) {
        // Sets up the shared timer with a count of 60 and the caller's listener.
        sendCodeUtil.initialize(60,listener)
    }

    fun startSendCodeUtil() {
        if (sendCodeUtil.isRunning != false) {
            sendCodeUtil.start()
        }
    }

    fun stopSendCodeUtil() {
        sendCodeUtil.stop()
    }

    /** 获取注册验证码 */
    fun asicGetTelRegisterSmsApi(validate : String? = null) {
        val countryCode = signUpRequestBean?.countryCode
        val countryNum = signUpRequestBean?.countryNum
        val mobile = signUpRequestBean?.mobile
        // Phone rule: with countryNum "86" the number must be exactly 11 characters; for any other
        // or null countryNum it may be up to 15. For example, "86" with "1380013800" (10 chars) is
        // rejected, while "44" with the same number passes.
        if (mobile.isNullOrBlank() || (countryNum == "86" && mobile.length != 11) || (countryNum != "86" && mobile.length > 15)) {
            // No request is made on this path, so the loader is hidden here and requestError is
            // posted so the screen can reset.
            hideLoading()
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_number))
            _requestErrorLiveData.value = ""
            return
        }

        if (signUpRequestBean?.readingProtocol == false) {
            hideLoading()
            ToastUtil.show(StringResolver.getString(R.string.please_read_and_registration_agreement))
            _requestErrorLiveData.value = ""
            return
        }

        val params = HashMap<String, Any?>()
        // recaptcha and smsCodeId are added only on a retry after a captcha, and the id is the one
        // stored from an earlier V10060 reply.
        if (!validate.isNullOrBlank()) {
            params["recaptcha"] = validate
            params["smsCodeId"] = SpManager.getSmsCodeId()
        }
        params["userTel"] = StringUtils.toSafeString(mobile)
        params["phoneCountryCode"] = countryCode
        params["code"] = countryNum
        params["smsSendType"] = signUpRequestBean?.sendCodeType?.value

        launchRequest(
            { ApiClient.api.telRegisterSms(params) },
            { response ->
                SpManager.setSmsCodeId("")
                // The stored id was cleared just above, so only a V10060 reply leaves an id in
                // place for the next retry.
                if (response.code() == "V10030") {
                    _accountExistsLiveData.value = response.message()
                } else if (response.code() == "V10060") {
                    // The payload is cast to the register-specific bean, so a different payload
                    // type here would throw ClassCastException.
                    val data = response.getData() as VerificationCodeData.ObjBean?
                    val smsCodeId = data?.obj?.smsCodeId
                    SpManager.setSmsCodeId(StringUtils.toSafeString(smsCodeId))
                    _showCaptchaLiveData.value = ""
                } else {
                    // Both branches show the server message; they differ only in which event is
                    // posted.
                    if (!response.isSuccess()) {
                        ToastUtil.show(response.message())
                        _requestErrorLiveData.value = ""
                    } else {
                        ToastUtil.show(response.message())
                        _sendCodeSuccessLiveData.value = ""
                    }
                }
            },
            onError = { _ ->
                _requestErrorLiveData.value = ""
            },
            isShowLoading = true
        )
    }

    /** 注册验证短信验证码 */
    fun asicSmsValidateSmsRegisterCodeApi() {
        val countryNum = signUpRequestBean?.countryNum
        val mobile = signUpRequestBean?.mobile
        // Same phone rule as in asicGetTelRegisterSmsApi: 11 characters for "86", at most 15
        // otherwise.
        if (mobile.isNullOrBlank() || (countryNum == "86" && mobile.length != 11) || (countryNum != "86" && mobile.length > 15)) {
            hideLoading()
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_number))
            _requestErrorLiveData.value = ""
            return
        }
        val smsCode = signUpRequestBean?.smsCode
        // A null code gives null != 6, which is true, so a missing code is rejected along with any
        // code that is not exactly 6 characters.
        if (smsCode?.length != 6) {
            hideLoading()
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_code))
            _requestErrorLiveData.value = ""
            return
        }
        if (signUpRequestBean?.readingProtocol == false) {
            hideLoading()
            ToastUtil.show(StringResolver.getString(R.string.please_read_and_registration_agreement))
            _requestErrorLiveData.value = ""
            return
        }
        // Unlike the send request, this one has no country-code entry; the dial number goes under
        // "code".
        val params = HashMap<String, String?>()
        params["phoneNum"] = mobile
        params["validateCode"] = smsCode
        params["code"] = countryNum

        launchRequest(
            { ApiClient.api.smsValidateRegisterCode(params) },
            { response ->
                if (!response.isSuccess()) {
                    ToastUtil.show(response.message())
                    _requestErrorLiveData.value = ""
                } else {
                    _validateSmsCodeSuccessLiveData.value = true
                }
            },
            onError = { _ ->
                _requestErrorLiveData.value = ""
            },
            isShowLoading = true
        )
    }

    /** 检查密码 */
    fun checkUserPasswordApi(validateCode : String? = null) {
        val data: HashMap<String, Any?> = HashMap()
        // The password is encrypted with EncryptUtil before it leaves the device; a null pwdValue
        // becomes a safe string first.
        val pwd = EncryptUtil.encrypt(StringUtils.toSafeString(signUpRequestBean?.pwdValue), "DATA_KEY_PLACEHOLDER")
        data["password"] = pwd
        // isAutoDismissDialog is false, so on success the loader stays up for whatever the
        // checkPwdSuccess observer does next; every failure branch hides it itself.
        launchRequest(
            { ApiClient.api.checkUserPassword(data) },
            { response ->
                if (!response.isSuccess()) {
                    hideLoading()
                    ToastUtil.show(response.message())
                    _requestErrorLiveData.value = ""
                } else {
                    // A successful reply still counts as failure unless its obj is exactly true; a
                    // null payload or a null or false obj shows the message and posts
                    // requestError.
                    val obj = response.data() as DataObjBooleanBean.Data?
                    if (obj?.obj == true) {
                        _checkPwdSuccessLiveData.value = validateCode
                    } else {
                        hideLoading()
                        ToastUtil.show(response.message())
                        _requestErrorLiveData.value = ""
                    }
                }
            },
            isShowLoading = true,
            isAutoDismissDialog = false
        )
    }

    /** 获取重置密码验证码 */
    fun forgetPwdGetVerificationCodeApi(validate: String? = null) {
        // No local checks here: missing bean fields are sent as null values inside the encrypted
        // payload.
        val params = HashMap<String, Any?>()
        if (!validate.isNullOrBlank()) {
            params["recaptcha"] = validate
            params["smsCodeId"] = SpManager.getSmsCodeId()
        }
        // The phone number goes under the key "count".
        params["count"] = signUpRequestBean?.mobile
        params["countryCode"] = signUpRequestBean?.countryCode
        params["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        params["code"] = signUpRequestBean?.countryNum
        params["userPassword"] = signUpRequestBean?.pwdValue
        params["isChangePass"] = true
        // The whole map is turned into JSON with GsonUtil, encrypted, and sent as the single
        // "data" field. Entries are not sent as separate parameters.
        val params1 = HashMap<String, String>()
        params1["data"] = EncryptUtil.encrypt(GsonUtil.toJson(params), "DATA_KEY_PLACEHOLDER")
        launchRequest(
            { ApiClient.api.forgetPwdGetVerificationCode(params1) },
            { response ->
                SpManager.setSmsCodeId("")
                if (response.code() == "V10060") {
                    // The V10060 payload is read as the reset-password bean, which is a different
                    // cast from the register path.
                    val data = response.getData() as ForgetPwdVerificationCodeData?
                    val smsCodeId = data?.obj?.smsCodeId
                    SpManager.setSmsCodeId(StringUtils.toSafeString(smsCodeId))
                    _showCaptchaLiveData.value = ""
                } else {
                    if (!response.isSuccess()) {
                        ToastUtil.show(response.message())
                    } else {
                        ToastUtil.show(response.message())
                        _sendCodeSuccessLiveData.value = ""
                    }
                }
            },
            isShowLoading = true
        )
    }

    /** 发送邮箱验证码（type 为 4 或 10 时不带 token） */
    fun sendEmailCodeApi(type : String, validate : String? = null) {
        val email = signUpRequestBean?.email
        // Any email that PasswordValidator rejects, null included, stops here with the loader
        // hidden and requestError posted.
        if (!PasswordValidator.isValidEmail(email)) {
            hideLoading()
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_correct_mail))
            _requestErrorLiveData.value = ""
            return
        }

        val params = HashMap<String, Any?>()
        // Types "4" and "10" go without a token, as the doc comment says; every other type adds
        // UserManager.getToken().
        if (type != "4" && type != "10") {
            params["token"] = UserManager.getToken()
        }
        params["email"] = email
        params["bizType"] = type
        if (!validate.isNullOrBlank()) {
            params["recaptcha"] = validate
            params["smsCodeId"] = SpManager.getSmsCodeId()
        }

        launchRequest(
            { ApiClient.api.sendEmailCode(params) },
            { response ->
                SpManager.setSmsCodeId("")
                if (response.code() == "V10060") {
                    val data = response.data() as ChangeTFAOtpData?
                    val smsCodeId = data?.obj?.smsCodeId
                    SpManager.setSmsCodeId(StringUtils.toSafeString(smsCodeId))
                    // Posting the type lets the captcha observer repeat this exact send.
                    _showCaptchaLiveData.value = type
                } else {
                    if (!response.isSuccess()) {
                        ToastUtil.show(response.message())
                        _requestErrorLiveData.value = ""
                    } else {
                        ToastUtil.show(response.message())

                        // The txId from the reply is stored on the bean, and validateEmailCodeApi
                        // sends it back later. Without a successful send first, that check goes
                        // out with a null txId.
                        signUpRequestBean?.txId = (response.getData() as ChangeTFAOtpData?)?.obj?.txId

                        _sendCodeSuccessLiveData.value = type
                    }
                }
            },
            onError = { _ ->
                _requestErrorLiveData.value = ""
            },
            isShowLoading = true
        )
    }

    /** 发短信验证码接口 */
    fun sendPhoneCodeApi(type: String, validate : String? = null) {
        val countryNum = signUpRequestBean?.countryNum
        val phone = signUpRequestBean?.mobile
        // Same phone rule as the register methods. This failure path only shows a toast: it does
        // not hide the loader or post requestError.
        if (phone.isNullOrBlank() || (countryNum == "86" && phone.length != 11) || (countryNum != "86" && phone.length > 15)) {
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_number))
            return
        }

        val params = HashMap<String, Any?>()
        params["phoneCountryCode"] = signUpRequestBean?.countryCode
        //电话区号
        params["code"] = countryNum
        params["userTel"] = phone
        params["type"] = type
        //验证
        if (!validate.isNullOrBlank()) {
            params["recaptcha"] = validate
            params["smsCodeId"] = SpManager.getSmsCodeId()
        }
        params["smsSendType"] = signUpRequestBean?.sendCodeType?.value

        // The password is added only when it is not blank, so flows without a password send no
        // userPassword key.
        val password = signUpRequestBean?.pwdValue
        if (!password.isNullOrBlank()) {
            params["userPassword"] = signUpRequestBean?.pwdValue
        }

        // As in the reset request, the map is sent as encrypted JSON under "data".
        val params1 = HashMap<String, String>()
        params1["data"] = EncryptUtil.encrypt(GsonUtil.toJson(params), "DATA_KEY_PLACEHOLDER")
        launchRequest(
            { ApiClient.api.sendPhoneCode(params1) },
            { response ->
                SpManager.setSmsCodeId("")
                if (response.code() == "V10060") {
                    val data = response.data() as ChangeTFAOtpData?
                    val smsCodeId = data?.obj?.smsCodeId
                    SpManager.setSmsCodeId(StringUtils.toSafeString(smsCodeId))
                    _showCaptchaLiveData.value = type
                } else {
                    if (!response.isSuccess()) {
                        ToastUtil.show(response.message())
                        _requestErrorLiveData.value = ""
                    } else {
                        ToastUtil.show(response.message())
                        _sendCodeSuccessLiveData.value = type
                    }
                }
            },
            onError = { _ ->
                _requestErrorLiveData.value = ""
            },
            isShowLoading = true
        )
    }

    /** 校验邮箱验证码 */
    fun validateEmailCodeApi(type : String, isAutoDismissDialog: Boolean = true) {
        val data: HashMap<String, Any?> = HashMap()
        // The token is sent only when a user is logged in, so the same check serves both signed-in
        // and signed-out flows.
        if (UserManager.isLogin()) {
            data["token"] = UserManager.getToken()
        }
        data["email"] = signUpRequestBean?.email
        data["bizType"] = type
        // This txId is the value saved by the last successful sendEmailCodeApi, or null if none.
        data["txId"] = signUpRequestBean?.txId
        data["code"] = signUpRequestBean?.smsCode
        launchRequest(
            { ApiClient.api.validateEmailCode(data) },
            { response ->
                if (!response.isSuccess()) {
                    hideLoading()
                    ToastUtil.show(response.message())
                    _requestErrorLiveData.value = ""
                } else {
                    _validateEmailCodeSuccessLiveData.value = true
                }
            },
            onError = { _ ->
                _requestErrorLiveData.value = ""
            },
            isShowLoading = true,
            isAutoDismissDialog = isAutoDismissDialog
        )
    }

    /** 校验短信验证码接口 */
    fun validateSmsCodeApi(type : String, isAutoDismissDialog: Boolean = true) {
        // No local checks here: the values go straight to validateSmsCode as arguments, in the
        // order code, type, countryNum, mobile.
        val smsCode = signUpRequestBean?.smsCode
        val countryNum = signUpRequestBean?.countryNum
        val mobile = signUpRequestBean?.mobile
        launchRequest(
            { ApiClient.api.validateSmsCode(smsCode, type, countryNum, mobile) },
            { response ->
                if (!response.isSuccess()) {
                    hideLoading()
                    ToastUtil.show(response.message())
                    _requestErrorLiveData.value = ""
                } else {
                    _validateSmsCodeSuccessLiveData.value = true
                }
            },
            onError = { _ ->
                _requestErrorLiveData.value = ""
            },
            isShowLoading = true,
            isAutoDismissDialog = isAutoDismissDialog
        )
    }

    /** 重置密码短信验证码校验接口 */
    fun smsValidateSmsForgetPwdCodeApi(isAutoDismissDialog: Boolean = true) {
        val smsCode = signUpRequestBean?.smsCode
        // A code that is not exactly 6 characters, or missing, is rejected with a toast only. No
        // request is made and no error event is posted.
        if (smsCode?.length != 6) {
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_code))
            return
        }
        val params = HashMap<String, Any?>()
        params["code"] = signUpRequestBean?.countryNum
        params["phoneNum"] = signUpRequestBean?.mobile
        params["validateCode"] = smsCode
        // isChangePass true marks this as the password-reset check, matching the flag sent by
        // forgetPwdGetVerificationCodeApi.
        params["isChangePass"] = true
        launchRequest(
            { ApiClient.api.smsValidateForgetPwdCode(params) },
            { response ->
                if (!response.isSuccess()) {
                    // A failure hides the loader and shows the message but posts no requestError,
                    // so only the success event reaches observers.
                    hideLoading()
                    ToastUtil.show(response.message())
                } else {
                    _validateSmsCodeSuccessLiveData.value = true
                }
            },
            isShowLoading = true,
            isAutoDismissDialog = isAutoDismissDialog
        )
    }
}
