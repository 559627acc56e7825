/*
 * Drives the sending and checking of SMS and email verification codes for registration, forgotten
 * password, password change, email or phone change and phone binding. Every method reads its input
 * from one shared SignUpRequestBean. The send methods write the srcId, srcToken and txId returned
 * by the server back into that bean, so later steps that hold the same bean can use them. Each
 * call builds a HashMap, AES-encrypts its JSON with VERIFY_CODE_KEY for some endpoints, sends it
 * through requestNetDefaults, and reports the outcome only through the event LiveData fields. When
 * the server asks for a captcha, the returned smsCodeId is saved in SpManager and
 * showCaptchaLiveData fires; the UI then calls the same method again with the captcha result, and
 * the method adds it as recaptcha together with the saved smsCodeId.
 */
package com.quavalor.vau.user.register.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.account.data.ChangeTFAOtpData
import com.quavalor.vau.common.account.data.ForgetPwdVerificationCodeObj
import com.quavalor.vau.common.account.data.GetVerificationCodeObj
import com.quavalor.vau.common.account.data.NewChangeTFAOtpData
import com.quavalor.vau.common.account.data.SmsChannelsBean
import com.quavalor.vau.common.model.DataOfBoolean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import unnamed.AesCipher
import unnamed.BusinessIdUtil
import unnamed.CountdownHelper
import unnamed.EmailHistory
import unnamed.EventLiveData
import unnamed.HashUtils
import unnamed.InputValidator
import unnamed.StringResolver
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.VauDbSessionHolder
import unnamed.requestNetDefaults
import unnamed.stringOrDefault

/**
 * Key given to AesCipher.encrypt for every request body this class encrypts; all six encrypted
 * send paths share it, so changing it affects them all at once.
 */
private const val VERIFY_CODE_KEY = "REPLACE_WITH_KEY"

/**
 * Holds no state besides the shared bean and the countdown helper, so calls are independent apart
 * from what they write into the bean and into SpManager.
 */
class SendCodeViewModel : BaseViewModel() {
    /**
     * Posted only by asicGetTelRegisterSmsApi, with the server message, when the response code is
     * 1010100025; that branch neither toasts nor posts an error.
     */
    private val _accountExistsLiveData = EventLiveData<String>()
    val accountExistsLiveData: LiveData<String> = _accountExistsLiveData

    /**
     * Posted by every send method when the server answers with its captcha code. The type-based
     * methods (sendEmailCodeApi, sendEmailCodeNewApi, sendPhoneCodeApi, sendPhoneNewCodeApi) post
     * their type string, so the observer knows which type to resend; the other methods post an
     * empty string.
     */
    private val _showCaptchaLiveData = EventLiveData<String>()
    val showCaptchaLiveData: LiveData<String> = _showCaptchaLiveData

    /**
     * Uses the same value convention as showCaptchaLiveData: the type string from the type-based
     * send methods, an empty string from the others.
     */
    private val _sendCodeSuccessLiveData = EventLiveData<String>()
    val sendCodeSuccessLiveData: LiveData<String> = _sendCodeSuccessLiveData

    /**
     * Only ever set to true, by validateEmailCodeApi and validateForgetEmailCodeApi; failures go
     * to a toast and, in validateEmailCodeApi only, to requestErrorLiveData.
     */
    private val _validateEmailCodeSuccessLiveData = EventLiveData<Boolean>()
    val validateEmailCodeSuccessLiveData: LiveData<Boolean> = _validateEmailCodeSuccessLiveData

    /**
     * Only ever set to true, by asicSmsValidateSmsRegisterCodeApi, validateSmsCodeApi and
     * smsValidateSmsChangePwdCodeApi.
     */
    private val _validateSmsCodeSuccessLiveData = EventLiveData<Boolean>()
    val validateSmsCodeSuccessLiveData: LiveData<Boolean> = _validateSmsCodeSuccessLiveData

    /**
     * Always carries an empty string as a bare signal. The local phone and email checks post it,
     * and so do failed responses in some methods. The forgot-password sends,
     * modifyPwdVerificationCodeApi, validateForgetEmailCodeApi, smsValidateSmsChangePwdCodeApi and
     * getLoginBindPhoneSmsApi only toast when the server fails.
     */
    private val _requestErrorLiveData = EventLiveData<String>()
    val requestErrorLiveData: LiveData<String> = _requestErrorLiveData

    /**
     * Echoes back the validate argument given to checkUserPasswordApi, which may be null, and
     * fires only when the server confirms the password.
     */
    private val _checkPwdSuccessLiveData = EventLiveData<String>()
    val checkPwdSuccessLiveData: LiveData<String> = _checkPwdSuccessLiveData

    /**
     * Receives the channel list on success and null on a transport error; a response that arrives
     * but is not successful posts nothing.
     */
    private val _getSmsChannelsLiveData = EventLiveData<List<SmsChannelsBean>?>()
    val getSmsChannelsLiveData: LiveData<List<SmsChannelsBean>?> = _getSmsChannelsLiveData

    /**
     * Unlike the other outputs, these two are exposed as EventLiveData rather than read-only
     * LiveData. guideRegister fires on code 1010100077 from the registration send. guideLogin
     * fires on 1001004061 from both forgot-password sends and on 1010100094 from
     * modifyPwdVerificationCodeApi.
     */
    private val _guideRegisterLiveData = EventLiveData<Unit?>()
    val guideRegisterLiveData: EventLiveData<Unit?> = _guideRegisterLiveData
    private val _guideLoginLiveData = EventLiveData<Unit?>()
    val guideLoginLiveData: EventLiveData<Unit?> = _guideLoginLiveData


    /**
     * The shared input and output of every method. It stays null until setSignUpRequestBean is
     * called. All reads go through ?., so a null bean does not throw here; its fields simply come
     * out null or as stringOrDefault's result.
     */
    private var signUpRequestBean: SignUpRequestBean? = null
    /**
     * Created on first use by any of the three timer methods, so a single countdown instance
     * serves the ViewModel for its whole life.
     */
    private val sendCodeUtil: CountdownHelper by lazy { CountdownHelper() }


    /**
     * 未登录注册 发送短信验证码
     */
    fun asicGetTelRegisterSmsApi(
        validate: String? = null,
        token: String? = null,
        solutions: List<Long?>? = null
    ) {
        // A failed check has already hidden loading, shown a toast and posted
        // requestErrorLiveData, so returning is all that is left to do.
        if (!sendSmsValidateMobile()) return
        val hashMap = HashMap<String, Any?>()
        // Captcha retry: adds the captcha result together with the smsCodeId saved when the server
        // last asked for a captcha. isNullOrBlank means a whitespace-only token is treated as no
        // token.
        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
            hashMap["smsCodeId"] = SpManager.getSmsCodeId()
        }
        hashMap["phoneNumber"] = signUpRequestBean?.mobile.stringOrDefault()
        hashMap["phoneCountryCode"] = signUpRequestBean?.countryCode.stringOrDefault()
        hashMap["phoneCode"] = signUpRequestBean?.countryNum.stringOrDefault()
        // May be null when sendCodeType is unset; the map allows null values, so the key is still
        // put.
        hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        // Send requests use the appendBusinessFields pair of helpers, while the validate requests
        // in this class use the appendSignUpFields pair.
        BusinessIdUtil.appendBusinessFields(hashMap, signUpRequestBean)
        BusinessIdUtil.appendBusinessFieldsWithDefaults(hashMap, signUpRequestBean)
        // challengeToken and solutions are added only when the caller passes them; both default to
        // null, so a first call sends neither.
        if (token != null) {
            hashMap["challengeToken"] = token
        }
        if (solutions != null) {
            hashMap["solutions"] = solutions
        }
        // bizType is put as the number 0 here, whereas the forgot-password sends put the string
        // "8".
        hashMap["bizType"] = 0
        // The whole map is turned into JSON, encrypted into one string, and that string alone is
        // handed to getVerificationCodeEncrypted.
        val bodyJson = AesCipher.encrypt(GsonUtil.toJson(hashMap), VERIFY_CODE_KEY)
        // In the success callback the saved smsCodeId is overwritten before the code is examined,
        // so only the captcha branch leaves a fresh id behind. The specific codes are matched
        // before isSuccess is checked, so they take priority over the generic success and failure
        // handling.
        requestNetDefaults(
            { SupportNetwork.getNetwork().getVerificationCodeEncrypted(bodyJson) },
            success = { response ->
                SpManager.saveSmsCodeId("")
                when (response.code()) {
                    "1010100025" -> {
                        _accountExistsLiveData.value = response.message()
                    }

                    "1010100028" -> {
                        // Saves the id the next call must send back with the captcha result, then
                        // asks the UI to show the captcha.
                        val data = response.data<GetVerificationCodeObj?>()
                        SpManager.saveSmsCodeId(data?.smsCodeId.stringOrDefault())
                        _showCaptchaLiveData.value = ""
                    }

                    "1010100077" -> {
                        // hideLoading is called explicitly before redirecting to registration.
                        hideLoading()
                        _guideRegisterLiveData.value = Unit
                    }

                    else -> {
                        // On success, srcId and srcToken are copied into the shared bean; the data
                        // is parsed separately for each field.
                        if (response.isSuccess) {
                            signUpRequestBean?.srcId =
                                response.data<GetVerificationCodeObj?>()?.srcId.stringOrDefault()
                            signUpRequestBean?.srcToken =
                                response.data<GetVerificationCodeObj?>()?.srcToken.stringOrDefault()
                            ToastHelper.show(response.message())
                            _sendCodeSuccessLiveData.value = ""
                        } else {
                            ToastHelper.show(response.message())
                            _requestErrorLiveData.value = ""
                        }
                    }
                }
            },
            error = {
                _requestErrorLiveData.value = ""
            },
            isShowDialog = true)
    }


    /**
     * 未登录注册 登录短信验证码验证
     */
    fun asicSmsValidateSmsRegisterCodeApi() {
        // Checks the phone number again even though the send step did, because the bean may have
        // been edited in between.
        if (!sendSmsValidateMobile()) return
        val hashMap = java.util.HashMap<String, Any?>()
        // These values come straight from the bean without stringOrDefault, so null fields reach
        // the map as null.
        hashMap["phoneNumber"] = signUpRequestBean?.mobile
        hashMap["verificationCode"] = signUpRequestBean?.smsCode
        hashMap["phoneCode"] = signUpRequestBean?.countryNum
        BusinessIdUtil.appendSignUpFields(hashMap, signUpRequestBean)
        BusinessIdUtil.appendSignUpFieldsExtra(hashMap, signUpRequestBean)
        hashMap["bizType"] = 0
        // Unlike the registration send, this body is the plain map and is not encrypted.
        requestNetDefaults(
            { SupportNetwork.getNetwork().sendVerificationCodeMapRaw(hashMap) },
            success = {
                if (!it.isSuccess) {
                    ToastHelper.show(it.message())
                    _requestErrorLiveData.value = ""
                } else {
                    _validateSmsCodeSuccessLiveData.value = true
                }
            },
            error = {
                _requestErrorLiveData.value = ""
            },
            isShowDialog = true)
    }


    /**
     * 接口请求前校验手机号
     */
    private fun sendSmsValidateMobile(): Boolean {
        // Rule: the number must be non-blank; with country code "86" it must be exactly 11
        // characters, otherwise at most 15. For example, "86" with "1381234567" (10 characters)
        // fails, "61" with a 16-character number fails, and "61" with "412345678" passes. Only
        // length is checked, not digits.
        val countryNum = signUpRequestBean?.countryNum.stringOrDefault() // 区号
        val mobile = signUpRequestBean?.mobile.stringOrDefault()     // 手机号
        //判空、CN：11位手机号、非CN：15位以内手机号
        val valid = mobile.isNotBlank() &&
                (countryNum != "86" || mobile.length == 11) &&
                (countryNum == "86" || mobile.length <= 15)
        // Failure hides loading, toasts and posts requestErrorLiveData, so callers only need to
        // return false.
        if (!valid) {
            hideLoading()
            ToastHelper.show(StringResolver.resolve(R.string.please_enter_the_correct_phone_number))
            _requestErrorLiveData.value = ""
            return false
        }
        return true
    }


    /**
     * 校验当前密码
     */
    fun checkUserPasswordApi(validate: String? = null) {
        // The bean's pwd goes through HashUtils.md5 before sending, whereas
        // modifyPwdVerificationCodeApi and the phone sends put the raw pwd.
        val hashMap = HashMap<String, Any>()
        hashMap["currentPass"] =
            HashUtils.md5(signUpRequestBean?.pwd.stringOrDefault())
        // Passes isDismiss = false and no error callback. The failure branches call hideLoading
        // themselves, and the success branch does not.
        requestNetDefaults(
            { SupportNetwork.getNetwork().sendVerificationCodeMapBoolean(hashMap) },
            success = {
                if (!it.isSuccess) {
                    hideLoading()
                    ToastHelper.show(it.message())
                    _requestErrorLiveData.value = ""
                } else {
                    // Success requires both a successful response and a true value in the data;
                    // missing data counts as false, which leads to a toast and an error signal.
                    val value = it.data<DataOfBoolean?>()?.value ?: false
                    if (!value) {
                        hideLoading()
                        ToastHelper.show(it.message())
                        _requestErrorLiveData.value = ""
                    } else {
                        _checkPwdSuccessLiveData.value = validate
                    }
                }
            },
            isShowDialog = true,
            isDismiss = false)
    }


    /**
     * 获取可用短信渠道
     */
    fun getSmsChannelsApi() {
        val hashMap = java.util.HashMap<String, Any?>()
        // The country code and the dialing number go under the keys countryCode and areaCode for
        // this endpoint.
        hashMap["countryCode"] = signUpRequestBean?.countryCode.stringOrDefault()
        hashMap["areaCode"] = signUpRequestBean?.countryNum.stringOrDefault()
        requestNetDefaults(
            { SupportNetwork.getNetwork().fetchSmsChannels(hashMap) },
            success = { response ->
                if (response.isSuccess) {
                    _getSmsChannelsLiveData.value =
                        response.data<MutableList<SmsChannelsBean>?>()
                }
            },
            error = {
                _getSmsChannelsLiveData.value = null
            },
            isShowDialog = true,
            isSilent = true)
    }

    /**
     * 忘记密码 获取邮箱验证码
     * 返回：txId、srcId、srcToken
     */
    fun forgetPwdEmailGetVerifyCodeApi(email: String?, validateCode: String? = null) {
        // An empty email returns without any feedback. A malformed email toasts but, unlike
        // sendSmsValidateEmail, posts no requestErrorLiveData and does not hide loading.
        if (TextUtils.isEmpty(email)) {
            return
        }
        if (!InputValidator.isValidEmail(email.stringOrDefault())) {
            ToastHelper.show(StringResolver.resolve(R.string.please_enter_the_correct_mail))
            return
        }
        val hashMap = HashMap<String, Any>()
        // Here smsSendType is the fixed string "3" and bizType the string "8", both put as
        // strings.
        hashMap["smsSendType"] = "3"
        // Uses isNullOrEmpty and the getSmsCodeId overload with a default argument, unlike the
        // registration path.
        if (!validateCode.isNullOrEmpty()) {
            hashMap["recaptcha"] = validateCode
            hashMap["smsCodeId"] = SpManager.getSmsCodeId("")
        }
        BusinessIdUtil.appendBusinessFields(hashMap, signUpRequestBean)
        BusinessIdUtil.appendBusinessFieldsWithDefaults(hashMap, signUpRequestBean)
        hashMap["email"] = email.stringOrDefault()
        hashMap["bizType"] = "8"
        // Encrypted like the registration send, but sent to getForgetPwdCodeEncrypted.
        val bodyJson2 = AesCipher.encrypt(GsonUtil.toJson(hashMap), VERIFY_CODE_KEY)
        requestNetDefaults(
            { SupportNetwork.getNetwork().getForgetPwdCodeEncrypted(bodyJson2) },
            success = {
                SpManager.saveSmsCodeId("")
                when (it.code()) {
                    "1010100028" -> {
                        val data = it.data<ForgetPwdVerificationCodeObj?>()
                        SpManager.saveSmsCodeId(data?.smsCodeId ?: "")
                        _showCaptchaLiveData.value = ""
                    }
                    "1001004061" -> {
                        // Code 1001004061 redirects to login with no toast.
                        _guideLoginLiveData.value = Unit
                    }
                    else -> {
                        // On success the txId is stored as returned, possibly null and not passed
                        // through stringOrDefault. The email is then removed from local history
                        // through an EmailHistory object that has only its email set.
                        if (it.isSuccess) {
                            ToastHelper.show(it.message())
                            signUpRequestBean?.txId =
                                it.data<ForgetPwdVerificationCodeObj?>()?.txId
                            signUpRequestBean?.srcId =
                                it.data<ForgetPwdVerificationCodeObj?>()?.srcId.stringOrDefault()
                            signUpRequestBean?.srcToken =
                                it.data<ForgetPwdVerificationCodeObj?>()?.srcToken.stringOrDefault()
                            val emailHistoryDao = EmailHistory()
                            emailHistoryDao.email = email
                            VauDbSessionHolder.getInstance().deleteEmailHistory(emailHistoryDao)
                            _sendCodeSuccessLiveData.value = ""
                        } else {
                            // A failure only toasts; no error LiveData fires.
                            ToastHelper.show(it.message())
                        }
                    }
                }
            },
            isShowDialog = true)
    }


    /**
     * 获取手机验证码
     */
    fun forgetPwdMobileGetVerifyCodeApi(
        phoneNumber: String?,
        validateCode: String? = null,
        token: String? = null,
        solutions: List<Long?>? = null
    ) {
        // An empty number returns silently. The check uses the phoneNumber argument, not the
        // bean's mobile, which is never read here.
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        val hashMap = HashMap<String, Any>()
        hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value.stringOrDefault()
        var mobile: String? = phoneNumber
        // Falls back to "61", and to "AU" for the country code, when the bean lacks them. The same
        // defaults are used in the request and again when saving on success.
        var phoneCode = signUpRequestBean?.countryNum ?: "61"
        if (!validateCode.isNullOrEmpty()) {
            hashMap["recaptcha"] = validateCode
            hashMap["smsCodeId"] = SpManager.getSmsCodeId("")
        }
        // Same length rule as sendSmsValidateMobile, applied to the argument. Failure only toasts:
        // no hideLoading and no requestErrorLiveData.
        if ((phoneCode == "86" && (mobile ?: "").length != 11) ||
            (phoneCode != "86" && (mobile ?: "").length > 15)
        ) {
            ToastHelper.show(StringResolver.resolve(R.string.please_enter_the_correct_phone_number))
            return
        }
        BusinessIdUtil.appendBusinessFields(hashMap, signUpRequestBean)
        BusinessIdUtil.appendBusinessFieldsWithDefaults(hashMap, signUpRequestBean)
        hashMap["phoneNumber"] = mobile ?: ""
        hashMap["phoneCountryCode"] = signUpRequestBean?.countryCode ?: "AU"
        hashMap["phoneCode"] = phoneCode
        if (token != null) {
            hashMap["challengeToken"] = token
        }
        if (solutions != null) {
            hashMap["solutions"] = solutions
        }
        hashMap["bizType"] = "8"
        val body = GsonUtil.toJson(hashMap)
        // Encrypted body sent to getForgetPwdCodeEncrypted2.
        val bodyJson2 = AesCipher.encrypt(body, VERIFY_CODE_KEY)
        requestNetDefaults(
            { SupportNetwork.getNetwork().getForgetPwdCodeEncrypted2(bodyJson2) },
            success = { response ->
                SpManager.saveSmsCodeId("")
                when (response.code()) {
                    "1010100028" -> {
                        val data = response.data<ForgetPwdVerificationCodeObj?>()
                        SpManager.saveSmsCodeId(data?.smsCodeId ?: "")
                        _showCaptchaLiveData.value = ""
                    }

                    "1001004061" -> {
                        _guideLoginLiveData.value = Unit
                    }

                    "200" -> {
                        ToastHelper.show(response.message())
                        signUpRequestBean?.srcId =
                            response.data<ForgetPwdVerificationCodeObj>()?.srcId.stringOrDefault()
                        signUpRequestBean?.srcToken =
                            response.data<ForgetPwdVerificationCodeObj>()?.srcToken.stringOrDefault()
                        val cc = signUpRequestBean?.countryCode ?: "AU"
                        val cn = signUpRequestBean?.countryNum ?: "61"
                        // Saves the number and country details to SpManager, falling back to "AU"
                        // and "61" when the bean lacks them.
                        SpManager.saveUserTel(mobile.stringOrDefault())
                        SpManager.saveCountryCode(cc)
                        SpManager.saveCountryNum(cn)
                        val countryName = signUpRequestBean?.countryName
                        SpManager.saveCountryName(countryName.stringOrDefault())
                        _sendCodeSuccessLiveData.value = ""
                    }

                    else -> {
                        ToastHelper.show(response.message())
                    }
                }
            },
            isShowDialog = true)
    }


    /**
     * Chooses email or phone validation from sendCodeType; any type other than EMAIL, including
     * null, goes through the phone check.
     */
    fun modifyPwdVerificationCodeApi(validate: String? = null) {
        val email = signUpRequestBean?.sendCodeType == SendCodeType.EMAIL
        if (email) {
            if (!sendSmsValidateEmail()) {
                return
            }
        } else {
            if (!sendSmsValidateMobile()) return
        }
        val hashMap = HashMap<String, Any?>()
        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
            hashMap["smsCodeId"] = SpManager.getSmsCodeId()
        }
        BusinessIdUtil.appendBusinessFields(hashMap, signUpRequestBean)
        BusinessIdUtil.appendBusinessFieldsWithDefaults(hashMap, signUpRequestBean)
        // For EMAIL the address travels under the phoneNumber key, taken without stringOrDefault.
        hashMap["phoneNumber"] =
            if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) signUpRequestBean?.email else signUpRequestBean?.mobile.stringOrDefault()
        hashMap["phoneCountryCode"] = signUpRequestBean?.countryCode.stringOrDefault()
        // For EMAIL, smsSendType is the string "3", matching forgetPwdEmailGetVerifyCodeApi;
        // otherwise it is the type's own value.
        hashMap["smsSendType"] =
            if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) "3" else signUpRequestBean?.sendCodeType?.value
        hashMap["phoneCode"] = signUpRequestBean?.countryNum.stringOrDefault()
        // Sends the raw pwd with isChangePass = true and bizType 1, the same bizType that
        // smsValidateSmsChangePwdCodeApi uses when isChangePass is true.
        hashMap["userPassword"] = signUpRequestBean?.pwd.stringOrDefault()
        hashMap["isChangePass"] = true
        hashMap["bizType"] = 1
        val bodyJson2 = AesCipher.encrypt(GsonUtil.toJson(hashMap), VERIFY_CODE_KEY)

        requestNetDefaults(
            { SupportNetwork.getNetwork().getForgetPwdCodeRawBody(bodyJson2) },
            success = { response ->
                SpManager.saveSmsCodeId("")
                when (response.code()) {
                    "1010100094" -> {
                        // Code 1010100094 hides loading and redirects to login.
                        hideLoading()
                        _guideLoginLiveData.value = Unit
                    }

                    "1010100028" -> {
                        val data = response.data<ForgetPwdVerificationCodeObj?>()
                        SpManager.saveSmsCodeId(data?.smsCodeId.stringOrDefault())
                        _showCaptchaLiveData.value = ""
                    }

                    else -> {
                        // Success stores srcId, srcToken and txId; failure only toasts.
                        if (response.isSuccess) {
                            ToastHelper.show(response.message())
                            signUpRequestBean?.srcId =
                                response.data<ForgetPwdVerificationCodeObj?>()?.srcId.stringOrDefault()
                            signUpRequestBean?.srcToken =
                                response.data<ForgetPwdVerificationCodeObj?>()?.srcToken.stringOrDefault()
                            signUpRequestBean?.txId =
                                response.data<ForgetPwdVerificationCodeObj?>()?.txId
                            _sendCodeSuccessLiveData.value = ""
                        } else {
                            ToastHelper.show(response.message())
                        }
                    }
                }
            },
            isShowDialog = true)
    }


    /**
     * 获取邮箱验证码
     */
    fun sendEmailCodeApi(type: String, validate: String? = null) {
        // The email is checked before routing, so type "24" is checked too, even though
        // sendEmailCodeNewApi has no check of its own.
        if (!sendSmsValidateEmail()) return
        if (type == "24") {
            sendEmailCodeNewApi("24", validate)
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["email"] = signUpRequestBean?.email

        // This type set decides both which requests get the business fields and, in the handler
        // below, which responses yield srcId and srcToken; the two lists must stay identical.
        if (type in setOf("1", "4", "5", "6", "10", "25", "26", "27", "28")) {
            BusinessIdUtil.appendBusinessFields(hashMap, signUpRequestBean)
            BusinessIdUtil.appendBusinessFieldsWithDefaults(hashMap, signUpRequestBean)
        }
        // Example: type "1" gets the business fields and a token; "4" gets the business fields but
        // no token; "2" gets only the token.
        if (type != "4" && type != "10") {
            hashMap["token"] = UserSession.getToken()
        }
        hashMap["bizType"] = type

        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
            hashMap["smsCodeId"] = SpManager.getSmsCodeId()
        }

        // The plain map is sent to sendVerificationCodeMapBoolean, the same network method
        // checkUserPasswordApi calls.
        requestNetDefaults(
            { SupportNetwork.getNetwork().sendVerificationCodeMapBoolean(hashMap) },
            success = { response ->
                SpManager.saveSmsCodeId("")
                when {
                    // This path signals a captcha with V10060, and the smsCodeId sits under
                    // data.obj.
                    response.code() == "V10060" -> {
                        val data = response.data<ChangeTFAOtpData?>()
                        SpManager.saveSmsCodeId(data?.obj?.smsCodeId.stringOrDefault())
                        _showCaptchaLiveData.value = type
                    }

                    !response.isSuccess -> {
                        ToastHelper.show(response.message())
                        _requestErrorLiveData.value = ""
                    }

                    else -> {
                        ToastHelper.show(response.message())
                        // txId is stored for every type on success; srcId and srcToken only for
                        // the listed types.
                        signUpRequestBean?.txId =
                            response.data<ChangeTFAOtpData?>()?.obj?.txId.stringOrDefault()

                        if (type in setOf(
                                "1", "4", "5", "6", "10", "25", "26", "27", "28"
                            )
                        ) {
                            signUpRequestBean?.srcId =
                                response.data<ChangeTFAOtpData?>()?.obj?.srcId.stringOrDefault()
                            signUpRequestBean?.srcToken =
                                response.data<ChangeTFAOtpData?>()?.obj?.srcToken.stringOrDefault()
                        }

                        _sendCodeSuccessLiveData.value = type
                    }
                }
            },
            error = {
                _requestErrorLiveData.value = ""
            },
            isShowDialog = true)
    }


    /**
     * 发送邮箱验证码
     */
    fun sendEmailCodeNewApi(type: String, validate: String? = null) {
        // Does no email check; only the call from sendEmailCodeApi comes pre-validated.
        val hashMap = HashMap<String, Any?>()

        // The token is added whether or not a user is logged in.
        hashMap["token"] = UserSession.getToken()
        hashMap["email"] = signUpRequestBean?.email
        hashMap["bizType"] = type

        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
            hashMap["smsCodeId"] = SpManager.getSmsCodeId()
        }

        requestNetDefaults(
            { SupportNetwork.getNetwork().newChangeTfaOtpEncrypted(hashMap) },
            success = { response ->
                SpManager.saveSmsCodeId("")
                when (response.code()) {
                    "1010100028" -> {
                        // Captcha code 1010100028 with the smsCodeId directly on the data, not
                        // under obj.
                        val data = response.data<NewChangeTFAOtpData?>()
                        SpManager.saveSmsCodeId(data?.smsCodeId.stringOrDefault())
                        _showCaptchaLiveData.value = type
                    }
                    else -> {
                        if (response.isSuccess) {
                            ToastHelper.show(response.message())
                            // Only txId is stored here; srcId and srcToken are not.
                            signUpRequestBean?.txId =
                                response.data<NewChangeTFAOtpData?>()?.txId.stringOrDefault()
                            _sendCodeSuccessLiveData.value = type
                        } else {
                            ToastHelper.show(response.message())
                            _requestErrorLiveData.value = ""
                        }
                    }
                }
            },
            error = {
                _requestErrorLiveData.value = ""
            },
            isShowDialog = true)
    }


    /**
     * The entered code goes under validateCode and the type under code; isAutoDismissDialog is
     * passed straight through as isDismiss.
     */
    fun validateSmsCodeApi(type: String, isAutoDismissDialog: Boolean = true) {
        if (!sendSmsValidateMobile()) return
        val hashMap = HashMap<String, Any?>()
        hashMap["validateCode"] = signUpRequestBean?.smsCode.stringOrDefault()
        hashMap["code"] = type
        hashMap["nationalCode"] = signUpRequestBean?.countryNum.stringOrDefault()
        hashMap["phoneNum"] = signUpRequestBean?.mobile.stringOrDefault()

        // Only these types get the sign-up fields.
        if (type in setOf(
                "1", "3", "4", "5", "6", "25"
            )
        ) {
            BusinessIdUtil.appendSignUpFields(hashMap, signUpRequestBean)
            BusinessIdUtil.appendSignUpFieldsExtra(hashMap, signUpRequestBean)
        }

        requestNetDefaults(
            { SupportNetwork.getNetwork().getVerificationCodeQuery(hashMap) },
            success = {
                if (!it.isSuccess) {
                    // Hides loading explicitly, since the caller may have set isAutoDismissDialog
                    // to false.
                    hideLoading()
                    ToastHelper.show(it.message())
                    _requestErrorLiveData.value = ""
                } else {
                    _validateSmsCodeSuccessLiveData.value = true
                }
            },
            error = {
                _requestErrorLiveData.value = ""
            },
            isShowDialog = true,
            isDismiss = isAutoDismissDialog)
    }


    /**
     * 校验邮箱格式
     */
    private fun sendSmsValidateEmail(): Boolean {
        // The possibly null bean email is passed as is to InputValidator.isValidEmail. Failure has
        // the same side effects as the phone check.
        if (!InputValidator.isValidEmail(signUpRequestBean?.email)) {
            hideLoading()
            ToastHelper.show(StringResolver.resolve(R.string.please_enter_the_correct_mail))
            _requestErrorLiveData.value = ""
            return false
        }
        return true
    }


    /**
     * 发送验证码
     */
    fun sendPhoneCodeApi(
        type: String, validate: String? = null
    ) {
        // The number is validated before routing, so the private sendPhoneNewCodeApi relies on
        // this check for types "0", "10" and "24".
        if (!sendSmsValidateMobile()) return
        if (type == "0" || type == "10" || type == "24") {
            sendPhoneNewCodeApi(type, validate)
            return
        }
        val hashMap = HashMap<String, Any?>()
        // This endpoint expects the dialing number under code and the number under userTel.
        hashMap["phoneCountryCode"] = signUpRequestBean?.countryCode.stringOrDefault()
        hashMap["code"] = signUpRequestBean?.countryNum.stringOrDefault()
        hashMap["userTel"] = signUpRequestBean?.mobile.stringOrDefault()
        hashMap["type"] = type
        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
            hashMap["smsCodeId"] = SpManager.getSmsCodeId()
        }
        hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        // The raw password is added only when non-blank.
        if (!signUpRequestBean?.pwd.isNullOrBlank()) {
            hashMap["userPassword"] = signUpRequestBean?.pwd
        }
        // The same seven types are listed again in the success branch in a different order; both
        // lists must stay identical.
        if (type in setOf("1", "3", "4", "5", "6", "25", "26")) {
            BusinessIdUtil.appendBusinessFields(hashMap, signUpRequestBean)
            BusinessIdUtil.appendBusinessFieldsWithDefaults(hashMap, signUpRequestBean)
        }
        val bodyJson = GsonUtil.toJson(hashMap)
        val bodyJson2 = AesCipher.encrypt(bodyJson, VERIFY_CODE_KEY)
        // The encrypted string is wrapped in a map under "data", whereas the other encrypted sends
        // pass the string directly.
        val hashMap2 = HashMap<String, String?>()
        hashMap2["data"] = bodyJson2
        requestNetDefaults(
            { SupportNetwork.getNetwork().sendCodeOtpRequest(hashMap2) },
            success = {
                SpManager.saveSmsCodeId("")
                when {
                    // V10060 with data.obj, as in sendEmailCodeApi.
                    it.code() == "V10060" -> {
                        val data = it.data<ChangeTFAOtpData?>()
                        SpManager.saveSmsCodeId(data?.obj?.smsCodeId.stringOrDefault())
                        _showCaptchaLiveData.value = type
                    }

                    !it.isSuccess -> {
                        ToastHelper.show(it.message())
                        _requestErrorLiveData.value = ""
                    }

                    else -> {
                        ToastHelper.show(it.message())
                        if (type in setOf("1", "25", "26", "3", "4", "5", "6")) {
                            signUpRequestBean?.srcId =
                                it.data<ChangeTFAOtpData?>()?.obj?.srcId.stringOrDefault()
                            signUpRequestBean?.srcToken =
                                it.data<ChangeTFAOtpData?>()?.obj?.srcToken.stringOrDefault()
                        }
                        _sendCodeSuccessLiveData.value = type
                    }
                }
            },
            error = {
                _requestErrorLiveData.value = ""
            },
            isShowDialog = true)
    }

    /**
     * 发送手机验证码（加密请求体），类型 0、10、24
     */
    private fun sendPhoneNewCodeApi(type: String, validate: String? = null) {
        val hashMap = HashMap<String, Any?>()
        hashMap["phoneCountryCode"] = signUpRequestBean?.countryCode.stringOrDefault()
        // Uses phoneCode and phoneNumber as keys, unlike code and userTel in sendPhoneCodeApi.
        hashMap["phoneCode"] = signUpRequestBean?.countryNum.stringOrDefault()
        hashMap["phoneNumber"] = signUpRequestBean?.mobile.stringOrDefault()
        hashMap["bizType"] = type
        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
            hashMap["smsCodeId"] = SpManager.getSmsCodeId()
        }
        // Only type "10" gets the business fields, and only "10" reads srcId and srcToken back on
        // success.
        if (type == "10") {
            BusinessIdUtil.appendBusinessFields(hashMap, signUpRequestBean)
            BusinessIdUtil.appendBusinessFieldsWithDefaults(hashMap, signUpRequestBean)
        }
        hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        if (!signUpRequestBean?.pwd.isNullOrBlank()) {
            hashMap["userPassword"] = signUpRequestBean?.pwd
        }
        val bodyJson = AesCipher.encrypt(GsonUtil.toJson(hashMap), VERIFY_CODE_KEY)
        requestNetDefaults(
            { SupportNetwork.getNetwork().sendPhoneCodeEncrypted(bodyJson) },
            success = { response ->
                SpManager.saveSmsCodeId("")
                when {
                    // Captcha code here is 1010100028 with flat data, not V10060 as in
                    // sendPhoneCodeApi.
                    response.code() == "1010100028" -> {
                        val data = response.data<GetVerificationCodeObj?>()
                        SpManager.saveSmsCodeId(data?.smsCodeId.stringOrDefault())
                        _showCaptchaLiveData.value = type
                    }

                    !response.isSuccess -> {
                        ToastHelper.show(response.message())
                        _requestErrorLiveData.value = ""
                    }

                    else -> {
                        if (type == "10") {
                            signUpRequestBean?.srcId =
                                response.data<GetVerificationCodeObj?>()?.srcId.stringOrDefault()
                            signUpRequestBean?.srcToken =
                                response.data<GetVerificationCodeObj?>()?.srcToken.stringOrDefault()
                        }
                        ToastHelper.show(response.message())
                        _sendCodeSuccessLiveData.value = type
                    }
                }
            },
            error = {
                _requestErrorLiveData.value = ""
            },
            isShowDialog = true)
    }

    /**
     * 验证邮箱验证码
     */
    fun validateEmailCodeApi(type: String, isAutoDismissDialog: Boolean = true) {
        if (!sendSmsValidateEmail()) return
        val hashMap = HashMap<String, Any?>()
        // The token is included only for a logged-in user, unlike sendEmailCodeNewApi, which
        // always adds it.
        if (UserSession.isLoggedIn()) {
            hashMap["token"] = UserSession.getToken()
        }
        // Types "25" and "26" are absent here although sendEmailCodeApi treats "25" and "26" as
        // business-field types.
        if (type in setOf(
                "1", "4", "5", "6", "10", "27", "28"
            )
        ) {
            BusinessIdUtil.appendSignUpFields(hashMap, signUpRequestBean)
            BusinessIdUtil.appendSignUpFieldsExtra(hashMap, signUpRequestBean)
        }
        hashMap["email"] = signUpRequestBean?.email.stringOrDefault()
        hashMap["bizType"] = type
        // The txId saved by the earlier email send; if none was saved, stringOrDefault's result is
        // sent.
        hashMap["txId"] = signUpRequestBean?.txId.stringOrDefault()
        hashMap["code"] = signUpRequestBean?.smsCode.stringOrDefault()
        requestNetDefaults(
            { SupportNetwork.getNetwork().sendCodeOtpCheck(hashMap) },
            success = {
                if (!it.isSuccess) {
                    hideLoading()
                    ToastHelper.show(it.message())
                    _requestErrorLiveData.value = ""
                } else {
                    _validateEmailCodeSuccessLiveData.value = true
                }
            },
            error = {
                _requestErrorLiveData.value = ""
            },
            isShowDialog = true,
            isDismiss = isAutoDismissDialog
        )
    }

    /**
     * 忘记密码 校验邮箱验证码
     */
    fun validateForgetEmailCodeApi(type: String) {
        if (!sendSmsValidateEmail()) {
            return
        }
        // Example: "12345" is rejected and "123456" passes; only the length is checked. Rejection
        // only toasts.
        val code = signUpRequestBean?.smsCode
        if (code == null || code.length != 6) {
            ToastHelper.show(StringResolver.resolve(R.string.please_enter_the_correct_verification_code))
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["email"] = signUpRequestBean?.email ?: ""
        hashMap["txId"] = signUpRequestBean?.txId ?: ""
        hashMap["verificationCode"] = code
        hashMap["bizType"] = type
        BusinessIdUtil.appendSignUpFields(hashMap, signUpRequestBean)
        BusinessIdUtil.appendSignUpFieldsExtra(hashMap, signUpRequestBean)

        // No error callback, and failure only toasts.
        requestNetDefaults(
            { SupportNetwork.getNetwork().getSendCodeJsonRequest(hashMap) },
            success = { response ->
                if (!response.isSuccess) {
                    ToastHelper.show(response.message())
                } else {
                    _validateEmailCodeSuccessLiveData.value = true
                }
            },
            isShowDialog = true,
            isDismiss = true)
    }


    /**
     * 验证手机验证码
     */
    fun smsValidateSmsChangePwdCodeApi(isChangePass: Boolean, isAutoDismissDialog: Boolean = true) {
        if (!sendSmsValidateMobile()) {
            return
        }
        val code = signUpRequestBean?.smsCode
        // Same six-character length rule as validateForgetEmailCodeApi.
        if (code == null || code.length != 6) {
            ToastHelper.show(StringResolver.resolve(R.string.please_enter_the_correct_verification_code))
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["phoneCode"] = signUpRequestBean?.countryNum
        hashMap["phoneNumber"] = signUpRequestBean?.mobile
        hashMap["verificationCode"] = code
        // Example: true sends bizType 1, matching modifyPwdVerificationCodeApi; false sends 8,
        // matching the forgot-password sends.
        hashMap["bizType"] = if (isChangePass) 1 else 8
        hashMap["isChangePass"] = isChangePass
        BusinessIdUtil.appendSignUpFields(hashMap, signUpRequestBean)
        BusinessIdUtil.appendSignUpFieldsExtra(hashMap, signUpRequestBean)

        // The success callback hides loading before checking the result, whatever
        // isAutoDismissDialog is.
        requestNetDefaults(
            { SupportNetwork.getNetwork().sendCodeRawRequest(hashMap) },
            success = {
                hideLoading()
                if (!it.isSuccess) {
                    ToastHelper.show(it.message())
                } else {
                    _validateSmsCodeSuccessLiveData.value = true
                }
            },
            isShowDialog = true,
            isDismiss = isAutoDismissDialog)
    }


    fun setSignUpRequestBean(signUpRequestBean: SignUpRequestBean?) {
        // Only the reference is stored, so the srcId, srcToken and txId the send methods write
        // land in the caller's own object.
        this.signUpRequestBean = signUpRequestBean
    }


    fun getSignUpRequestBean(): SignUpRequestBean? {
        return signUpRequestBean
    }

    /**
     * 开始倒计时
     */
    fun startSendCodeUtil() {
        // Starts only when isStopped is true, so repeated calls during a running countdown do not
        // restart it.
        if (sendCodeUtil.isStopped) {
            sendCodeUtil.startOnMainThread()
        }
    }

    /**
     * 初始化计时器
     */
    fun initSendCodeUtil(listener: CountdownHelper.TickListener) {
        // The listener can be set before or after starting, because the helper already exists by
        // then.
        sendCodeUtil.setListener(listener = listener)
    }

    /**
     * 停止计时器
     */
    fun stopSendCodeUtil() {
        sendCodeUtil.cancel()
    }



    /**
     * 确认手机发送验证码
     */
    fun getLoginBindPhoneSmsApi(validate: String? = null) {
        // Binding send: isConfirm is true and the number goes under userTel with the dialing
        // number under code.
        if (!sendSmsValidateMobile()) return
        val hashMap = HashMap<String, Any?>()
        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
            hashMap["smsCodeId"] = SpManager.getSmsCodeId()
        }
        hashMap["userTel"] = signUpRequestBean?.mobile.stringOrDefault()
        hashMap["phoneCountryCode"] = signUpRequestBean?.countryCode.stringOrDefault()
        hashMap["code"] = signUpRequestBean?.countryNum.stringOrDefault()
        hashMap["isConfirm"] = true
        BusinessIdUtil.appendBusinessFields(hashMap, signUpRequestBean)
        BusinessIdUtil.appendBusinessFieldsWithDefaults(hashMap, signUpRequestBean)
        hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        // No error callback here, so a transport failure produces no requestErrorLiveData.
        requestNetDefaults(
            { SupportNetwork.getNetwork().changeTfaOtpMapPrimary(hashMap) },
            success = { response ->
                SpManager.saveSmsCodeId("")
                if ("V10060" == response.code()) {
                    val data = response.data<ChangeTFAOtpData?>()
                    SpManager.saveSmsCodeId(data?.obj?.smsCodeId.stringOrDefault())
                    _showCaptchaLiveData.value = ""
                } else {
                    // Failure only toasts; success stores srcId and srcToken and posts an empty
                    // string.
                    if (!response.isSuccess) {
                        ToastHelper.show(response.message())
                    } else {
                        signUpRequestBean?.srcId =
                            response.data<ChangeTFAOtpData?>()?.obj?.srcId.stringOrDefault()
                        signUpRequestBean?.srcToken =
                            response.data<ChangeTFAOtpData?>()?.obj?.srcToken.stringOrDefault()
                        _sendCodeSuccessLiveData.value = ""
                    }
                }
            },
            isShowDialog = true,
        )
    }
}
