/*
 * Runs the final sign-up step. It builds a registration map from signUpRequestBean, stored
 * attribution values and the given names and email, encrypts it with AesCipher and posts it to the
 * user API. signUpRequestBean is read for nearly every field and for the Telegram branch, so it
 * should be set before registerAccountApi is called. On a successful register response,
 * LoginFlow.handleLogin is called with a callback that runs tradeAccountLogin using the returned
 * account code. That second request stores the trade token, finishes login and sets
 * signUpSuccessLiveData to true. Two specific response codes instead push to emailIsExistLiveData
 * or guideRegisterLiveData.
 */
package com.quavalor.vau.user.register.viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.TelegramH5ResBean
import com.quavalor.vau.business.trade.bean.TradeAccountLoginBean
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.common.account.data.LoginObjBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AesCipher
import unnamed.ApiClient5
import unnamed.BusinessIdUtil
import unnamed.EventLiveData
import unnamed.LoginFlow
import unnamed.PushTokenManager
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.dataOrEmpty
import unnamed.requestNetDefaults

class SignUpAsicPwdViewModel : BaseViewModel() {

    /**
     * Holds the email passed to registerAccountApi when the server answers with code 1010100008,
     * and is null until then.
     */
    private val _emailIsExistLiveData = MutableLiveData<String?>()
    val emailIsExistLiveData: LiveData<String?> = _emailIsExistLiveData

    /**
     * Fired with Unit when the register response code is 1010100077.
     */
    private val _guideRegisterLiveData = EventLiveData<Unit>()
    val guideRegisterLiveData: EventLiveData<Unit> = _guideRegisterLiveData

    /**
     * Set to true only after the trade account login succeeds; nothing in this class sets it to
     * false.
     */
    private val _signUpSuccessLiveData = MutableLiveData<Boolean?>()
    val signUpSuccessLiveData: LiveData<Boolean?> = _signUpSuccessLiveData

    /**
     * Sign-up data collected before this step; read by the request builders and passed on to
     * BusinessIdUtil and LoginFlow.
     */
    var signUpRequestBean: SignUpRequestBean? = null


    /**
     * Always adds randStr from the SMS code. When stored Telegram authorization data exists, it
     * also sets thirdpartyType to 4 and nests the Telegram profile fields under
     * telegramRegistrationInfo.
     */
    private fun registerAddTelegramParams(registerBody: HashMap<String, Any?>) {
        registerBody["randStr"] = signUpRequestBean?.smsCode
        val telegramH5ResBean: TelegramH5ResBean? =
            SpManager.getTelegramAuthorizeData()
        if (telegramH5ResBean != null) {
            registerBody["thirdpartyType"] = "4"
            registerBody["telegramRegistrationInfo"] = mapOf(
                "telegramId" to dataOrEmpty(telegramH5ResBean.id),
                "first_name" to dataOrEmpty(telegramH5ResBean.first_name),
                "last_name" to dataOrEmpty(telegramH5ResBean.last_name),
                "auth_date" to dataOrEmpty(telegramH5ResBean.auth_date),
                "hash" to dataOrEmpty(telegramH5ResBean.hash),
                "username" to dataOrEmpty(telegramH5ResBean.username),
                "photo_url" to dataOrEmpty(telegramH5ResBean.photo_url),
            )
        }
    }

    /**
     * Builds the plain register map: phone and password from signUpRequestBean, fixed protocol and
     * usCitizen values, and the given names and email, any of which may be null.
     */
    private fun registerCreateRequestParams(
        firstName: String?, lastName: String?, email: String?,
    ): HashMap<String, Any?> {
        val registerBody = HashMap<String, Any?>()
        registerBody["phoneCountryCode"] = signUpRequestBean?.countryCode
        registerBody["phoneCode"] = signUpRequestBean?.countryNum
        registerBody["phoneNumber"] = signUpRequestBean?.mobile
        registerBody["userPassword"] = signUpRequestBean?.pwd
        registerBody["readingProtocol"] = "1" //用户协议
        registerBody["registerSource"] = SpManager.getResourceCodeRegister()
        registerBody["demoRegisterStyle"] = signUpRequestBean?.styleType
        registerBody["inviteCode"] = dataOrEmpty(signUpRequestBean?.referral) // 邀请码
        registerBody["usCitizen"] = "false"

        registerBody["country"] = dataOrEmpty(signUpRequestBean?.countryId)
        registerBody["email"] = email
        registerBody["firstName"] = firstName
        registerBody["lastName"] = lastName
        // Each stored attribution value is added only when it is non-blank, so an empty store
        // leaves the key out of the body instead of sending an empty string.
        val cid = SpManager.getCid("")
        // Only cid is Base64-encoded, and Base64.DEFAULT ends its output with a newline.
        if (cid.isNotBlank()) registerBody["cid"] =
            Base64.encodeToString(cid.toByteArray(), Base64.DEFAULT)
        val cxd = SpManager.getCxd("")
        if (cxd.isNotBlank()) registerBody["cxd"] = cxd
        val ls = SpManager.getLs("")
        if (ls.isNotBlank()) registerBody["leadSource"] = ls
        val raf = SpManager.getRaf("")
        if (raf.isNotBlank()) registerBody["refereeEmail"] = raf
        val cp = SpManager.getCp("")
        if (cp.isNotBlank()) registerBody["cp"] = cp
        val agentAccountNum = SpManager.getAgentAccountNum("")
        if (agentAccountNum.isNotBlank()) registerBody["agentAccountNum"] = agentAccountNum
        // Telegram fields are added only for the TELEGRAM handle type; the same check later
        // chooses registerUserV2.
        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            registerAddTelegramParams(registerBody)
        }
        return registerBody
    }

    /** 交易账户登录操作 */
    private fun tradeAccountLogin(accountCode: String) {
        // Logs into the trade account using accountCode and the current user token, sending the
        // request to the trade server held by UserSession.
        requestNetDefaults({
            val json = JsonObject()
            json.addProperty("account", accountCode)
            json.addProperty("userToken", UserSession.getUserToken())
            val requestBody =
                json.toString().toRequestBody("application/json".toMediaType())
            ApiClient5.tradeApi().apiTradeAccountLoginApi(
                requestBody, UserSession.getTradeServer()
            )
        }, { response ->
            val data = if (response.isSuccess) {
                response.data
            } else {
                // On a failed response, the user is logged out and push reporting stops; the
                // return then skips storing the token and posting success.
                ToastHelper.show(response.message)
                UserSession.logout()
                PushTokenManager.stopReporting()
                return@requestNetDefaults
            }

            // If data is not a TradeAccountLoginBean.Data, a null trade token is stored, yet login
            // still finishes and success is still posted.
            UserSession.setTradeToken((data as? TradeAccountLoginBean.Data)?.token)
            LoginFlow.finishLogin(true, signUpRequestBean)
            _signUpSuccessLiveData.value = true
        }, { msg ->
            UserSession.logout()
            // A request error runs the same logout and push stop as a failed response; the message
            // is not used here.
            PushTokenManager.stopReporting()
        })
    }

    /** 调用注册的API */
    fun registerAccountApi(
        firstName: String?, lastName: String?, email: String?,
    ) {
        // Order matters: the base map is built first, then BusinessIdUtil adds its parameters, and
        // only then is the whole map serialized and encrypted. Anything added after encryption
        // would not be sent.
        val registerBody = registerCreateRequestParams(firstName, lastName, email = email)
        BusinessIdUtil.fillBaseParams(registerBody, signUpRequestBean)
        BusinessIdUtil.fillExtraParams(registerBody, signUpRequestBean)

        // the register payload is sent encrypted
        val encryptParam = AesCipher.encrypt(
            GsonUtil.toJson(registerBody), "REPLACE_WITH_KEY"
        )
        requestNetDefaults({
            // The encrypted result is run through Gson again to form the JSON request body.
            val json = GsonUtil.toJson(encryptParam)
            val requestBody = json.toRequestBody("application/json".toMediaType())
            //根据这个值来判断是否是telegram注册方式
            if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
                ApiClient5.userApi()
                    .registerUserV2(requestBody)
            } else {
                ApiClient5.userApi().registerUser(requestBody)
            }
        }, { apiResponse ->
            when (apiResponse.code) {
                "1010100008" -> {
                    // Code 1010100008 hides loading and publishes the submitted email instead of
                    // logging in.
                    hideLoading()
                    _emailIsExistLiveData.value = email
                }

                "1010100077" -> {
                    // Code 1010100077 hides loading and fires guideRegisterLiveData.
                    hideLoading()
                    _guideRegisterLiveData.value = Unit
                }

                else -> {
                    // Any other code counts as success only when isSuccess is true, and the data
                    // is cast to LoginObjBean for LoginFlow.
                    if (apiResponse.isSuccess) {
                        LoginFlow.handleLogin(
                            true,
                            apiResponse.data as LoginObjBean?,
                            signUpRequestBean
                        ) {
                            // The callback casts the data again and passes accountMN.acountCd,
                            // wrapped in dataOrEmpty, to the trade login.
                            val data = apiResponse.data as LoginObjBean?
                            tradeAccountLogin(dataOrEmpty(data?.accountMN?.acountCd)) // 交易账户登录操作
                        }
                        // The fix code is saved as an empty string with 0 right after handleLogin
                        // returns, without waiting for the trade login.
                        SpManager.saveFixCode("", 0L)
                    } else {
                        // A failure with any other code hides loading and shows the server
                        // message.
                        hideLoading()
                        ToastHelper.show(apiResponse.message)
                    }
                }
            }
        }, isPointCut = true, isErrorToast = false)
    }

    /**
     * Reports a RegisterPage_Click event with register_method set to Mobile and button_name set to
     * Sign Up; it reads no sign-up state.
     */
    fun sensorsTrackClick() {
        val jsonObject = JSONObject()
        jsonObject.put("register_method", "Mobile")
        jsonObject.put("button_name", "Sign Up")
        SensorsTracker.trackWithProperties("RegisterPage_Click", jsonObject)
    }
}
