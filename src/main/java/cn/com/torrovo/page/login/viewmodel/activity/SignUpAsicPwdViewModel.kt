/*
 * Runs the final sign-up step: it checks the phone and email, builds a parameter map from
 * signUpRequestBean plus attribution values stored in SpManager, encrypts it as JSON and posts it
 * to the register or registerByTelegram endpoint. A successful reply goes to saveData, which
 * writes the session into UserManager and SpManager, posts change events and analytics, then calls
 * tradeAccountLogin for a second request. Only when that second request succeeds does
 * signUpSuccessLiveData get true. If it fails, the stored user is cleared. signUpRequestBean must
 * be set before registerAccountApi is called.
 */
package cn.com.torrovo.page.login.viewmodel.activity

import android.util.Base64
import androidx.lifecycle.LiveData
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.user.loginPwd.bean.LoginDataBean
import cn.com.torrovo.data.account.LoginObjBean
import cn.com.torrovo.data.init.TradeAccountLoginBean
import cn.com.torrovo.page.login.LoginHandleType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import com.quavalor.vau.common.util.GsonUtil
import com.google.gson.JsonObject
import kotlin.text.Charsets
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.ApiClient2
import unnamed.apiRequest
import unnamed.Analytics
import unnamed.EmailChangedEvent
import unnamed.EncryptUtil
import unnamed.EventBus
import androidx.lifecycle.MutableLiveData
import unnamed.PasswordValidator
import unnamed.PhoneChangedEvent
import unnamed.StringResolver
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.orDefault

class SignUpAsicPwdViewModel : BaseViewModel() {

    /**
     * Must be assigned by the caller before registerAccountApi; every read uses safe calls, so a
     * null bean gives null or default entries instead of a crash.
     */
    var signUpRequestBean: SignUpRequestBean? = null

    private val _emailIsExistLiveData = MutableLiveData<String>()
    /**
     * Receives the entered email when the server answers with code "V10023"; loading is hidden
     * first.
     */
    val emailIsExistLiveData: LiveData<String> = _emailIsExistLiveData

    private val _signUpSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true only after both registration and the trade-account login succeed.
     */
    val signUpSuccessLiveData: LiveData<Boolean> = _signUpSuccessLiveData

    /**
     * 电报注册时需要添加参数
     * */
    private fun registerAddTelegramParams(requestBodyMap: HashMap<String, Any?>) {
        // randStr carries the SMS code and is written on the Telegram path even when no Telegram
        // authorize data is stored.
        requestBodyMap["randStr"] = signUpRequestBean?.smsCode //验证码
        val telegramData = SpManager.getTelegramAuthorizeData()
        telegramData?.let {
            // The Telegram fields are added only when SpManager holds authorize data; each missing
            // field becomes its orDefault() value.
            requestBodyMap["thirdpartyType"] = "4"
            requestBodyMap["telegramId"] = it.id.orDefault()
            requestBodyMap["first_name"] = it.first_name.orDefault()
            requestBodyMap["last_name"] = it.last_name.orDefault()
            requestBodyMap["auth_date"] = it.auth_date.orDefault()
            requestBodyMap["hash"] = it.hash.orDefault()
            requestBodyMap["username"] = it.username.orDefault()
            requestBodyMap["photo_url"] = it.photo_url.orDefault()
        }
    }

    /**
     * 创建注册接口的参数
     * */
    private fun registerCreateRequestParams(firstName: String, lastName: String, email: String): HashMap<String, Any?> {
        //创建请求体
        val requestBodyMap = HashMap<String, Any?>()
        requestBodyMap["phoneCountryCode"] = signUpRequestBean?.countryCode
        // The country number is sent under "code", separately from phoneCountryCode.
        requestBodyMap["code"] = signUpRequestBean?.countryNum
        requestBodyMap["userTel"] = signUpRequestBean?.mobile
        requestBodyMap["userPassword"] = signUpRequestBean?.pwdValue
        requestBodyMap["readingProtocol"] = "1"
        val spManager = SpManager
        requestBodyMap["registerSource"] = spManager.getRegisterSource()
        requestBodyMap["demoRegisterStyle"] = signUpRequestBean?.styleType
        requestBodyMap["inviteCode"] = signUpRequestBean?.referral.orDefault()
        requestBodyMap["usCitizen"] = "false"
        requestBodyMap["country"] = signUpRequestBean?.countryId.orDefault()
        requestBodyMap["email"] = email
        requestBodyMap["firstName"] = firstName
        requestBodyMap["lastName"] = lastName

        // Each optional stored value is read with an empty default and added only when not blank,
        // so empty values are never sent for these keys; cid alone is Base64-encoded from its
        // UTF-8 bytes.
        val cid = spManager.getCid("")
        if (cid.isNotBlank()) {
            requestBodyMap["cid"] = Base64.encodeToString(cid.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        }
        val cxd = spManager.getCxd("")
        if (cxd.isNotBlank()) {
            requestBodyMap["cxd"] = cxd
        }
        val leadSource = spManager.getLs("")
        if (leadSource.isNotBlank()) {
            requestBodyMap["leadSource"] = leadSource
        }
        val raf = spManager.getRaf("")
        if (raf.isNotBlank()) {
            // The stored raf value is sent under the key refereeEmail.
            requestBodyMap["refereeEmail"] = raf
        }
        val cp = spManager.getCp("")
        if (cp.isNotBlank()) {
            requestBodyMap["cp"] = cp
        }
        val agentAccountNum = spManager.getAgentAccountNum("")
        if (agentAccountNum.isNotBlank()) {
            requestBodyMap["agentAccountNum"] = agentAccountNum
        }

        //电报注册时需要添加参数
        if (ThirdHandleType.TELEGRAM == (signUpRequestBean?.thirdHandleType)) {
            registerAddTelegramParams(requestBodyMap)
        }
        return requestBodyMap
    }

    /**
     * 验证注册输入的数据
     *
     * return; true-验证通过
     * */
    private fun registerValidateInput(email: String): Boolean {
        val mobile = signUpRequestBean?.mobile
        // A missing country number falls back to "61", which is then checked by the non-"86" rule.
        val countryNum = signUpRequestBean?.countryNum.orDefault("61")

        // Example: with countryNum "86" a 10-character mobile is rejected because exactly 11 are
        // required; with any other code a 10-character mobile passes, since only lengths over 15
        // fail. Length counts characters, not digits.
        if (mobile.isNullOrBlank() || (countryNum == "86" && mobile.length != 11) || (countryNum != "86" && mobile.length > 15)) {
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_number))
            return false
        }

        // The email is checked only after the phone passes, so at most one toast is shown.
        if (!PasswordValidator.isValidEmail(email)) {
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_correct_mail))
            return false
        }
        return true
    }

    /**
     * 保存用户信息
     * */
    private fun saveData(obj: LoginObjBean?) {
        // A null obj leaves every value derived from it null or at its default.
        val accountUser = obj?.accountMN

        //保存用户数据
        val m = UserManager
        m.setAccountCd(accountUser?.acountCd.orDefault())
        m.setUserId(obj?.userId)
        m.setLoginType(1)
        m.setUserType("3")
        m.setAccessToken(obj?.token)
        m.setXtoken(obj?.xtoken)

        // The phone and password come from the local bean, not from the server reply.
        m.setUserTel(signUpRequestBean?.mobile)
        m.setPassword(signUpRequestBean?.pwdValue)
        m.setUserNick(obj?.userNick)
        m.setPic(obj?.pic)

        m.setAccountServer(accountUser?.accountServer)
        m.setCurrencyType(accountUser?.currencyType)
        m.setAccountType(accountUser?.accountType)
        m.setPlatform(accountUser?.platform)
        m.setAccountCategory("2")
        m.setAccountStyle("2")
        m.setAccountKind("2")

        m.setPhoneCountryCode(signUpRequestBean?.countryCode)
        m.setPhoneCountryNum(signUpRequestBean?.countryNum)

        m.setTradeFlag("0")
        m.setSource("3")

        val sp = SpManager
        // The regulator value falls back to "0" when absent.
        sp.setSuperviseNum(obj?.regulator.orDefault("0"))
        // The EMAIL path posts a plain EmailChangedEvent. The phone path posts its event sticky
        // and also copies the phone and country data into SpManager.
        if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) { //邮箱登录
            val email = obj?.email
            if (!email.isNullOrBlank()) {
                val iC = EmailChangedEvent()
                iC.setEmail(email.orDefault())
                EventBus.getDefault().post(iC)
            }

        } else { //手机登录
            val phone = obj?.userTel
            if (!phone.isNullOrBlank()) {
                val wc = PhoneChangedEvent()
                wc.setPhone(phone.orDefault())
                EventBus.getDefault().postSticky(wc)
            }
            //sp增加userTel
            sp.setUserTel(signUpRequestBean?.mobile.orDefault())
            sp.setCountryCode(signUpRequestBean?.countryCode.orDefault())
            sp.setCountryNum(signUpRequestBean?.countryNum.orDefault())
            sp.setCountryName(signUpRequestBean?.pwd.orDefault())
        }

        AnalyticsTracker2.setCrmUserId(obj?.crmUserId)

        //注册成功事件
        AnalyticsTracker.trackEvent("demo_register_success")
        AnalyticsTracker.trackEvent("demo_register_success_tROAS")

        Analytics.onRegisterSuccess()
        //登录账户
        tradeAccountLogin(accountUser?.acountCd.orDefault())
    }

    /**
     * 登录交易账户
     * */
    private fun tradeAccountLogin(account: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("login", account)
        jsonObject.addProperty("serverId", UserManager.getServerId())
        jsonObject.addProperty("token", UserManager.getToken())
        jsonObject.addProperty("accountType", UserManager.getAccountType())
        val data = JsonObject()
        // The inner object is turned into a string and wrapped as the "data" property, so the body
        // is double-encoded JSON: {"data":"{\"login\":...}"}.
        data.addProperty("data", jsonObject.toString())
        val requestData = data.toString()
        val body = requestData.toRequestBody("application/json".toMediaTypeOrNull())

        apiRequest<TradeAccountLoginBean.Data>(
            { ApiClient2.getJsonApiService().tradeAccountLogin(body) },
            { resultBean ->
                if (resultBean.isSuccess()) {
                    val m = UserManager
                    // The token from the trade login replaces the stored token.
                    m.setToken(resultBean.getData()?.token)
                    // The Firebase user id is the account code joined directly to the xtoken.
                    AnalyticsTracker.getFirebase().setUserId(m.getAccountCd() + m.getXtoken())
                    org.greenrobot.eventbus.EventBus.getDefault().post("subscribe_topic")
                    org.greenrobot.eventbus.EventBus.getDefault().post("switch_account")

                    //电报登录后，刷新数据
                    if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
                        org.greenrobot.eventbus.EventBus.getDefault().post("refresh_personal_info_data")
                    }

                    // This is the only place that reports sign-up success.
                    _signUpSuccessLiveData.value = true
                } else {
                    ToastUtil.show(resultBean.message())
                    // On a server rejection, and likewise on a request error, the user data
                    // written by saveData is cleared.
                    UserManager.clearUser()
                    Analytics.onRegisterFailed()
                }
            },
            errorCall = {
                UserManager.clearUser()
                Analytics.onRegisterFailed()
            }
        )
    }

    /**
     * 注册接口
     * */
    fun registerAccountApi(firstName: String, lastName: String, email: String) {
        //验证数据
        if (!registerValidateInput(email)) return
        //创建请求体
        val requestBodyMap = registerCreateRequestParams(firstName, lastName, email)

        //提交服务器的参数
        val requestJson = GsonUtil.toJson(requestBodyMap)
        // The whole parameter map is JSON-encoded and encrypted; the server receives only {"data":
        // ciphertext}.
        val res = EncryptUtil.encrypt(requestJson, "ENCRYPT_KEY_PLACEHOLDER")
        val w = HashMap<String, Any>()
        w["data"] = res

        apiRequest<LoginDataBean>(
            {
                // The endpoint is chosen by the same thirdHandleType check that decided whether
                // Telegram parameters were added.
                if (ThirdHandleType.TELEGRAM == signUpRequestBean?.thirdHandleType) {
                    ApiClient2.getApiService().registerByTelegram(w)
                } else {
                    ApiClient2.getApiService().register(w)
                }
            },
            { resultBean ->
                if (resultBean.code() == "V10023") {
                    hideLoading()
                    _emailIsExistLiveData.value = email
                } else {
                    if (resultBean.isSuccess()) {
                        val data = resultBean.data()
                        saveData(data?.obj)
                    } else {
                        // Loading must be hidden by hand here because isAutoDismissLoading is
                        // false.
                        hideLoading()
                        ToastUtil.show(resultBean.message())
                    }
                }
            },
            isShowLoading = true,
            isAutoDismissLoading = false
        )
    }
}
