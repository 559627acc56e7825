/*
 * Sends the password step of sign-up and routes the server's reply to the LiveData that the screen
 * observes. The caller fills signUpRequestBean, and optionally nationalityId, before calling
 * appUserRegisterApi. registerCreateRequestParams merges those fields with values kept in
 * SpManager into one map. That map is turned into JSON, encrypted as a whole, and posted to one of
 * two endpoints chosen by thirdHandleType. Known error codes are checked before the generic
 * success flag, so each one reaches its own LiveData, and only a plain success logs the user in.
 */
package com.quavalor.vau.user.register.viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.EventLiveData
import unnamed.LoginSessionManager
import unnamed.SensorsTracker
import unnamed.ToastHelper
import androidx.lifecycle.MutableLiveData
import unnamed.encrypt
import unnamed.parseIntOrDefault
import unnamed.requestNet
import unnamed.stringOrEmpty

class SignUpPwdViewModel : BaseViewModel() {
    var signUpRequestBean: SignUpRequestBean? = null
    var parentTitleVisible = MutableLiveData<Any?>()
    var nationalityId: String? = null

    private val _phoneExistLiveData = MutableLiveData<Boolean>()
    val phoneExistLiveData: LiveData<Boolean> = _phoneExistLiveData

    private val _showCaptchaLiveData = MutableLiveData<Boolean>()
    val showCaptchaLiveData: LiveData<Boolean> = _showCaptchaLiveData

    private val _guideRegisterLiveData = EventLiveData<Unit>()
    val guideRegisterLiveData: EventLiveData<Unit> = _guideRegisterLiveData

    /**
     * 注册上送 Telegram 授权信息
     */
    private fun registerAddTelegramParams(map: HashMap<String, Any?>) {
        // Adds nothing when no Telegram authorization is stored, so a TELEGRAM sign-up can still
        // go out without these fields.
        SpManager.getTelegramAuthorizeData()?.let { telegramH5Res ->
            map["thirdpartyType"] = "4"
            map["telegramRegistrationInfo"] = mapOf(
                Pair(
                    "telegramId", stringOrEmpty(telegramH5Res.id)
                ),
                Pair(
                    "first_name", stringOrEmpty(telegramH5Res.first_name)
                ),
                Pair(
                    "last_name", stringOrEmpty(telegramH5Res.last_name)
                ),
                Pair(
                    "auth_date", stringOrEmpty(telegramH5Res.auth_date)
                ),
                Pair(
                    "hash", stringOrEmpty(telegramH5Res.hash)
                ),
                Pair(
                    "username", stringOrEmpty(telegramH5Res.username)
                ),
                Pair(
                    "photo_url", stringOrEmpty(telegramH5Res.photo_url)
                ),
            )
        }
    }

    /**
     * Any handleType other than PHONE, including a null bean, takes the email branch. A null bean
     * therefore sends null contact and password values.
     */
    private fun registerCreateRequestParams(googleToken: String? = null): HashMap<String, Any?> {
        val map: HashMap<String, Any?> = hashMapOf()
        if (signUpRequestBean?.handleType == LoginHandleType.PHONE) {
            map["phoneCountryCode"] = signUpRequestBean?.countryCode
            map["phoneCode"] = signUpRequestBean?.countryNum
            map["phoneNumber"] = signUpRequestBean?.mobile
        } else {
            map["email"] = signUpRequestBean?.email
        }
        map["userPassword"] = signUpRequestBean?.pwd
        map["readingProtocol"] = "1" //默认全部勾选
        map["registerSource"] = SpManager.getResourceCodeRegister()
        map["demoRegisterStyle"] = signUpRequestBean?.styleType?.toInt()
        map["inviteCode"] = stringOrEmpty(signUpRequestBean?.referral)

        //是否美国公司 必传字段
        map["usCitizen"] = "false"
        map["country"] = stringOrEmpty(signUpRequestBean?.countryId)
        // recaptcha and smsCodeId are added together, and only for a non-blank token;
        // appUserRegisterApi passes its validate argument in here.
        if (!googleToken.isNullOrBlank()) {
            map["recaptcha"] = googleToken
            map["smsCodeId"] = SpManager.getSmsCodeId()
        }

        // A result of 0 counts as no nationality, so the field is sent only when a non-blank id
        // yields a non-zero number.
        val nid = parseIntOrDefault(nationalityId, 0)
        if (!nationalityId.isNullOrBlank() && nid != 0) {
            map["userNationalityId"] = nid
        }

        //非必传参
        SpManager.getCid("").let { if (it.isNotBlank()) map["cid"] = Base64.encodeToString(it.toByteArray(), Base64.DEFAULT) }
        SpManager.getCxd("").let { if (it.isNotBlank()) map["cxd"] = it }
        SpManager.getLs("").let { if (it.isNotBlank()) map["leadSource"] = it }
        SpManager.getRaf("").let { if (it.isNotBlank()) map["refereeEmail"] = it }
        SpManager.getCp("").let { if (it.isNotBlank()) map["cp"] = it }
        SpManager.getAgentAccountNum("").let {
            if (it.isNotBlank()) map["agentAccountNum"] = it
        }

        // The Telegram block is added last and only for TELEGRAM, the same case that picks
        // registerGold below.
        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            registerAddTelegramParams(map)
        }

        return map
    }

    fun appUserRegisterApi(validate: String? = null) {
        val map = registerCreateRequestParams(validate)

        //加密传参
        val json = GsonUtil.toJson(map)
        // The full JSON is encrypted, so the server gets ciphertext labelled application/json
        // rather than readable fields.
        val jsonEncrypt = json.encrypt("YOUR_AES_KEY")
        val body = jsonEncrypt.toRequestBody("application/json".toMediaType())
        requestNet(
            api = {
                if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
                    ApiClient.appService.registerGold(body)
                } else {
                    ApiClient.appService.registerGoldUser(body)
                }
            },
            isShowLoading = true,
            onSuccess = { resp ->
                when {
                    // The branches are tried in order, so these codes win over isSuccess. The
                    // first code is ignored for EMAIL sign-ups and falls through to the later
                    // branches.
                    signUpRequestBean?.handleType != LoginHandleType.EMAIL && resp.code() == "1010100025" -> {
                        //该手机号已注册
                        _phoneExistLiveData.value = true
                    }
                    resp.code() == "1010100028" -> {
                        //验证码校验失败
                        _showCaptchaLiveData.value = true
                    }
                    resp.code() == "1010100077" -> {
                        //所在国家或地区暂时无法注册，引导注册
                        _guideRegisterLiveData.value = Unit
                    }
                    !resp.isSuccess() -> {
                        ToastHelper.show(resp.message())
                    }
                    else -> {
                        // On success the session is started from the response data and the bean,
                        // the stored fix code is reset, and only then is success signalled.
                        LoginSessionManager.login(false,resp.data(), signUpRequestBean)
                        SpManager.saveFixCode("", 0)
                        _signUpSuccessLiveData.value = true
                    }
                }
            }
        )
    }


    /**
     * Declared below its use, but it is set up during construction, before any network callback
     * can run.
     */
    private val _signUpSuccessLiveData = MutableLiveData<Boolean>()
    val signUpSuccessLiveData: LiveData<Boolean> = _signUpSuccessLiveData

    //region 埋点
    fun sensorButtonClick(buttonName: String) {
        val properties = JSONObject().apply {
            put("button_name", buttonName)
        }
        // Each click is logged under one event name, with the button named in button_name.
        SensorsTracker.trackWithProperties("SignUpPage_Click", properties)
    }

    fun sensorSignUpPageView() {
        SensorsTracker.trackDefault("SignUpPage_View")
    }
    //endregion

    fun sensorsTrackClick(){
        SensorsTracker.trackWithProperties("RegisterPage_Click", JSONObject().apply {
            // A null bean or any non-EMAIL type is reported as Mobile.
            put("register_method", if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) "Email" else "Mobile")
            put("button_name", "Sign Up")
        })
    }

}
