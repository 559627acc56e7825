/*
 * Drives the registration screen. It checks phone, email and password input, requests SMS codes,
 * and submits an encrypted registration payload on either a plain path or a third-party path that
 * carries stored Telegram data. On success it stores the returned session and binds the trading
 * account before telling the view. registerRequestBean is the shared state: setAreaCodeData,
 * setDefaultAreaCode and the view fill it, and every request reads it. A successful registration
 * runs saveData, then mt4Login, then handleLoginResponse. Each request shows loading, adds its
 * Disposable to mRxManager, and hides loading on either a response or an error.
 */
package cn.com.torrovo.page.user.register

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.LoginBean
import cn.com.torrovo.data.account.LoginObjBean
import cn.com.torrovo.data.account.RealAccountCacheBean
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.data.account.VerificationCodeData
import cn.com.torrovo.data.init.TradeAccountLoginBean
import cn.com.torrovo.page.RegisterRequestBean
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import com.quavalor.vau.common.util.GsonUtil
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ActivityStack
import unnamed.ApiObserver
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.ClickDebouncer
import io.reactivex.disposables.Disposable
import unnamed.EncryptUtil
import org.greenrobot.eventbus.EventBus
import unnamed.EventUtil
import unnamed.PasswordValidator
import unnamed.ResidenceSelectEvent
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserManager

class RegisterPresenter : RegistestContract.Presenter() {

    /**
     * Read only in registerAccountApi, and only when the country number is "61", to send the
     * residence country.
     */
    var selectResidenceEvent: ResidenceSelectEvent? = null

    /**
     * Country fields may be null here; every reader falls back to "AU" and "61" in that case.
     */
    var registerRequestBean = RegisterRequestBean()

    // 邮箱校验
    fun checkEmail(email: String?) {
        val map = HashMap<String, Any?>()
        map["email"] = email ?: ""
        mView?.showLoading()
        mModel?.checkEmail(map, object : ApiObserver() {
            override fun onNext(data: Any) {
                // The cast assumes the observable emits RealAccountCacheBean; any other type
                // throws ClassCastException inside onNext.
                handleCheckEmailResponse(data as RealAccountCacheBean, email)
            }
            override fun onSubscribe(bh: Disposable) {
                mRxManager.add(bh)
            }
            override fun onError(e: Throwable) {
                // The base handler runs first, and loading is hidden only after it returns; every
                // request in this class repeats this pattern.
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    private fun handleCheckEmailResponse(data: RealAccountCacheBean, email: String?) {
        mView?.hideLoading()
        // Only "V00000" counts as success. A null obj, or an emailStatus that is false or null,
        // does nothing and shows no toast.
        if (data.resultCode == "V00000") {
            val obj = data.data?.obj
            if (obj?.emailStatus == true) {
                mView?.showEmailRegistered(email)
            }
        } else {
            ToastUtil.show(data.msgInfo)
        }
    }

    override fun getCodeApi(validateCode: String, smsSendType: String) {
        val phoneCountryCode = registerRequestBean.countryCode ?: "AU"
        val code = registerRequestBean.countryNum ?: "61"
        val userTel = registerRequestBean.userTel
        // Example: with code "86", a 10-character number fails because exactly 11 are required.
        // With any other code, 16 characters fail because at most 15 are allowed. An empty or null
        // number always fails.
        if (TextUtils.isEmpty(registerRequestBean.userTel) || (code == "86" && (userTel == null || userTel.length != 11)) || (code != "86" && (userTel?.length ?: 0) > 15)) {
            ToastUtil.show(context.getString(R.string.please_enter_the_number))
            return
        }

        // Compared with false, so a null agreementRead lets the request go ahead.
        if (registerRequestBean.agreementRead == false) {
            ToastUtil.show(context.getString(R.string.please_read_and_registration_agreement))
            return
        }

        val map = HashMap<String, Any?>()
        // The captcha token and the previously stored smsCodeId are sent only when a validateCode
        // is given, which is the retry after a V10060 response.
        if (validateCode.isNotEmpty()) {
            map["recaptcha"] = validateCode
            map["smsCodeId"] = SpManager.getSmsCodeId("")
        }
        map["userTel"] = userTel ?: ""
        map["phoneCountryCode"] = phoneCountryCode
        map["code"] = code
        map["smsSendType"] = smsSendType
        mView?.showLoading()
        mModel?.getCodeApi(map, object : ApiObserver() {
            override fun onNext(data: Any) {
                handleCodeResponse(data as VerificationCodeData)
            }
            override fun onSubscribe(bh: Disposable) {
                mRxManager.add(bh)
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    private fun handleCodeResponse(data: VerificationCodeData) {
        // The stored id is cleared on every response and set again only on V10060, so each saved
        // id serves at most one retry.
        SpManager.setSmsCodeId("")
        mView?.hideLoading()
        // V10030 shows a code error with the fixed type 99. V10060 asks for extra verification and
        // keeps the returned smsCodeId. Any other code toasts msgInfo, and V00000 also reports
        // that the code was sent.
        when (data.resultCode) {
            "V10030" -> mView?.showCodeError(99, data.msgInfo)
            "V10060" -> {
                mView?.showSmsVerification()
                SpManager.setSmsCodeId(data.data?.obj?.smsCodeId ?: "")
            }
            else -> {
                ToastUtil.show(data.msgInfo)
                if (data.resultCode == "V00000") {
                    mView?.showSmsCodeSent()
                }
            }
        }
    }

    fun checkInfo(firstName: String?, lastName: String?, email: String?, userPassword: String?, checkEmail: Boolean) {
        ClickDebouncer.debounce {
            // An empty password returns silently, with no toast. The email is checked only when
            // checkEmail is true; otherwise a null email is sent as "".
            if (userPassword.isNullOrEmpty()) return@debounce
            if (checkEmail && (email.isNullOrEmpty())) return@debounce
            if (checkEmail && !PasswordValidator.isValidEmail(email)) {
                ToastUtil.show(context.getString(R.string.please_enter_the_correct_mail))
                return@debounce
            }
            registerAccountApi(firstName, lastName, email ?: "", userPassword)
        }
    }

    private fun registerAccountApi(firstName: String?, lastName: String?, email: String, userPassword: String) {
        // These use the same AU/61 fallbacks as getCodeApi, so both requests agree on the country
        // when the bean is unset.
        val phoneCountryCode = registerRequestBean.countryCode ?: "AU"
        val code = registerRequestBean.countryNum ?: "61"
        val map = HashMap<String, Any?>()
        map["userTel"] = registerRequestBean.userTel ?: ""
        map["userPassword"] = userPassword
        map["readingProtocol"] = "1"
        map["code"] = code
        map["email"] = email
        map["refereeEmail"] = registerRequestBean.refereeEmail ?: ""
        map["inviteCode"] = registerRequestBean.refereeEmail ?: ""
        map["demoRegisterStyle"] = registerRequestBean.demoRegisterStyle
        map["phoneCountryCode"] = phoneCountryCode
        map["registerSource"] = SpManager.getRegisterSource()
        map["usCitizen"] = "false"
        // Names are sent only for country number "61"; for every other code they are dropped.
        if (code == "61") {
            map["firstName"] = firstName ?: ""
            map["lastName"] = lastName ?: ""
        }
        // Each stored value is added only when it is not empty. cid is sent as Base64 of its UTF-8
        // bytes, and a stored raf replaces the refereeEmail set above.
        if (SpManager.getCid("") != "") {
            map["cid"] = Base64.encodeToString(SpManager.getCid("").toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        }
        if (SpManager.getCxd("") != "") {
            map["cxd"] = SpManager.getCxd("")
        }
        if (SpManager.getRaf("") != "") {
            map["refereeEmail"] = SpManager.getRaf("")
        }
        if (SpManager.getLs("") != "") {
            map["leadSource"] = SpManager.getLs("")
        }
        if (SpManager.getCp("") != "") {
            map["cp"] = SpManager.getCp("")
        }
        if (SpManager.getAgentAccountNum("") != "") {
            map["agentAccountNum"] = SpManager.getAgentAccountNum("")
        }
        if ("61" == code && selectResidenceEvent?.country != null) {
            map["country"] = selectResidenceEvent!!.country!!
        }
        mView?.showLoading()
        // registerType 1 selects the third-party endpoint and adds randStr. The Telegram fields
        // and thirdpartyType "4" are added only when authorization data is stored.
        if (registerRequestBean.registerType == 1) {
            map["randStr"] = registerRequestBean.randStr ?: ""
            SpManager.getTelegramAuthorizeData().let { data ->
                if (data != null) {
                    map["thirdpartyType"] = "4"
                    map["telegramId"] = StringUtils.nullToEmpty(data.id)
                    map["first_name"] = StringUtils.nullToEmpty(data.first_name)
                    map["last_name"] = StringUtils.nullToEmpty(data.last_name)
                    map["auth_date"] = StringUtils.nullToEmpty(data.auth_date)
                    map["hash"] = StringUtils.nullToEmpty(data.hash)
                    map["username"] = StringUtils.nullToEmpty(data.username)
                    map["photo_url"] = StringUtils.nullToEmpty(data.photo_url)
                }
            }
            // The whole map is serialized to JSON and encrypted, so the server receives a single
            // "data" field in place of the individual parameters.
            val requestMap = HashMap<String, Any?>()
            requestMap.put(
                "data", EncryptUtil.encrypt(
                    GsonUtil.toJson(map), "YOUR_AES_KEY_16B"
                )
            )
            mModel?.thirdpartyRegisterApi(requestMap, object : ApiObserver() {
                override fun onNext(data: Any) {
                    val bean = data as LoginBean
                    mView?.hideLoading()
                    // Registration success is "00000000", a different code from the "V00000" used
                    // by the email and SMS checks.
                    if (bean.resultCode == "00000000") {
                        // The phone number comes from registerRequestBean rather than from the
                        // map, so a change to userTel after the request was built is what gets
                        // saved.
                        saveData(bean.data?.obj, registerRequestBean.userTel, phoneCountryCode, code, userPassword)
                    } else {
                        ToastUtil.show(bean.msgInfo)
                    }
                }
                override fun onSubscribe(bh: Disposable) {
                    mRxManager.add(bh)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideLoading()
                }
            })
        } else {
            val requestMap = HashMap<String, Any?>()
            requestMap.put(
                "data", EncryptUtil.encrypt(
                    GsonUtil.toJson(map), "YOUR_AES_KEY_16B"
                )
            )
            mModel?.registerAcountApi(requestMap, object : ApiObserver() {
                override fun onNext(data: Any) {
                    val bean = data as LoginBean
                    mView?.hideLoading()
                    if (bean.resultCode == "00000000") {
                        saveData(bean.data?.obj, registerRequestBean.userTel, phoneCountryCode, code, userPassword)
                    } else if (bean.resultCode == "V10023") {
                        mView?.showEmailRegistered(email)
                    } else {
                        ToastUtil.show(bean.msgInfo)
                    }
                }
                override fun onSubscribe(bh: Disposable) {
                    mRxManager.add(bh)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideLoading()
                }
            })
        }
    }

    /**
     * Writes the session to UserManager, then copies phone and country to SpManager and fires
     * analytics, and only then calls mt4Login. The order matters because mt4Login reads the token
     * and account type from UserManager.
     */
    private fun saveData(
        loginObj: LoginObjBean?,
        userTel: String?,
        phoneCountryCode: String?,
        code: String?,
        userPassword: String?
    ) {
        // A missing account becomes "", so mt4Login still sends a request with an empty login.
        val acountCd = StringUtils.nullToEmpty(loginObj?.accountMN?.acountCd)
        UserManager.setAcountCd(acountCd)
        UserManager.setUserId(loginObj?.userId)
        UserManager.setLoginType(1)
        UserManager.setPlatformType("3")
        UserManager.setToken(loginObj?.token)
        UserManager.setUserTel(userTel)
        UserManager.setUserNick(loginObj?.userNick)
        UserManager.setUserPic(loginObj?.pic)
        UserManager.setAccountServer(loginObj?.accountMN?.accountServer)
        UserManager.setCurrencyType(loginObj?.accountMN?.currencyType)
        UserManager.setAccountType(loginObj?.accountMN?.accountType)
        UserManager.setPlatform(loginObj?.accountMN?.platform)
        // New accounts always get these fixed demo, real, trade, security and login flags,
        // whatever the server returned.
        UserManager.setDemoFlag("2")
        UserManager.setRealFlag("2")
        UserManager.setTradeFlag("2")
        UserManager.setPhoneCountryCode(phoneCountryCode)
        UserManager.setPhoneCode(code)
        UserManager.setPassword(userPassword)
        UserManager.setSecurityFlag("0")
        UserManager.setLoginFlag("3")
        SpManager.setSuperviseNum(loginObj?.regulator ?: "0")
        SpManager.setUserTel(StringUtils.nullToEmpty(userTel))
        SpManager.setCountryCode(phoneCountryCode)
        SpManager.setCountryNum(code)
        SpManager.setCountryName(StringUtils.nullToEmpty(registerRequestBean.countryName))
        AnalyticsTracker2.setCrmUserId(loginObj?.crmUserId)
        AnalyticsTracker.logEvent("demo_register_success")
        AnalyticsTracker.logEvent("demo_register_success_tROAS")
        Analytics.onRegisterSuccess()

        // Only exceptions thrown while the request is being built or started are caught here;
        // failures of the request itself arrive in onError.
        try {
            mt4Login(acountCd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The inner object is turned into a string and nested as the string value of "data", for
     * example {"data":"{\"login\":\"123\",...}"}, rather than sent as a nested object.
     */
    private fun mt4Login(account: String?) {
        mView?.showLoading()
        val bodyObj = JsonObject()
        bodyObj.addProperty("login", account)
        bodyObj.addProperty("serverId", UserManager.getServerId())
        bodyObj.addProperty("token", UserManager.getToken())
        bodyObj.addProperty("accountType", UserManager.getAccountType())
        val objData = JsonObject()
        objData.addProperty("data", bodyObj.toString())
        val body = objData.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel?.bindMT4Login(body, object : ApiObserver() {
            override fun onNext(data: Any) {
                handleLoginResponse(data as TradeAccountLoginBean)
            }
            override fun onSubscribe(bh: Disposable) {
                mRxManager.add(bh)
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    private fun handleLoginResponse(loginBean: TradeAccountLoginBean) {
        mView?.hideLoading()
        // Any code other than "200" clears the user, which wipes the session that saveData just
        // stored, so the account is registered but left logged out.
        if (loginBean.code != "200") {
            ToastUtil.show(loginBean.info)
            UserManager.clearUser()
            Analytics.onLoginFailed()

            return
        }
        val data = loginBean.data
        UserManager.setLoginToken(data?.token)

        // The analytics user id is the UserManager id prefix joined directly with the account
        // suffix, with no separator.
        AnalyticsTracker.getTracker().setUserId(UserManager.getUserIdPrefix() + UserManager.getAccountSuffix())
        // 订阅消息
        EventBus.getDefault().post("subscribe_topic")
        // 切换账号
        EventBus.getDefault().post("switch_account")

        // 刷新个人信息页面
        if (registerRequestBean.registerType == 1) {
            EventBus.getDefault().post("refresh_personal_info_data")
        }
        // A sourceType of 1 closes this screen and opens the account-opening flow with the "ta"
        // source; any other value, including null, reports login success to the view.
        if (registerRequestBean.sourceType != null && registerRequestBean.sourceType == 1) {
            mView?.activity?.finish()
            val bundle = Bundle().apply {
                putString("sourceType", "ta")
                putInt("souce_open_acount", 1)
            }
            EventUtil.openAccount(mView?.activity, bundle)
        } else {
            mView?.onLoginSuccess()
        }

        // 关闭登录界面
        ActivityStack.getInstance().finishActivity(LoginActivity::class.java)
        // Both login screens are finished in either branch, after navigation has already started.
        ActivityStack.getInstance().finishActivity(LoginPwdActivity::class.java)
    }

    /**
     * Updates the bean and the persisted copy together, storing a null field as "", so later
     * requests and later sessions see the same country.
     */
    fun setAreaCodeData(countryBean: SelectCountryNumberObjDetail) {
        registerRequestBean.countryCode = countryBean.countryCode
        registerRequestBean.countryNum = countryBean.countryNum
        registerRequestBean.countryName = countryBean.countryName
        SpManager.setCountryNum(StringUtils.nullToEmpty(countryBean.countryNum))
        SpManager.setCountryName(StringUtils.nullToEmpty(countryBean.countryName))
        SpManager.setCountryCode(StringUtils.nullToEmpty(countryBean.countryCode))
        mView?.refreshAreaCode()
    }

    /**
     * These defaults match the "AU"/"61" fallbacks used when the bean's fields are null.
     */
    fun setDefaultAreaCode() {
        registerRequestBean.countryCode = "AU"
        registerRequestBean.countryNum = "61"
        registerRequestBean.countryName = "Australia"
        SpManager.setCountryNum("61")
        SpManager.setCountryName("Australia")
        SpManager.setCountryCode("AU")
        mView?.refreshAreaCode()
    }

}
