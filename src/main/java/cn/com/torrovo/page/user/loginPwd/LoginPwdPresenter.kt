/*
 * Drives the login screen's password, passkey and Telegram sign-in requests. Each request method
 * checks its input, builds a parameter map and sends it through mModel. Where shown, the map is
 * turned into Gson JSON and encrypted under a single "data" key. Each ApiObserver hands its
 * Disposable to mRxManager. Every login response from pwdLoginApi, passkeyLoginApi and
 * thirdLoginTelegramApi goes into dealLoginData, which branches on resultCode to request an email
 * or SMS code, open a follow-up screen, or show a dialog or toast. The fields handleType, nextType
 * and areaCodeData are shared state: getLocalTel, getAreaCodeApi or setSelectAreaData fill
 * areaCodeData, and the request methods read it when a phone login needs a country code and
 * number.
 */
package cn.com.torrovo.page.user.loginPwd

import android.os.Bundle
import android.text.TextUtils
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.ForgetPwdVerificationCodeBean
import cn.com.torrovo.data.account.LoginBean
import cn.com.torrovo.data.account.PasskeyLoginData
import cn.com.torrovo.data.account.SelectCountryNumberBean
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.data.profile.TelegramGetBotBean
import cn.com.torrovo.page.login.LoginHandleType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import cn.com.torrovo.page.login.activity.SignUpActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import com.quavalor.vau.user.thirdparty.EnterPasswordActivity
import cn.com.torrovo.page.user.login.VerificationActivity
import cn.com.torrovo.page.user.login.model.LoginPwdVM
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFABindActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFAVerifyActivity
import com.quavalor.vau.common.util.GsonUtil
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.ApiObserver
import unnamed.Analytics
import unnamed.B70
import io.reactivex.disposables.Disposable
import unnamed.EmailChangedEvent
import unnamed.EncryptUtil
import unnamed.FeatureFlags
import unnamed.LocaleUtils
import unnamed.LoginParamBean
import unnamed.PasswordValidator
import unnamed.PhoneChangedEvent
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.UserManager

class LoginPwdPresenter : LoginPwdContract.Presenter(){


    /**
     * Overwritten by every dealLoginData call and reset to 0 on unhandled results. pwdLoginApi
     * reads it to choose bindUserApi over pwdLoginApi, and it is copied into the LoginParamBean
     * passed to the verification screens.
     */
    var handleType = 0 //0:普通登录 1:telegram
    /**
     * Read only in the V50000 status "5" branch, where it chooses between opening LoginPwdActivity
     * and calling showFromLoginPage.
     */
    var isFromLoginActivity = false
    /**
     * Decides phone-versus-email validation and parameters in pwdLoginApi and passkeyLoginApi, the
     * code channel in the V10035 branch, and which change event saveUserData posts.
     */
    var nextType = 0 //0:手机号 1:邮箱
    /**
     * Nullable, so when no view model is attached the area code only reaches areaCodeData and
     * SpManager.
     */
    var viewModel: LoginPwdVM? = null
    /**
     * Holds the current country selection. setSelectAreaData replaces the reference, while
     * initAreaData, getAreaCodeApi and getLocalTel write into whatever object it holds at that
     * moment.
     */
    var areaCodeData = SelectCountryNumberObjDetail()

    /**
     * Fallback for every failure path of getAreaCodeApi. It sets Australia / 61 / AU in three
     * places: areaCodeData, the view model, and SpManager.
     */
    private fun initAreaData(){

        areaCodeData.apply {
            countryCode = "AU"
            countryNum = "61"
            countryName = "Australia"
        }
        //区号
        viewModel?.setAreaCode(areaCodeData.countryNum)

        //国家信息
        SpManager.setCountryNum("61")
        SpManager.setCountryName("Australia")
        SpManager.setCountryCode("AU")
    }

    /**
     * Every handled branch ends in return. Only a V50000 response whose status matches no case (or
     * whose obj is null), and unknown codes, reach the handleType reset and msgInfo toast.
     */
    override fun dealLoginData(
        loginBean: LoginBean,
        userTel: String,
        userPassword: String,
        fromType: String,
        handleType: Int
    ) {
        this.handleType = handleType
        // The blank check keeps a previously stored CRM user id from being replaced by an empty
        // one.
        if (!loginBean.data?.obj?.crmUserId.isNullOrBlank()) {
            SpManager.setCrmUserId(StringUtils2.orEmpty(loginBean.data?.obj?.crmUserId))
        }
        // Written before the switch so that SpManager.isSuperviseNumSpecial in the V10035 branch
        // sees this response's regulator. A missing regulator stores "0".
        SpManager.setSuperviseNum(loginBean.data?.obj?.regulator ?: "0")
        var bundle = Bundle()
        when (loginBean.resultCode) {
            "V10005" -> {
                //需要邮箱验证码验证
                emailSendEmailCodeApi(
                    "4",
                    loginBean.data?.obj?.email ?: userTel,
                    userPassword
                )
                AnalyticsTracker2.trackLogin(
                    loginBean.data?.obj?.userTel,
                    loginBean.data?.obj?.email ?: userTel,
                    loginBean.data?.obj?.emailEventID,
                    loginBean.data?.obj?.crmUserId
                )
                return
            }
            "V10020" -> {
                mView?.showAccountLockedDialog()
                return
            }

            "V10035" ->{
                val obj = loginBean.data?.obj
                // In the special supervise case, nextType picks an SMS code (phone) or an email
                // code (email), both with type "10". Otherwise an SMS code is requested regardless
                // of nextType. The empty last argument means no recaptcha or smsCodeId is sent on
                // this first request.
                if (SpManager.isSuperviseNumSpecial() ) {
                    if (nextType == 0) {
                        getBindingTelSMSApi(userTel, userPassword, StringUtils2.orEmpty(obj?.userTel), StringUtils2.orEmpty(obj?.countryCode), StringUtils2.orEmpty(obj?.code), "10", "")
                    } else {
                        emailSendEmailCodeApi("10", StringUtils2.orEmpty(obj?.email), userPassword)
                    }
                } else {
                    getBindingTelSMSApi(userTel, userPassword, StringUtils2.orEmpty(obj?.userTel), StringUtils2.orEmpty(obj?.countryCode), StringUtils2.orEmpty(obj?.code), "10", "")
                }
                return
            }

            "V10036" -> {
                val obj = loginBean.data?.obj
                // TFAVerifyActivity gets both a LoginParamBean and a SignUpRequestBean. The typed
                // account fills the first LoginParamBean slot only for email logins. The Telegram
                // type is set whenever handleType is non-zero. Any exception from launch is
                // printed and swallowed, leaving the current screen in place.
                try {
                    TFAVerifyActivity.launch(
                        getContext(),
                        fromType,
                        LoginParamBean(
                            if (nextType == 1) userTel else "",
                            userPassword,
                            obj?.userTel ?: userTel,
                            obj?.countryCode,
                            obj?.code,
                            handleType,
                            nextType,
                            null,
                            null,
                            0, null, 0, null, false,
                            obj?.needAuthOptList
                        ),
                        SignUpRequestBean(
                            StringUtils2.orElse(obj?.userTel, userTel),
                            obj?.email,
                            userPassword,
                            null,
                            null,
                            obj?.countryCode,
                            null,
                            obj?.code,
                            0,
                            null,
                            if (nextType == 0) LoginHandleType.PHONE else LoginHandleType.EMAIL,
                            null,
                            if (this.handleType == 0) null else ThirdHandleType.TELEGRAM,
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            "V10060" -> {
                if (handleType == 1) {
                    mView?.showTelegramAccountNotFound()
                } else {
                    mView?.showAccountNotFound()
                }
                return
            }

            "V10016", "V10017" -> {
                // saveUserData runs first so that SpManager.getUserId returns the id from this
                // response. For example, twoFactorUser false with no stored bind flag for this
                // userId opens TFABindActivity. twoFactorUser true opens the account manager with
                // is_from = 1.
                saveUserData(loginBean, userPassword)
                val userId = SpManager.getUserId()
                // This runs after saveUserData has already called Analytics.instance.reset(), so
                // the id is set on the reset instance.
                Analytics.instance.setUserId( userId)
                val bindEnable = loginBean.data?.obj?.twoFactorUser ?: false
                // The stored flag is keyed by the response's userId and defaults to false when
                // nothing is stored.
                val flag = SpManager.getUserTwoFaBinded(StringUtils2.orEmpty(loginBean.data?.obj?.userId), false)
                if (!bindEnable && !flag) {
                    //跳转双重认证绑定页
                    TFABindActivity.launch(getContext(), fromType)
                    return
                }
                bundle.putInt("is_from", 1)
                if (FeatureFlags.isNewAccountManager()) {
                    openActivity(
                        AccountManagerActivity::class.java,
                        bundle
                    )
                } else {
                    openActivity(
                        cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java,
                        bundle
                    )
                }
                return
            }

            "V50000" -> {
                // When obj is null the apply block is skipped and control falls through to the
                // reset and toast. Every screen opened here receives handle_type in the bundle.
                loginBean.data?.obj?.apply {
                    bundle.putInt("handle_type", handleType)
                    when (status) {
                        "4" -> {
                            // Unlike the V10005 branch, no password is passed along, so the
                            // follow-up callbacks get an empty password.
                            emailSendEmailCodeApi(
                                "4",
                                StringUtils2.orEmpty(email),
                                ""
                            )
                            return
                        }
                        "5" -> {
                            if (isFromLoginActivity) {
                                openActivity(LoginPwdActivity::class.java, bundle)
                            } else {
                                mView?.showFromLoginPage()
                            }
                            return
                        }
                        "6" -> {
                            openActivity(SignUpActivity::class.java, bundle)
                            return
                        }
                        "8" -> {
                            openActivity(EnterPasswordActivity::class.java, bundle)
                            return
                        }
                        else -> {

                        }
                    }
                }
                // Resetting lets the next pwdLoginApi call take the plain login path rather than
                // the Telegram bind path.
                this.handleType = 0
                ToastUtil.show(loginBean.msgInfo)
            }

            else -> {
                this.handleType = 0
                ToastUtil.show(loginBean.msgInfo)
            }
        }
    }

    /**
     * 发送邮箱验证码
     */
    override fun emailSendEmailCodeApi(
        bizType: String,
        email: String,
        userPassword: String
    ) {
        // Loading is hidden on every response and on error, so each showLoading here is paired
        // with exactly one hide.
        mView?.showLoading()
        val params = hashMapOf<String, Any>()
        params["email"] = email
        params["bizType"] = bizType
        mModel?.emailSendEmailCodeApi(params, object : ApiObserver<ForgetPwdVerificationCodeBean>() {
            override fun onSubscribe(d: Disposable) {
                // Registering the disposable lets mRxManager dispose it together with the
                // presenter's other requests.
                mRxManager.add(d)
            }

            override fun onNext(bean: ForgetPwdVerificationCodeBean) {
                mView?.hideLoading()
                // V10060 reopens the email-code dialog with the same email, password and bizType.
                // V00000 toasts the message and forwards txId, or an empty string when missing, to
                // showEmailCodeSent.
                if (bean.resultCode == "V10060") {
                    mView?.showEmailCodeDialog(email, userPassword, bizType)
                } else if ("V00000" == bean.resultCode) {
                    ToastUtil.show(bean.msgInfo)
                    mView?.showEmailCodeSent(
                        email,
                        userPassword,
                        StringUtils2.orEmpty(bean.data?.obj?.txId),
                        bizType
                    )
                } else {
                    ToastUtil.show(bean.msgInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Maps the device locale's country to a dial code by scanning the server's grouped country
     * list. A blank locale, a non-V00000 result, no match, a network error, or an exception while
     * starting the call each end in initAreaData. runCatching only wraps the synchronous part; the
     * callbacks handle their own failures.
     */
    override fun getAreaCodeApi() {
        runCatching {
            val countryCode = LocaleUtils.getLocale(getContext())?.country
            if (countryCode.isNullOrBlank()) {
                initAreaData()
                // Because runCatching takes an inline lambda, this return exits getAreaCodeApi
                // itself, not just the lambda.
                return
            }
            mModel?.getAreaCodeApi(object : ApiObserver<SelectCountryNumberBean>() {
                override fun onSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(bean: SelectCountryNumberBean) {
                    if (bean.resultCode != "V00000") {
                        initAreaData()
                        return
                    }
                    // A null group list or a null inner list is treated as empty, so the loops
                    // simply find nothing.
                    var localAreaCodeItemData = bean.data
                    var localAreaCodeObj = localAreaCodeItemData?.obj
                    if (localAreaCodeObj == null) {
                        localAreaCodeObj = arrayListOf()
                    }
                    // The labelled break stops both loops at the first group entry whose
                    // countryCode equals the locale's. For example, locale country "NZ" copies
                    // that entry's code, number and name into areaCodeData and SpManager.
                    outer@ for (localAreaCodeObjItem in localAreaCodeObj) {
                        var localAreaCodeObjDetailList = localAreaCodeObjItem.list
                        if (localAreaCodeObjDetailList == null) {
                            localAreaCodeObjDetailList = arrayListOf()
                        }
                        for (localAreaCodeObjDetailItem in localAreaCodeObjDetailList) {
                            if (localAreaCodeObjDetailItem.countryCode == countryCode) {

                                areaCodeData.apply {
                                    this.countryCode = localAreaCodeObjDetailItem.countryCode
                                    countryNum = localAreaCodeObjDetailItem.countryNum
                                    countryName = localAreaCodeObjDetailItem.countryName
                                }

                                //区号
                                viewModel?.setAreaCode(areaCodeData.countryNum)

                                //国家信息
                                SpManager.setCountryNum(StringUtils2.orEmpty(localAreaCodeObjDetailItem.countryNum))
                                SpManager.setCountryName(StringUtils2.orEmpty(localAreaCodeObjDetailItem.countryName))
                                SpManager.setCountryCode(StringUtils2.orEmpty(localAreaCodeObjDetailItem.countryCode))
                                break@outer
                            }
                        }
                    }
                    // This checks areaCodeData rather than whether a match was found. A country
                    // code already held from an earlier selection survives a miss and skips the
                    // fallback.
                    if (areaCodeData.countryCode.isNullOrBlank()){
                        initAreaData()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    initAreaData()
                }

            })
        }.onFailure {
            initAreaData()
        }
    }


    /**
     * userType is sent as userTel, while loginTel is only carried into the LoginParamBean and the
     * SMS dialog.
     */
    override fun getBindingTelSMSApi(
        loginTel: String,
        loginPassword: String,
        userType: String,
        countryCode: String,
        code: String,
        type: String,
        validateCode: String
    ) {

        mView?.showLoading()
        var params = hashMapOf<String, Any>()
        // recaptcha and the stored smsCodeId are added only when validateCode is non-empty. The
        // first request from dealLoginData passes "", so it carries neither.
        if (validateCode.isNotEmpty()) {
            //校验验证码
            params["recaptcha"] = validateCode
            //设置短信id
            params["smsCodeId"] = SpManager.getSmsCodeId("")
        }
        params["userTel"] = userType
        params["type"] = type
        params["phoneCountryCode"] = countryCode
        params["userPassword"] = loginPassword
        params["code"] = code

        var pellParams = hashMapOf<String, Any>()
        // Only the encrypted JSON string travels, under the single "data" key.
        pellParams["data"] = EncryptUtil.encrypt(GsonUtil.toJson(params), "YOUR_SECRET_KEY_")

        mModel?.getBindingTelSMSApi(pellParams, object : ApiObserver<ForgetPwdVerificationCodeBean>() {
            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(bean: ForgetPwdVerificationCodeBean) {
                mView?.hideLoading()
                // The stored smsCodeId is cleared on every response before branching. Only a
                // V10060 response with an obj stores a new one, which a later retry with a
                // validateCode then sends.
                SpManager.setSmsCodeId("")
                if ("V00000" == bean.resultCode) {
                    if (bean.msgInfo?.isNotEmpty() == true) {
                        ToastUtil.show(bean.msgInfo)
                    }
                    //跳转短信验证码页面
                    VerificationActivity.launch(
                        getContext(),
                        "type_login",
                        "1",
                        LoginParamBean(
                            loginTel,
                            loginPassword,
                            userType,
                            countryCode,
                            code,
                            handleType,
                            nextType,
                        )
                    )
                } else if ("V10060" == bean.resultCode) {
                    if (bean.data?.obj != null) {
                        SpManager.setSmsCodeId(bean.data?.obj?.smsCodeId)
                    }
                    mView?.showSmsCodeDialog(loginTel, userType, countryCode, code, loginPassword)
                } else {
                    ToastUtil.show(bean.msgInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Reuses the stored country when a country number exists and otherwise resolves it from the
     * locale. The name defaults to "Australia" only when the stored number is "61". For example,
     * stored number "44" with no name gives an empty name. The code falls back to "AU"
     * independently of the number.
     */
    override fun getLocalTel() {
        val countryCode = SpManager.getCountryCode("AU")
        val countryNum = SpManager.getLocalCountryNum()
        val countryName = SpManager.getCountryName(if ("61" == countryNum) "Australia" else "")
        if (TextUtils.isEmpty(countryNum)) {
            getAreaCodeApi()
        } else {

            areaCodeData.apply {
                this.countryCode = countryCode
                this.countryNum = countryNum
                this.countryName = countryName
            }
            //区号
            viewModel?.setAreaCode(countryNum)
        }
    }

    /**
     * passkey登录获取参数
     */
    override fun passKeyLoginDataApi(phone: String, email: String) {

        // A phone value also sends areaCodeData's dial code, or "" when null. Phone and email can
        // both be sent if both are non-empty.
        val params = HashMap<String, String>()
        if (phone.isNotEmpty()) {
            params["phone"] = phone
            params["code"] = areaCodeData.countryNum ?: ""
        }
        if (email.isNotEmpty()) {
            params["email"] = email
        }

        mModel?.passKeyLoginDataApi(params, object : ApiObserver<PasskeyLoginData>() {
            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(data: PasskeyLoginData) {
                // A null or empty jsonData leaves the screen unchanged. No loading state is
                // touched on this path.
                if (data.data?.obj?.jsonData != null && data.data?.obj?.jsonData?.isNotEmpty()==true) {
                    mView?.showPasskeyVerify(data.data?.obj?.jsonData ?: "", data.data?.obj?.passKeyId ?: "")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
                mView?.hideLoadingDelayed()
            }
        })

    }

    /**
     * passkey登录
     */
    override fun passkeyLoginApi(userType: String?, challenge: String?, loginJsonResult: String?,passkeyId:String) {

        // Country fields are filled only for phone logins. Null parts of areaCodeData fall back to
        // AU and 61 independently.
        val countryCode = if (nextType == 0) areaCodeData.countryCode ?: "AU" else ""
        val countryNum = if (nextType == 0) areaCodeData.countryNum ?: "61" else ""
        if (nextType == 0) {
            // Phone numbers are checked by length only. With countryNum "86" the number must be
            // exactly 11 characters. Any other country rejects more than 15, so 16 characters fail
            // and 9 pass. Because the elvis operator binds tighter than the comparison, a null
            // number counts as length 0.
            if (TextUtils.isEmpty(userType) ||
                (countryNum == "86" && userType?.length != 11) ||
                (countryNum != "86" && userType?.length ?: 0 > 15)
            ) {
                ToastUtil.show(getContext().getString(R.string.please_enter_the_number))
                return
            }
        } else {
            if (!PasswordValidator.isValidEmail(userType)) {
                ToastUtil.show(getContext().getString(R.string.please_enter_the_correct_mail))
                return
            }
        }
        mView?.showLoading()
        val params = HashMap<String, Any>()
        params["count"] = userType ?: ""
        params["countryCode"] = countryCode
        params["code"] = countryNum
        params["type"] = 17
        params["passKeyId"] = passkeyId
        params["challenge"] = challenge ?: ""
        params["loginJsonResult"] = loginJsonResult ?: ""

        var pellParams = hashMapOf<String, Any>()
        pellParams["data"] = EncryptUtil.encrypt(GsonUtil.toJson(params), "YOUR_SECRET_KEY_")

        // This goes through the same model call as password login, with a challenge, passKeyId and
        // loginJsonResult in place of a password.
        mModel?.pwdLoginApi(pellParams, object : ApiObserver<LoginBean>() {
            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(bean: LoginBean) {
                mView?.hideLoading()
                // An empty password and handleType 0 are passed, so a successful passkey login
                // stores an empty password through saveUserData.
                dealLoginData(bean, userType ?: "", "", "login", 0)
                // hideLoadingDelayed is skipped for V10016 and V10017.
                if (bean.resultCode != "V10017" && bean.resultCode != "V10016") {
                    mView?.hideLoadingDelayed()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
                mView?.hideLoadingDelayed()
            }
        })

    }



    /**
     * token is sent as userPassword. The phone/email validation matches passkeyLoginApi.
     */
    override fun pwdLoginApi(userType: String?, token: String?, recaptcha: String?) {

        val countryCode = if (nextType == 0) areaCodeData.countryCode ?: "AU" else ""
        val countryNum = if (nextType == 0) areaCodeData.countryNum ?: "61" else ""
        if (nextType == 0) {
            if (TextUtils.isEmpty(userType) ||
                (countryNum == "86" && userType?.length != 11) ||
                (countryNum != "86" && userType?.length ?: 0 > 15)
            ) {
                ToastUtil.show(getContext().getString(R.string.please_enter_the_number))
                return
            }
        } else {
            if (!PasswordValidator.isValidEmail(userType)) {
                ToastUtil.show(getContext().getString(R.string.please_enter_the_correct_mail))
                return
            }
        }
        mView?.showLoading()
        var params = HashMap<String, Any>()
        params["count"] = userType ?: ""
        params["userPassword"] = token ?: ""
        params["recaptcha"] = recaptcha ?: ""
        // Country fields are added only in phone mode, so email logins send just the account,
        // password and recaptcha.
        if (nextType == 0) {
            params["countryCode"] = countryCode
            params["code"] = countryNum
        }
        // The Telegram bind sends the account again under userTel or userEmail, plus the Telegram
        // authorization fields when SpManager holds them. Without stored data the bind request
        // goes without those fields. The response is handled with handleType 1 and fromType
        // "telegram_bind".
        if (handleType == 1) {//telegram绑定
            if (nextType == 0) {
                params["userTel"] = userType ?: ""
            } else {
                params["userEmail"] = userType ?: ""
            }
            val bean = SpManager.getTelegramAuthorizeData()
            if (bean != null) {
                params["thirdpartyType"] = "4"
                params["telegramId"] = StringUtils2.orEmpty(bean.id)
                params["first_name"] = StringUtils2.orEmpty(bean.first_name)
                params["last_name"] = StringUtils2.orEmpty(bean.last_name)
                params["auth_date"] = StringUtils2.orEmpty(bean.auth_date)
                params["hash"] = StringUtils2.orEmpty(bean.hash)
                params["username"] = StringUtils2.orEmpty(bean.username)
                params["photo_url"] = StringUtils2.orEmpty(bean.photo_url)
            }

            var pellParams = hashMapOf<String, Any>()
            pellParams["data"] =
                EncryptUtil.encrypt(GsonUtil.toJson(params), "YOUR_SECRET_KEY_")

            mModel?.bindUserApi(pellParams, object : ApiObserver<LoginBean>() {
                override fun onSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(bean: LoginBean) {
                    mView?.hideLoading()
                    dealLoginData(bean, userType ?: "", token ?: "", "telegram_bind", 1)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideLoading()
                }
            })
        } else {
            // Plain login path. The response is handled with handleType 0, which dealLoginData
            // copies back into the field.
            var pellParams = hashMapOf<String, Any>()
            pellParams["data"] =
                EncryptUtil.encrypt(GsonUtil.toJson(params), "YOUR_SECRET_KEY_")

            mModel?.pwdLoginApi(pellParams, object : ApiObserver<LoginBean>() {
                override fun onSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(bean: LoginBean) {
                    mView?.hideLoading()
                    dealLoginData(bean, userType ?: "", token ?: "", "login", 0)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideLoading()
                }
            })
        }


    }
    

    /**
     * 保存用户数据
     */
    override fun saveUserData(
        loginBean: LoginBean,
        userPassword: String
    ) {
        // Copies the response profile into UserManager, together with the password the caller
        // passed. The register flag is 1 only for V10017.
        with(UserManager) {
            setUserTel(loginBean.data?.obj?.userTel)
            setCountryCode(loginBean.data?.obj?.countryCode)
            setCode(loginBean.data?.obj?.code)
            setUserId(loginBean.data?.obj?.userId)
            setRegisterFlag(if (loginBean.resultCode == "V10017") 1 else 0)
            setToken(loginBean.data?.obj?.token)
            setXtoken(loginBean.data?.obj?.xtoken)
            // fastCloseState, fastCloseCopyOrder and orderConfirmation each become "2" when the
            // response value is null or empty.
            setFastCloseState(
                if (TextUtils.isEmpty(loginBean.data?.obj?.fastCloseState)) "2"
                else loginBean.data?.obj?.fastCloseState
            )
            setFastCloseCopyOrder(
                if (TextUtils.isEmpty(loginBean.data?.obj?.fastCloseCopyOrder)) "2"
                else loginBean.data?.obj?.fastCloseCopyOrder
            )
            setOrderConfirmation(
                if (TextUtils.isEmpty(loginBean.data?.obj?.orderConfirmation)) "2"
                else loginBean.data?.obj?.orderConfirmation
            )
            setEmail(loginBean.data?.obj?.email)
            setUserNick(loginBean.data?.obj?.userNick)
            setPic(loginBean.data?.obj?.pic)
            setUserPassword(userPassword)
            // The identity is the dial code followed by the phone number; for example code "61"
            // and userTel "412345678" give "61412345678".
            AnalyticsTracker.getInstance().setUserIdentity("" + loginBean.data?.obj?.code + loginBean.data?.obj?.userTel)
            // Sharing is enabled unless the field is exactly "0", so a missing field counts as
            // enabled.
            SpManager.setScreenshotShareEnable(loginBean.data?.obj?.screenShare != "0")
            // Email logins post an EmailChangedEvent when the returned email is non-blank. Phone
            // logins post a PhoneChangedEvent and also write the phone and country to SpManager.
            // The country name there comes from areaCodeData, not from the response.
            if (nextType == 1) {
                if (!loginBean.data?.obj?.email.isNullOrBlank()) {
                    var emailChangedEvent = EmailChangedEvent()
                    emailChangedEvent.setEmail(loginBean.data?.obj?.email)
                    B70.b().g(emailChangedEvent)
                }
            } else {
                if (!loginBean.data?.obj?.userTel.isNullOrBlank()) {
                    var phoneChangedEvent = PhoneChangedEvent()
                    phoneChangedEvent.setPhone(loginBean.data?.obj?.userTel)
                    B70.b().h(phoneChangedEvent)
                    SpManager.setUserTel(StringUtils2.orEmpty(loginBean.data?.obj?.userTel))
                    SpManager.setCountryCode(StringUtils2.orEmpty(loginBean.data?.obj?.countryCode))
                    SpManager.setCountryNum(StringUtils2.orEmpty(loginBean.data?.obj?.code))
                    SpManager.setCountryName(StringUtils2.orEmpty(areaCodeData.countryName))
                }
            }
            AnalyticsTracker2.trackLogin(
                loginBean.data?.obj?.userTel,
                loginBean.data?.obj?.email,
                loginBean.data?.obj?.emailEventID,
                loginBean.data?.obj?.crmUserId
            )
            Analytics.instance.reset()
        }
    }

    /**
     * Only the reference is replaced. Later in-place writes by getLocalTel, getAreaCodeApi or
     * initAreaData change the caller's object.
     */
    override fun setSelectAreaData(areaCodeData: SelectCountryNumberObjDetail) {
        this.areaCodeData = areaCodeData
    }

    /**
     * Sends a Login_Telegram_Click event whose only property is the given position.
     */
    fun sensorsTrackThirdLogin(position: String) {
        AnalyticsTracker2.trackEvent("Login_Telegram_Click", JSONObject().apply {
            put("position", position)
        })
    }

    override fun telegramGetBotIdApi() {
        mView?.showLoading()
        // mModel is dereferenced with !!, so this must only be called after the model is attached.
        // On V00000 the bot data, possibly null, goes to showTelegramBotId; other results only
        // toast.
        mModel!!.telegramGetBotIdApi(object : ApiObserver<TelegramGetBotBean>() {
            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(bean: TelegramGetBotBean) {
                mView?.hideLoading()
                if ("V00000" == bean.resultCode) {
                    mView?.showTelegramBotId(bean.data?.obj)
                } else {
                    ToastUtil.show(bean.msgInfo)
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView?.hideLoading()
            }

        })
    }

    /**
     * telegram快捷登录
     */
    override fun thirdLoginTelegramApi(validate: String?, userPassword: String?) {
        // Builds the Telegram login request from the stored authorization data. recaptcha and
        // userPassword are added only when non-blank, so a call without them sends just the
        // Telegram fields. The response is handled with an empty account, fromType
        // "telegram_login" and handleType 1.
        var params = hashMapOf<String, Any>()
        val bean = SpManager.getTelegramAuthorizeData()
        if (bean != null) {
            params["thirdpartyType"] = "4"
            params["telegramId"] = StringUtils2.orEmpty(bean.id)
            params["first_name"] = StringUtils2.orEmpty(bean.first_name)
            params["last_name"] = StringUtils2.orEmpty(bean.last_name)
            params["auth_date"] = StringUtils2.orEmpty(bean.auth_date)
            params["hash"] = StringUtils2.orEmpty(bean.hash)
            params["username"] = StringUtils2.orEmpty(bean.username)
            params["photo_url"] = StringUtils2.orEmpty(bean.photo_url)
        }
        if (!validate.isNullOrBlank()) {
            params["recaptcha"] = StringUtils2.orEmpty(validate)
        }
        if (!userPassword.isNullOrBlank()) {
            params["userPassword"] = StringUtils2.orEmpty(userPassword)
        }
        val pellParams = hashMapOf<String, Any>()
        pellParams["data"] = EncryptUtil.encrypt(GsonUtil.toJson(params), "YOUR_SECRET_KEY_")
        mView?.showLoading()
        // Loading is shown only after the parameters are encrypted, so an exception while building
        // them leaves no loading state shown.
        mModel!!.thirdPartyLoginApi(pellParams, object : ApiObserver<LoginBean>() {
            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(bean: LoginBean) {
                mView?.hideLoading()
                dealLoginData(bean, "", StringUtils2.orEmpty(userPassword), "telegram_login", 1)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView?.hideLoading()
            }

        })
    }
}
