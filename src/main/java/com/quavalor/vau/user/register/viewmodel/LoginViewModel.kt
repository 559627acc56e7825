/*
 * Runs the network side of login, first-login phone binding, third-party (Telegram) binding and
 * passkey sign-in. Each public API method builds a parameter map from the shared
 * signUpRequestBean, encrypts it as JSON with AesCipher, sends it through requestNet and passes
 * the response code to dealLoginResult. dealLoginResult either signals the UI through a LiveData,
 * saves the session through saveUserInfo, or opens the SRC verification dialog. Opening the dialog
 * sets isAwaitingSrcResult, so the init-block collector handles the next EventMessage and calls
 * loginCustomerIssueTokenApi, which gets an xtoken before the session is saved. Callers must
 * assign signUpRequestBean before calling any API method.
 */
package com.quavalor.vau.user.register.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignFlowScene
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.common.account.data.LoginObjBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AesCipher
import unnamed.AnalyticsTracker
import unnamed.BundleUtils
import unnamed.BusinessIdUtil
import unnamed.DomainUrlResolver
import unnamed.EmailHistory
import unnamed.EventLiveData
import unnamed.EventMessage
import unnamed.FlowCache
import unnamed.InputValidator
import unnamed.Logger5
import unnamed.OtpVerifyController
import unnamed.PhoneHistory
import unnamed.PushTokenManager
import unnamed.SensorsTracker
import unnamed.SettableLiveData
import unnamed.TelegramSignInEvent
import unnamed.ToastHelper
import unnamed.UnloginSrcIdentity
import unnamed.UserSession
import unnamed.VauDbSessionHolder
import unnamed.apiService
import unnamed.appApiService
import unnamed.launchFlowCollection
import unnamed.requestNet
import unnamed.stringOrDefault
import unnamed.stringOrEmpty

/**
 * Each private SettableLiveData is exposed to observers as a read-only LiveData. The two
 * EventLiveData fields carry Unit signals for guide screens.
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Set by saveUserInfo only when isFirstLogin is false. It is true if the server marks
     * twoFactorUser, or SpManager has a 2FA binding for this userId. It is always true when
     * fromPage is "from_page_2fa".
     */
    private val _isBind2FaLiveData = SettableLiveData<Boolean>()
    val isBind2FaLiveData: LiveData<Boolean> = _isBind2FaLiveData

    /**
     * Same rule as isBind2FaLiveData, but for the first-login path, where dealLoginResult gets
     * isFirstLogin = true from loginBindPhoneSignIn.
     */
    private val _bind2FaFirstLoginLiveData = SettableLiveData<Boolean>()
    val bind2FaFirstLoginLiveData: LiveData<Boolean> = _bind2FaFirstLoginLiveData

    private val _sendSmsCodeLiveData = SettableLiveData<Boolean>()
    val sendSmsCodeLiveData: LiveData<Boolean> = _sendSmsCodeLiveData

    private val _sendEmailCodeLiveData = SettableLiveData<Boolean>()
    val sendEmailCodeLiveData: LiveData<Boolean> = _sendEmailCodeLiveData

    /**
     * Set to true only after issueToken succeeds for a flow that started with code "V10005",
     * instead of saving user info.
     */
    private val _firstLoginBindPhone = SettableLiveData<Boolean>()
    val firstLoginBindPhone: LiveData<Boolean> = _firstLoginBindPhone

    /**
     * Emitted for response code "V10020"; no session data is saved on that path.
     */
    private val _goChangePwdLiveData = SettableLiveData<Boolean>()
    val goChangePwdLiveData: LiveData<Boolean> = _goChangePwdLiveData

    private val _go2faLiveData = SettableLiveData<LoginObjBean>()
    val go2faLiveData: LiveData<LoginObjBean> = _go2faLiveData

    /**
     * Emitted for codes "V10060" and "1001004015" so the screen can ask for a captcha. The captcha
     * result comes back through the validate argument of the login methods as "recaptcha".
     */
    private val _loginShowCaptchaLiveData = SettableLiveData<Boolean>()
    val loginShowCaptchaLiveData: LiveData<Boolean> = _loginShowCaptchaLiveData

    /**
     * Emitted when a "V50000" or "1001004044" response has status "5". The bean's signFlowScene is
     * first set to THIRD_PARTY_BIND, which makes the next loginEmailApi or loginPhoneApi call
     * bindThirdParty.
     */
    private val _thirdBindLiveData = SettableLiveData<Boolean>()
    val thirdBindLiveData: LiveData<Boolean> = _thirdBindLiveData

    /**
     * Status "6" path: signFlowScene becomes THIRD_PARTY_REGISTER before this fires.
     */
    private val _thirdSignUpLiveData = SettableLiveData<Boolean>()
    val thirdSignUpLiveData: LiveData<Boolean> = _thirdSignUpLiveData

    /**
     * Status "8" path; unlike statuses 5 and 6, the scene is left unchanged.
     */
    private val _thirdInputPwdLiveData = SettableLiveData<Boolean>()
    val thirdInputPwdLiveData: LiveData<Boolean> = _thirdInputPwdLiveData

    /**
     * Fired for codes "V10045", "1010100094" and "1001004061".
     */
    private val _guideLoginLiveData = EventLiveData<Unit>()
    val guideLoginLiveData: EventLiveData<Unit> = _guideLoginLiveData

    /**
     * Fired for codes "V10047" and "1001004063".
     */
    private val _guideVmfLoginLiveData = EventLiveData<Unit>()
    val guideVmfLoginLiveData: EventLiveData<Unit> = _guideVmfLoginLiveData


    /**
     * Shared input for every request and for saveUserData's branching. When it is null, every
     * field is sent as an empty string. In that case validateAccount falls into the phone branch,
     * sees a blank mobile and returns false.
     */
    var signUpRequestBean: SignUpRequestBean? = null
    var needLoginUrl: String? = null

    /**
     * True only between toSrcComponentVerify opening the dialog and the next EventMessage
     * arriving. This keeps unrelated EventMessage emissions from triggering token issuance.
     */
    private var isAwaitingSrcResult = false

    /**
     * Collects every EventMessage from FlowCache for as long as this view model lives. Only an
     * event that arrives while a verification is pending is acted on.
     */
    init {
        launchFlowCollection(
            viewModel = this,
            flow = FlowCache.asReadOnlyFlow(EventMessage::class),
            null,
        ) { event ->
            if (!isAwaitingSrcResult) return@launchFlowCollection
            // Cleared before the success check, so a failed or cancelled verification also
            // consumes the wait and nothing further happens.
            isAwaitingSrcResult = false

            if (event.isSuccess) {
                // The pass-through bundle is the one built in toSrcComponentVerify. Its "code" and
                // "loginBean" keys must match what is read here.
                val passThrough = event.data.passThrough
                val loginBean = passThrough?.getParcelable<LoginObjBean>("loginBean")
                val code = passThrough?.getString("code", "")
                // Resumes the login with the original response code, so loginCustomerIssueTokenApi
                // can choose between phone binding and saving the session.
                loginCustomerIssueTokenApi(code, loginBean)
            }
        }
    }


    /**
     *处理登录结果
     */
    private fun dealLoginResult(code: String, loginBean: LoginObjBean?, msg: String, isFirstLogin: Boolean = false) {
        // Maps a server code to one UI action. Any code not listed, including a success code
        // without further status, only shows msg as a toast.
        when (code) {
            "V10005" -> {
                // The event type passed here differs from the one in the "V50000" and "V10016"
                // branches. After verification, this code leads to firstLoginBindPhone rather than
                // saveUserInfo.
                toSrcComponentVerify(code, loginBean, "pc_first_login_for_src_verify_result")
                // Identity is bound using the request's mobile and email, since the user data has
                // not been saved yet.
                SensorsTracker.bindIdentity(signUpRequestBean?.mobile, signUpRequestBean?.email, loginBean?.emailEventID, loginBean?.crmUserId)
            }

            // 需跳修改密码页面
            "V10020" -> {
                _goChangePwdLiveData.value = true
                return
            }
            "V10045" -> _guideLoginLiveData.value = Unit
            "V10047" -> _guideVmfLoginLiveData.value = Unit

            //需要验证码登录
            "V10060" -> _loginShowCaptchaLiveData.value = true
            "1010100094" ->  _guideLoginLiveData.value = Unit

            "1001004015" -> {
                _loginShowCaptchaLiveData.value = true
                return
            }
            "1001004061" -> _guideLoginLiveData.value = Unit
            "1001004063" -> _guideVmfLoginLiveData.value = Unit

            "V50000", "1001004044" -> {
                // For these codes the decision depends on loginBean.status. A null bean or an
                // unknown status falls to the toast.
                when (loginBean?.status) {
                    "4" -> {
                        // Status "4" needs SRC verification; on success, saveUserInfo runs with
                        // the original code.
                        toSrcComponentVerify(code, loginBean, "login_for_src_verify_result")
                    }

                    "5" -> {
                        signUpRequestBean?.signFlowScene = SignFlowScene.THIRD_PARTY_BIND
                        _thirdBindLiveData.value = true
                    }

                    "6" -> {
                        signUpRequestBean?.signFlowScene = SignFlowScene.THIRD_PARTY_REGISTER
                        _thirdSignUpLiveData.value = true
                    }

                    "8" -> {
                        _thirdInputPwdLiveData.value = true
                    }

                    else -> {
                        ToastHelper.show(msg)
                    }
                }
            }

            "V10016", "V10017", "1001004027", "1001004028" -> {
                // Only the first-login request passes isFirstLogin = true, so it saves directly
                // without verification. Other logins go through the dialog and issueToken first,
                // then saveUserInfo with isFirstLogin false.
                if (isFirstLogin) {
                    saveUserInfo(code, loginBean, true)
                } else {
                    toSrcComponentVerify(code, loginBean, "login_for_src_verify_result")
                }
            }

            else -> ToastHelper.show(msg)
        }
    }

    /**
     * 添加 Telegram 登录参数
     */
    private fun loginAddTelegramParams(params: HashMap<String, Any?>){
        // Does nothing when no Telegram authorization is stored. Otherwise it adds thirdpartyType
        // "4" and the stored Telegram fields, with nulls sent as empty strings.
        SpManager.getTelegramAuthorizeData()?.let {
            params["thirdpartyType"] = "4"
            params["telegramId"] = stringOrEmpty(it.id)
            params["first_name"] = stringOrEmpty(it.first_name)
            params["last_name"] = stringOrEmpty(it.last_name)
            params["auth_date"] = stringOrEmpty(it.auth_date)
            params["hash"] = stringOrEmpty(it.hash)
            params["username"] = stringOrEmpty(it.username)
            params["photo_url"] = stringOrEmpty(it.photo_url)
        }
    }


    /**
     * 保存用户相关
     * @param obj LoginObjBean?
     * @param isMobile Boolean
     */
    private fun saveUserData(obj: LoginObjBean?,isMobile:Boolean,isFirstLogin: Boolean = false) {
        //储存crm用户ID
        UserSession.crmUserId = stringOrEmpty(obj?.crmUserId)
        //存监管次数
        SpManager.saveSuperviseNum(stringOrDefault(obj?.regulator, "0"))
        // These values are read once because they feed UserSession, the history cleanup, SpManager
        // and the analytics key below.
        val userTel = obj?.userTel
        val countryCode = obj?.countryCode
        val code = obj?.code
        val userEmail = obj?.email

        UserSession.userTel = stringOrEmpty(userTel)
        UserSession.countryCode =  stringOrEmpty(countryCode)
        UserSession.code =  stringOrEmpty(code)

        UserSession.userId = obj?.userId
        // isMobile is true only for codes "V10017" and "1001004028" (see saveUserInfo).
        UserSession.normalUser = if (isMobile) 1 else 0
        //TOKEN字段 后端返回
        UserSession.token = obj?.token
        //额外的xtoken字段 后端返回
        UserSession.xtoken = obj?.xtoken
        // Each of these three settings defaults to "2" when the server omits it.
        UserSession.fastCloseState =  stringOrDefault(obj?.fastCloseState, "2")
        UserSession.fastCloseCopyOrder = stringOrDefault(obj?.fastCloseCopyOrder, "2")
        UserSession.orderConfirmation = stringOrDefault(obj?.orderConfirmation, "2")

        UserSession.email = stringOrEmpty(userEmail)
        UserSession.userNick = obj?.userNick
        UserSession.pic = obj?.pic

        // 是否开启截屏分享
        SpManager.saveScreenshotShareEnable(obj?.screenShare != "0")
        // Each host is replaced only when the server sends a region, so absent fields keep the
        // previously resolved host.
        obj?.userRegion?.let {
            DomainUrlResolver.setTradeHost(it)
        }
        obj?.accountRegion?.let {
            DomainUrlResolver.setNonTradeHost(it)
        }
        obj?.countryId?.let {
            UserSession.countryId = it
        }

        // History cleanup runs only for non-third-party logins. The email login removes that email
        // from the stored email history. Any other handle type removes the phone and saves the
        // phone, country code, dial code and country name to SpManager.
        if (signUpRequestBean?.thirdHandleType == null) {
            if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) {
                if (!userEmail.isNullOrBlank()) {
                    val emailHistoryBean = EmailHistory()
                    emailHistoryBean.email = stringOrEmpty(userEmail)
                    VauDbSessionHolder.instance.deleteEmailHistory(emailHistoryBean)
                }
            } else {
                if (!userTel.isNullOrBlank()) {
                    val phoneHistoryBean = PhoneHistory()
                    phoneHistoryBean.phone = stringOrEmpty(userTel)
                    VauDbSessionHolder.instance.deletePhoneHistory(phoneHistoryBean)

                    SpManager.saveUserTel(stringOrEmpty(userTel))
                    SpManager.saveCountryCode(stringOrEmpty(countryCode))
                    SpManager.saveCountryNum(stringOrEmpty(code))
                    SpManager.saveCountryName(stringOrEmpty(signUpRequestBean?.countryName))
                }
            }
        }

        // The key is the dial code joined with the phone, for example "44" and "7700" give
        // "447700". Null parts are joined as the text "null".
        AnalyticsTracker.tracker.track(code + userTel)

        // First login sets crmUserId again and uses loginWithEmail. Later logins bind identity
        // with the saved phone and email instead.
        if (isFirstLogin) {
            UserSession.crmUserId = stringOrEmpty(obj?.crmUserId)
            SensorsTracker.loginWithEmail(obj?.emailEventID)
        } else {
            SensorsTracker.bindIdentity(userTel, userEmail, obj?.emailEventID, obj?.crmUserId)
        }

        //尝试上报Token
        PushTokenManager.startReporting()
        // Runs after UserSession.token and xtoken are set above, so reporting uses the new
        // session.
        PushTokenManager.syncUserToken()

        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            // Emitted last, after all session fields are stored, so listeners see a logged-in
            // state.
            FlowCache.tryEmit(TelegramSignInEvent)
        }

    }

    private fun saveUserInfo(code: String?, loginBean: LoginObjBean?, isFirstLogin: Boolean = false) {
        // The session is always saved before any 2FA signal is emitted.
        saveUserData(loginBean, (code == "V10017" || code == "1001004028"),isFirstLogin)

        // From the 2FA entry page, the signal is true without checking the server flag or local
        // binding.
        if (signUpRequestBean?.fromPage == "from_page_2fa") {
            if (isFirstLogin) {
                _bind2FaFirstLoginLiveData.value = true
            } else {
                _isBind2FaLiveData.value = true
            }
            return
        }

        val twoFactorUser = loginBean?.twoFactorUser == true
        val userId = stringOrEmpty(loginBean?.userId)
        // The local binding flag defaults to false when SpManager has no record for this userId; a
        // null userId is looked up as an empty string.
        val isUserBind2fa = SpManager.isUser2faBinded(userId, false)

        if (isFirstLogin) {
            _bind2FaFirstLoginLiveData.value = twoFactorUser || isUserBind2fa
        } else {
            _isBind2FaLiveData.value = twoFactorUser || isUserBind2fa
        }
    }



    /** 二次验证*/
    private fun toSrcComponentVerify(code: String, bean: LoginObjBean?, eventType: String) {
        // Set before the dialog opens, so the collector in init accepts the result event.
        isAwaitingSrcResult = true
        // The SRC fields are passed through even when bean or srcApplyAuthResp is null. The
        // identity fields fall back to empty strings.
        OtpVerifyController.showVerifyDialog(
            bean?.srcApplyAuthResp?.srcId,
            bean?.srcApplyAuthResp?.nextVerifyList,
            bean?.srcApplyAuthResp?.businessId,
            eventType,
            UnloginSrcIdentity(encryptedUserId = stringOrEmpty(bean?.srcApplyAuthResp?.encryptedUserId),
                maskedPhone = stringOrEmpty(bean?.srcApplyAuthResp?.maskedPhone),
                maskedEmail = stringOrEmpty(bean?.srcApplyAuthResp?.maskedEmail),
                srcToken = stringOrEmpty(bean?.srcApplyAuthResp?.srcToken),
            ),
            BundleUtils.bundleOf("code" to code,"loginBean" to bean),
        )

    }

    /**
     * Email accounts go through InputValidator. Phones must be non-blank. With dial code "86" a
     * phone must have exactly 11 characters, so 10 fails. Any other dial code allows up to 15, so
     * 16 fails. Each failure shows its own toast and returns false.
     */
    private fun validateAccount(): Boolean {
        if(signUpRequestBean?.handleType == LoginHandleType.EMAIL){
            if (!InputValidator.isValidEmail(signUpRequestBean?.email)){
                ToastHelper.show(getString(R.string.please_enter_the_correct_mail))
                return false
            }
        }else{
            val mobile = signUpRequestBean?.mobile
            val countryNum = signUpRequestBean?.countryNum
            if (mobile.isNullOrBlank() ||
                (countryNum == "86" && mobile.length != 11) ||
                (countryNum != "86" && mobile.length > 15)) {
                ToastHelper.show(getString(R.string.please_enter_the_correct_phone_number))
                return false
            }
        }
        return true
    }

    /**
     * 第一次登录
     */
    fun loginBindPhoneSignIn() {
        // Stops before building the request when the account fails validation; the toast has
        // already been shown.
        if (!validateAccount()) return
        val hashMap = HashMap<String, Any?>()
        hashMap["userEmail"] = stringOrEmpty(signUpRequestBean?.email)
        hashMap["userTel"] = stringOrEmpty(signUpRequestBean?.mobile)
        // The entered verification code is sent as "randStr" here, while the other login methods
        // send it as "validateCode".
        hashMap["randStr"] = stringOrEmpty(signUpRequestBean?.smsCode)
        hashMap["userPassword"] = stringOrEmpty(signUpRequestBean?.pwd)
        hashMap["phoneCountryCode"] = stringOrEmpty(signUpRequestBean?.countryCode)
        hashMap["code"] = stringOrEmpty(signUpRequestBean?.countryNum)
        // The send type is sent only for non-email delivery; a null sendCodeType adds nothing.
        if (signUpRequestBean?.sendCodeType != null&&signUpRequestBean?.sendCodeType != SendCodeType.EMAIL) {
            hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        }

        // Telegram fields are added before the business parameters.
        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            loginAddTelegramParams(hashMap)
        }

        //businessId相关
        BusinessIdUtil.addBusinessParams(hashMap,signUpRequestBean)
        BusinessIdUtil.addExtraParams(hashMap,signUpRequestBean)


        // The Telegram path wraps the ciphertext under "data" and reads the bean from data().obj.
        // The other path sends the ciphertext as the raw body and reads data() directly.
        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            val map = HashMap<String, Any?>()
            map["data"] = AesCipher.encrypt(GsonUtil.toJson(hashMap), "YOUR_AES_KEY_HEX")

            requestNet(requestApi = { apiService.bindThirdPartyPhone(map) }, success = {
               dealLoginResult(it.code(), it.data()?.obj, it.message(), isFirstLogin = true)
                Logger5.logResponse("thirdparty/bindPhone",it)
            }, loadSuccessState = true)
        } else {
            val jsonString =
                AesCipher.encrypt(GsonUtil.toJson(hashMap), "YOUR_AES_KEY_HEX")

            requestNet(requestApi = {
                apiService.firstLogin(jsonString.toRequestBody())
            }, success = {
               dealLoginResult(it.code(), it.data(), it.message(), isFirstLogin = true)
                Logger5.logResponse("hgw/user-api/outer/login/first/login",it)
            }, loadSuccessState = true)
        }

    }


    /**
     * srcId 二次验证成功后获取 Token
     */
    fun loginCustomerIssueTokenApi(code:String?, loginBean: LoginObjBean?) {
        // Unlike the login calls, this body is plain JSON and not encrypted.
        val requestBody = hashMapOf<String, Any?>(
            "srcId" to stringOrEmpty(loginBean?.srcApplyAuthResp?.srcId),
            "srcToken" to stringOrEmpty(loginBean?.srcApplyAuthResp?.srcToken),
            "businessCode" to stringOrEmpty(loginBean?.srcApplyAuthResp?.businessCode)
        )

        requestNet(requestApi = {
            val jsonBody = GsonUtil.toJson(requestBody).toRequestBody("application/json".toMediaType())
            appApiService.issueToken(jsonBody)
        }, success = {
            if (it.isSuccess() && it.data()?.success == true) {
                // The new xtoken is written into loginBean so that saveUserData stores it in
                // UserSession. A missing xtoken keeps the bean's previous value.
                it.data()?.xtoken?.let { xtoken ->
                    loginBean?.xtoken = xtoken
                }
                // "V10005" comes from the first-login flow, which must still bind a phone. Every
                // other code continues to saveUserInfo with isFirstLogin false.
                if (code == "V10005") {
                    _firstLoginBindPhone.value = true
                } else {
                    saveUserInfo(code, loginBean)
                }
            } else {
                ToastHelper.show(it.message())
            }
        })
    }

    /**
     * 邮箱登录
     * 第一次登录
     * 三方登录
     * @param type String?
     * @param validate String?
     */
    fun loginEmailApi(type: String? = null, validate: String? = null) {
        val hashMap = HashMap<String, Any?>()
        // The email is sent under "count", the same key the phone login uses for the mobile
        // number.
        hashMap["count"] = stringOrEmpty(signUpRequestBean?.email)
        hashMap["userPassword"] = stringOrEmpty(signUpRequestBean?.pwd)
        // validateCode and type go together and are sent only when a non-blank type is given.
        // Without a type, the request is a password-only login.
        if (!type.isNullOrBlank()) {
            hashMap["validateCode"] = stringOrEmpty(signUpRequestBean?.smsCode)
            hashMap["type"] = stringOrEmpty(type)
        }

        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
        }

        // Unlike loginPhoneApi, txId is sent whenever it is non-blank, whatever the send type.
        if (!signUpRequestBean?.txId.isNullOrBlank()) {
            hashMap["txId"] = stringOrEmpty(signUpRequestBean?.txId)
        }
        // Business and extra parameters are added only for type "10" or "18".
        if(type == "10" || type == "18"){
            BusinessIdUtil.addBusinessParams(hashMap,signUpRequestBean)
            BusinessIdUtil.addExtraParams(hashMap,signUpRequestBean)
        }
        if (signUpRequestBean?.sendCodeType != null&&signUpRequestBean?.sendCodeType != SendCodeType.EMAIL) {
            hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        }

        //为绑定逻辑
        if (signUpRequestBean?.signFlowScene == SignFlowScene.THIRD_PARTY_BIND && signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            hashMap["userEmail"] = stringOrEmpty(signUpRequestBean?.email)
            loginAddTelegramParams(hashMap)
        }
        val map = HashMap<String, Any?>()
        // The encrypted JSON is sent under the single key "data".
        map["data"] = AesCipher.encrypt(GsonUtil.toJson(hashMap), "YOUR_AES_KEY_HEX")

        // The endpoint follows signFlowScene. THIRD_PARTY_BIND, which dealLoginResult sets on
        // status "5", calls bindThirdParty, and every other scene calls login.
        requestNet(requestApi = {
            val api = if (signUpRequestBean?.signFlowScene == SignFlowScene.THIRD_PARTY_BIND) apiService.bindThirdParty(map) else apiService.login(map)
            Logger5.logResponse(if (signUpRequestBean?.signFlowScene == SignFlowScene.THIRD_PARTY_BIND) "thirdparty/bind" else "loginNew", api)
            return@requestNet api
        }, success = {
            dealLoginResult(it.code(), it.data()?.obj, it.message())
        },loadSuccessState = true)
    }

    /**
     * 验证码登录
     * 第一次登录
     * 三方登录
     * @param type String?
     * @param validate String?
     */
    fun loginPhoneApi(type: String? = null, validate: String? = null) {
        val hashMap = HashMap<String, Any?>()
        // The phone login sends the dial code as "code" and the number as "count".
        hashMap["countryCode"] = stringOrEmpty(signUpRequestBean?.countryCode)
        hashMap["code"] = stringOrEmpty(signUpRequestBean?.countryNum)
        hashMap["count"] = stringOrEmpty(signUpRequestBean?.mobile)
        hashMap["userPassword"] = stringOrEmpty(signUpRequestBean?.pwd)

        if (!type.isNullOrBlank()) {
            hashMap["validateCode"] = stringOrEmpty(signUpRequestBean?.smsCode)
            hashMap["type"] = type
        }
        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
        }
        //使用Email短信
        if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            hashMap["txId"] = stringOrEmpty(signUpRequestBean?.txId)
        }
        if(type == "10" || type == "18"){
            BusinessIdUtil.addBusinessParams(hashMap,signUpRequestBean)
            BusinessIdUtil.addExtraParams(hashMap,signUpRequestBean)
        }
        //将Phone的短信发送方式加进去
        if (signUpRequestBean?.sendCodeType != null&&signUpRequestBean?.sendCodeType != SendCodeType.EMAIL) {
            hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        }

        //为绑定逻辑
        if (signUpRequestBean?.signFlowScene == SignFlowScene.THIRD_PARTY_BIND && signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            // For a Telegram bind, the mobile is also sent as "userTel" along with the Telegram
            // fields.
            hashMap["userTel"] = stringOrEmpty(signUpRequestBean?.mobile)
            loginAddTelegramParams(hashMap)
        }

        val map = HashMap<String, Any?>()
        map["data"] = AesCipher.encrypt(GsonUtil.toJson(hashMap), "YOUR_AES_KEY_HEX")

        // The endpoint is chosen the same way as in loginEmailApi.
        requestNet(requestApi = {
            val api = if (signUpRequestBean?.signFlowScene == SignFlowScene.THIRD_PARTY_BIND) apiService.bindThirdParty(map) else apiService.login(map)
            Logger5.logResponse(if (signUpRequestBean?.signFlowScene == SignFlowScene.THIRD_PARTY_BIND) "thirdparty/bind" else "loginNew", api)
            return@requestNet api
        }, success = {
            dealLoginResult(it.code(), it.data()?.obj, it.message())
        },loadSuccessState = true)
    }


    /**
     * 通行密钥 账号登录
     * @param challenge String?
     * @param credentialJsonStr String?
     * @param passkeyId String?
     */
    fun passkeyLoginApi(challenge: String?, credentialJsonStr: String?, passkeyId: String?) {
        // The account is validated first, so an invalid email or phone shows a toast and skips the
        // passkey request.
        if (!validateAccount()) return

        val hashMap = HashMap<String, Any?>()
        // Email accounts send only "count". Phone accounts also send the country code and dial
        // code, as loginPhoneApi does.
        if(signUpRequestBean?.handleType == LoginHandleType.EMAIL){
            hashMap["count"] = stringOrEmpty(signUpRequestBean?.email)
        }else{
            hashMap["count"] = stringOrEmpty(signUpRequestBean?.mobile)
            hashMap["countryCode"] = stringOrEmpty(signUpRequestBean?.countryCode)
            hashMap["code"] = stringOrEmpty(signUpRequestBean?.countryNum)
        }

        hashMap["type"] = 17 //通行密钥的type是17
        // The passkey id, challenge and credential JSON are sent as given; null values become
        // empty strings.
        hashMap["passKeyId"] = stringOrEmpty(passkeyId)
        hashMap["challenge"] = stringOrEmpty(challenge)
        hashMap["loginJsonResult"] = stringOrEmpty(credentialJsonStr)

        val map = HashMap<String, Any?>()
        map["data"] = AesCipher.encrypt(GsonUtil.toJson(hashMap), "YOUR_AES_KEY_HEX")

        // The response is handled by dealLoginResult like a password login, so verification,
        // captcha and 2FA paths apply.
        requestNet(requestApi = {
            apiService.login(map)
        }, success = {
            dealLoginResult(it.code(), it.data()?.obj, it.message())
            Logger5.logResponse("loginNew", it)
        },loadSuccessState = true)
    }


    /**
     *三方登录
     * @param type String?
     * @param validate String?

     */
    fun thirdLoginApi(type: String? = null, validate: String? = null) {
        val hashMap = HashMap<String, Any?>()

        // Each optional field is added only when non-blank, so the server receives just what the
        // current third-party step collected.
        if (!signUpRequestBean?.smsCode.isNullOrBlank()) {
            hashMap["validateCode"] = stringOrEmpty(signUpRequestBean?.smsCode)
        }
        if (!type.isNullOrBlank()) {
            hashMap["type"] = stringOrEmpty(type)
        }
        if (!signUpRequestBean?.pwd.isNullOrBlank()) {
            hashMap["userPassword"] = stringOrEmpty(signUpRequestBean?.pwd)
        }
        //使用Email短信
        if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            hashMap["txId"] = stringOrEmpty(signUpRequestBean?.txId)
        }
        // Business parameters are added only for type "10", unlike the email and phone logins,
        // which also add them for "18".
        if(type == "10"){
            BusinessIdUtil.addBusinessParams(hashMap,signUpRequestBean)
            BusinessIdUtil.addExtraParams(hashMap,signUpRequestBean)
        }
        if (!validate.isNullOrBlank()) {
            hashMap["recaptcha"] = validate
        }
        //将Phone的短信发送方式加进去
        if (signUpRequestBean?.sendCodeType != null&&signUpRequestBean?.sendCodeType != SendCodeType.EMAIL) {
            hashMap["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        }


        // Telegram fields are added whenever SpManager has stored authorization data;
        // thirdHandleType is not checked here.
        loginAddTelegramParams(hashMap)
        val jsonString = AesCipher.encrypt(GsonUtil.toJson(hashMap), "YOUR_AES_KEY_HEX")
        // The ciphertext is sent as the whole body with a JSON media type, not wrapped under
        // "data".
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())


        // The response bean is read from data() directly, as in firstLogin.
        requestNet(requestApi = {
            apiService.loginWithThirdParty(requestBody)
        }, success = {
            dealLoginResult(it.code(), it.data(), it.message())
            Logger5.logResponse(it)
        },loadSuccessState = true)
    }

}
