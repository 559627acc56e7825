/*
 * Runs email, phone and Telegram-authorized login. Each login method reads the shared
 * signUpRequestBean into a parameter map, serializes it with GsonUtil and encrypts it with
 * EncryptUtil. The result is sent as the one "data" field through ApiRequest, with a loading
 * indicator shown. Every response goes to dealLoginResult. On a success code it stores the account
 * through saveUserData and then publishes whether two-factor verification is bound; on "V10060" it
 * asks the UI for a captcha, whose token comes back in through the validate argument on the next
 * call.
 */
package cn.com.torrovo.page.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.user.loginPwd.bean.LoginDataBean
import cn.com.torrovo.data.account.LoginObjBean
import cn.com.torrovo.page.login.LoginHandleType
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import com.quavalor.vau.common.util.GsonUtil

import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.EmailChangedEvent
import unnamed.EncryptUtil
import org.greenrobot.eventbus.EventBus
import unnamed.PhoneChangedEvent
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.UserChangeNotifier
import unnamed.UserManager

class LoginViewModel : BaseViewModel() {
    /**
     * Must be set before any login call, because both the request maps and saveUserData read from
     * it; if it is null, every field taken from it is sent or stored as null.
     */
    var signUpRequestBean: SignUpRequestBean? = null

    /**
     * Set only on the two success codes, so observers can treat any emission as a finished login.
     */
    private val _isBind2Fa = MutableLiveData<Boolean>()
    val isBind2Fa: LiveData<Boolean> = _isBind2Fa

    private val _loginShowCaptchaLiveData = MutableLiveData<Boolean>()
    val loginShowCaptchaLiveData: LiveData<Boolean> = _loginShowCaptchaLiveData

    /**
     * Chooses the outcome by comparing the response code string; the two LiveData fields are
     * changed only here.
     */
    private fun dealLoginResult(response: ApiResponse<LoginDataBean>) {
        when (response.code()) {
            "V10016", "V10017" -> {
                // Saving comes before _isBind2Fa is set, so observers that react to that value
                // already find the new UserManager and SpManager state.
                saveUserData(response.code(), response.data()?.obj)
                // 是否绑定第二步验证
                if (signUpRequestBean?.fromPage == "from_page_2fa") {
                    // 来自第二步验证页面，直接绑定
                    _isBind2Fa.value = true
                } else {
                    // Either source is enough: if the server says false but SpManager has true
                    // stored for this userId, the result is true.
                    val is2FaBind = response.data?.obj?.twoFactorUser == true
                    val is2FaBindLocal =
                        SpManager.getUserTwoFaBinded(StringUtils2.toNonNull(response.data?.obj?.userId), false)
                    _isBind2Fa.value = is2FaBind || is2FaBindLocal
                }
            }
            "V10060" -> {
                // 显示验证码
                _loginShowCaptchaLiveData.value = true
            }
            else -> {
                // Any other code, failures included, only shows the server message and leaves both
                // LiveData fields unchanged.
                ToastUtil.show(response.message())
            }
        }
    }

    /**
     * Copies the response into UserManager and SpManager, raises change events and rebinds
     * analytics identity; obj may be null, in which case most stored values become null or empty.
     */
    private fun saveUserData(resCode: String?, obj: LoginObjBean?) {
        //用户信息保存
        UserManager.userTel = obj?.userTel
        UserManager.countryCode = obj?.countryCode
        UserManager.code = obj?.code
        UserManager.userId = obj?.userId
        // "V10017" gives registerStatus 1 and "V10016" gives 0, the only two codes that reach this
        // method.
        UserManager.registerStatus = if ("V10017" == resCode) 1 else 0
        UserManager.token = obj?.token
        UserManager.xtoken = obj?.xtoken
        UserManager.fastCloseState = StringUtils2.flagOf(obj?.fastCloseState, "2")
        UserManager.fastCloseCopyOrder = StringUtils2.flagOf(obj?.fastCloseCopyOrder, "2")
        UserManager.orderConfirmation = StringUtils2.flagOf(obj?.orderConfirmation, "2")
        UserManager.email = obj?.email
        UserManager.userNick = obj?.userNick
        UserManager.pic = obj?.pic
        // The password comes from the request bean, not the response, since obj has no such field
        // here.
        UserManager.pwdValue = signUpRequestBean?.pwdValue

        // 监管标识
        SpManager.setSuperviseNum(StringUtils2.flagOf(obj?.regulator, "0"))

        // Only EMAIL handleType takes this branch; phone and any third-party login fall to else,
        // which also persists phone and country data.
        if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) {
            // 邮箱
            if (!obj?.email.isNullOrBlank()) {
                EmailChangedEvent().apply {
                    email = StringUtils2.toNonNull(obj?.email)
                }.let {
                    UserChangeNotifier.getInstance().notifyEmailChanged(it)
                }
            }
        } else {
            // 手机号
            if (!obj?.userTel.isNullOrBlank()) {
                PhoneChangedEvent().apply {
                    userTel = StringUtils2.toNonNull(obj?.userTel)
                }.let {
                    UserChangeNotifier.getInstance().notifyPhoneChanged(it)
                }
            }
            // Runs even when userTel is blank, so an empty value overwrites what was stored.
            SpManager.setUserTel(StringUtils2.toNonNull(obj?.userTel))
            SpManager.setCountryCode(StringUtils2.toNonNull(obj?.countryCode))
            SpManager.setCountryNum(StringUtils2.toNonNull(obj?.code))
            SpManager.setCountryName(StringUtils2.toNonNull(signUpRequestBean?.countryName))
        }

        //设置埋点统计的userId
        AnalyticsTracker.getTracker().setUserId("${obj?.code}${obj?.userTel}")
        AnalyticsTracker2.setUserInfo(obj?.userTel, obj?.email, obj?.emailEventID, obj?.crmUserId)

        //设置埋点用户id
        Analytics.clear()
        // Analytics is cleared first so no earlier user id stays attached, then given the id
        // stored in SpManager rather than one from this response.
        Analytics.setUserId(SpManager.getAnalyticsUserId())

        // telegram授权登录，刷新个人信息
        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            // Subscribers must match this exact string to refresh personal info.
            EventBus.getDefault().post("refresh_personal_info_data")
        }
    }

    // 邮箱登录
    fun loginEmailApi(type: String, validate: String? = null) {
        val postBodyMap: MutableMap<String, Any?> = HashMap()
        // "count" carries the account itself, the email address here and the mobile number in
        // loginPhoneApi.
        postBodyMap["count"] = signUpRequestBean?.email
        postBodyMap["userPassword"] = signUpRequestBean?.pwdValue
        postBodyMap["validateCode"] = signUpRequestBean?.smsCode
        postBodyMap["txId"] = signUpRequestBean?.txId
        postBodyMap["type"] = type
        // On the first attempt validate is null, so the "recaptcha" key is left out entirely
        // rather than sent empty.
        if (!validate.isNullOrBlank()) {
            postBodyMap["recaptcha"] = validate
        }

        val postBody: HashMap<String?, Any?> = HashMap()
        // The whole map becomes one encrypted string, so the server sees only the "data" key.
        postBody["data"] = EncryptUtil.encrypt(GsonUtil.toJson(postBodyMap), "YOUR_16_CHAR_KEY")

        // The first lambda makes the call and the second gets the response; both login flows share
        // dealLoginResult.
        ApiRequest.request(this, {
            ApiClient2.getApiService().login(postBody)
        }, {
            dealLoginResult(it)
        }, showLoading = true)
    }

    // 手机号登录
    fun loginPhoneApi(type: String, validate: String? = null) {
        val postBodyMap: MutableMap<String, Any?> = HashMap()
        postBodyMap["countryCode"] = signUpRequestBean?.countryCode
        // The country number goes out under the key "code".
        postBodyMap["code"] = signUpRequestBean?.countryNum
        postBodyMap["count"] = signUpRequestBean?.mobile
        postBodyMap["userPassword"] = signUpRequestBean?.pwdValue
        postBodyMap["validateCode"] = signUpRequestBean?.smsCode

        // txId is sent only when the code was sent by email; an SMS code is sent without it.
        if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            postBodyMap["txId"] = signUpRequestBean?.txId
        }
        postBodyMap["type"] = type
        if (!validate.isNullOrBlank()) {
            postBodyMap["recaptcha"] = validate
        }

        val postBody: HashMap<String?, Any?> = HashMap()
        postBody["data"] = EncryptUtil.encrypt(GsonUtil.toJson(postBodyMap), "YOUR_16_CHAR_KEY")

        ApiRequest.request(this, {
            ApiClient2.getApiService().login(postBody)
        }, {
            dealLoginResult(it)
        }, showLoading = true)
    }

    // 第三方授权登录
    fun thirdLoginApi(type: String, validate: String? = null) {
        val postBodyMap: MutableMap<String, Any?> = HashMap()
        postBodyMap["validateCode"] = signUpRequestBean?.smsCode
        if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            postBodyMap["txId"] = signUpRequestBean?.txId
        }
        postBodyMap["type"] = type
        // When no Telegram data is stored, none of these fields, "thirdpartyType" included, are
        // added.
        SpManager.getTelegramAuthorizeData()?.let {
            postBodyMap["thirdpartyType"] = "4"
            postBodyMap["telegramId"] = StringUtils2.toNonNull(it.id)
            postBodyMap["first_name"] = StringUtils2.toNonNull(it.first_name)
            postBodyMap["last_name"] = StringUtils2.toNonNull(it.last_name)
            postBodyMap["auth_date"] = StringUtils2.toNonNull(it.auth_date)
            postBodyMap["hash"] = StringUtils2.toNonNull(it.hash)
            postBodyMap["username"] = StringUtils2.toNonNull(it.username)
            postBodyMap["photo_url"] = StringUtils2.toNonNull(it.photo_url)
        }
        if (!validate.isNullOrBlank()) {
            postBodyMap["recaptcha"] = validate
        }

        val postBody: HashMap<String?, Any?> = HashMap()
        postBody["data"] = EncryptUtil.encrypt(GsonUtil.toJson(postBodyMap), "YOUR_16_CHAR_KEY")

        ApiRequest.request(this, {
            // Uses a different endpoint, but handles results the same way as the other two logins.
            ApiClient2.getApiService().thirdLogin(postBody)
        }, {
            dealLoginResult(it)
        }, showLoading = true)
    }
}
