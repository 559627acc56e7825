/*
 * Sends the SMS-code-checked requests for several account flows (setting, resetting or recovering
 * a fund password, changing the phone number, resetting the login password) and reports how each
 * one ends. Each request method reads its inputs from signUpRequestBean, which the caller must
 * fill first. It builds a parameter map, adds shared business fields through BusinessIdUtil, turns
 * the map into JSON with Gson, AES-encrypts it and hands the call to requestNet. Results reach the
 * screen through the LiveData pairs below or through a TokenErrorSignal posted to FlowCache, and
 * failures show the server message as a toast.
 */
package com.quavalor.vau.user.register.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AesCipher
import unnamed.ApiClient
import unnamed.AppLiveData
import unnamed.BusinessIdUtil
import unnamed.FlowCache
import unnamed.SensorsTracker
import unnamed.TokenErrorSignal
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.orDefault
import unnamed.requestNet
import unnamed.stringOrDefault

class VerifySmsCodeViewModel : BaseViewModel() {
    /**
     * Holds every input the request methods read. While it is null, each value taken from it
     * becomes null in the parameter map; the request is still sent.
     */
    var signUpRequestBean: SignUpRequestBean? = null
    var needLoginUrl: String? = null


    //修改绑定手机号提交成功
    private val _updateUserPhoneSuccessLiveData = AppLiveData<Boolean>()
    /**
     * Read-only view for observers. Only updateUserPhoneApi sets it, to true, after a successful
     * response.
     */
    val updateUserPhoneSuccessLiveData: LiveData<Boolean> = _updateUserPhoneSuccessLiveData

    //设置或找回资金密码提交成功
    private val _asicSetFundsPwdSuccessLiveData = AppLiveData<String>()
    /**
     * Carries the optType that asicSetFundsPwdApi sent, "1" or "0", so the observer can tell which
     * kind of set succeeded.
     */
    val asicSetFundsPwdSuccessLiveData: LiveData<String> = _asicSetFundsPwdSuccessLiveData

    //找回资金密码,验证成功，重新设置资金密码
    private val _asicRefreshFundsPwdSuccessLiveData = AppLiveData<Boolean>()
    /**
     * Only asicForgetFundsPwdApi sets it, to true, on success.
     */
    val asicRefreshFundsPwdSuccessLiveData: LiveData<Boolean> = _asicRefreshFundsPwdSuccessLiveData

    //忘记资金密码
    fun asicForgetFundsPwdApi() {
        val params = HashMap<String, Any?>()
        params["userToken"] = UserSession.getUserToken()
        params["code"] = signUpRequestBean?.countryNum
        params["phone"] = signUpRequestBean?.mobile
        params["validateCode"] = signUpRequestBean?.smsCode// 验证码
        params["fundPwd"] = signUpRequestBean?.fundsPwd
        // The one stored fundsPwd fills both fundPwd and confirmPwd, so the two values always
        // match.
        params["confirmPwd"] = signUpRequestBean?.fundsPwd
        BusinessIdUtil.putCommonParams(params, signUpRequestBean)
        BusinessIdUtil.putExtraParams(params, signUpRequestBean)

        val dataMap = HashMap<String, Any?>()
        // The whole map is sent encrypted inside a single "data" field. The updatePhone and
        // submitResetPassword calls below instead send the encrypted string as the raw request
        // body.
        val encryptJson = AesCipher.encrypt(GsonUtil.instance.toJson(params), "YOUR_AES_KEY_16B")
        dataMap["data"] = encryptJson
        // The server message is toasted in both branches. Only a success also posts to the
        // LiveData.
        requestNet(block = { ApiClient.apiService.forgetSafePassword(dataMap) },
            success = { dataResult ->
                if (dataResult.isSuccess()) {
                    ToastHelper.show(dataResult.message())
                    _asicRefreshFundsPwdSuccessLiveData.value = true
                } else {
                    ToastHelper.show(dataResult.message())
                }
            }, isShowDialog = true)
    }

    //重置/设置资金密码
    fun asicSetFundsPwdApi() {
        // Example: fromPage "from_page_forget_funds_pwd" gives optType "1". Any other value, or a
        // null bean, gives "0". The same string is posted to asicSetFundsPwdSuccessLiveData on
        // success.
        val from = if (signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") "1" else "0"
        val params = HashMap<String, Any?>()
        params["userToken"] = UserSession.getUserToken()
        params["optType"] = from
        params["code"] = signUpRequestBean?.countryNum
        params["phone"] = signUpRequestBean?.mobile
        params["validateCode"] = signUpRequestBean?.smsCode// 验证码
        params["fundPwd"] = signUpRequestBean?.fundsPwd
        params["confirmPwd"] = signUpRequestBean?.fundsPwd
        BusinessIdUtil.putCommonParams(params, signUpRequestBean)
        BusinessIdUtil.putExtraParams(params, signUpRequestBean)
        val dataMap = HashMap<String, Any?>()
        val encryptJson = AesCipher.encrypt(GsonUtil.instance.toJson(params), "YOUR_AES_KEY_16B")
        dataMap["data"] = encryptJson
        requestNet(block = { ApiClient.apiService.updateFundPassword(dataMap) },
            success = { dataResult ->
                if (dataResult.isSuccess()) {
                    ToastHelper.show(dataResult.message())
                    _asicSetFundsPwdSuccessLiveData.value = from
                } else {
                    ToastHelper.show(dataResult.message())
                }
            }, isShowDialog = true)
    }


    /**
     * 修改电话号码
     */
    fun asicUpdatePhoneApi() {
        val params = HashMap<String, Any?>()
        params["phone"] = signUpRequestBean?.mobile
        params["password"] = signUpRequestBean?.pwd
        params["validateCode"] = signUpRequestBean?.smsCode
        params["code"] = signUpRequestBean?.countryNum
        params["countryCode"] = signUpRequestBean?.countryCode
        BusinessIdUtil.putCommonParams(params, signUpRequestBean)
        BusinessIdUtil.putExtraParams(params, signUpRequestBean)
        // The encrypted JSON string itself becomes the body, typed as application/json.
        val encryptJson = AesCipher.encrypt(GsonUtil.instance.toJson(params), "YOUR_AES_KEY_16B")
        requestNet(block = {
            ApiClient.appApiService.updatePhone(
                encryptJson.toRequestBody(
                    "application/json".toMediaType()
                )
            )
        }, success = { dataResult ->
            if (dataResult.isSuccess()) {
                // On success, the response's type and msg go into a TokenErrorSignal sent through
                // FlowCache; a missing type falls back to "4". Unlike the other requests, no
                // isShowDialog flag is passed here.
                val changeUserInfoData = dataResult.data()
                FlowCache.send(
                    TokenErrorSignal(
                        TokenErrorData(
                            changeUserInfoData?.type.orDefault("4"),
                            changeUserInfoData?.msg.stringOrDefault()
                        )
                    )
                )
            } else {
                ToastHelper.show(dataResult.message())
            }
        })
    }

    /**
     * 忘记密码提交
     */
    fun forgetResetPasswordApi() {
        val params = HashMap<String, Any?>()
        // Only the EMAIL handle type sends email and txId. Every other type, including a null
        // bean, takes the phone branch with userTel, phoneCountryCode and code.
        if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) {
            params["email"] = signUpRequestBean?.email
            params["txId"] = signUpRequestBean?.txId
        } else {
            params["userTel"] = signUpRequestBean?.mobile
            params["phoneCountryCode"] = signUpRequestBean?.countryCode
            params["code"] = signUpRequestBean?.countryNum
        }
        BusinessIdUtil.putCommonParams(params, signUpRequestBean)
        BusinessIdUtil.putExtraParams(params, signUpRequestBean)
        // These keys are written after BusinessIdUtil runs, so they replace any same-named keys it
        // may have added.
        params["randStr"] = signUpRequestBean?.smsCode
        params["userNewPassword"] = signUpRequestBean?.pwd
        params["userPasswordConfirm"] = signUpRequestBean?.pwd
        val encryptJson = AesCipher.encrypt(GsonUtil.instance.toJson(params), "YOUR_AES_KEY_16B")
        // toRequestBody is called without a media type here, so the body carries no content type,
        // unlike the application/json bodies sent to updatePhone.
        requestNet(block = {
            ApiClient.appApiService.submitResetPassword(
                encryptJson.toRequestBody()
            )
        }, success = { dataResult ->
            ToastHelper.show(dataResult.message())
            if (dataResult.isSuccess()) {
                // The toast above shows for both outcomes. Only a success sends the signal, whose
                // type falls back to "2".
                val changeUserInfoData = dataResult.data()
                FlowCache.send(
                    TokenErrorSignal(
                        TokenErrorData(
                            changeUserInfoData?.type.orDefault("2"),
                            changeUserInfoData?.msg.stringOrDefault()
                        )
                    )
                )
            }
        }, isShowDialog = true)
    }


    /**
     * 重置密码
     */
    fun resetPassword() {
        // A phone-only variant of forgetResetPasswordApi that uses the same endpoint. It adds
        // isChangePass and toasts only on failure.
        val params = HashMap<String, Any?>()
        params["userTel"] = signUpRequestBean?.mobile
        params["randStr"] = signUpRequestBean?.smsCode
        params["userNewPassword"] = signUpRequestBean?.pwd
        params["userPasswordConfirm"] = signUpRequestBean?.pwd
        params["phoneCountryCode"] = signUpRequestBean?.countryCode
        BusinessIdUtil.putCommonParams(params, signUpRequestBean)
        BusinessIdUtil.putExtraParams(params, signUpRequestBean)
        params["code"] = signUpRequestBean?.countryNum
        // A Boolean value, so Gson writes it as JSON true rather than a string.
        params["isChangePass"] = true

        val encryptJson = AesCipher.encrypt(GsonUtil.instance.toJson(params), "YOUR_AES_KEY_16B")
        requestNet(block = {
            ApiClient.appApiService.submitResetPassword(
                encryptJson.toRequestBody()
            )
        }, success = { dataResult ->
            if (dataResult.isSuccess()) {
                val changeUserInfoData = dataResult.data()
                FlowCache.send(
                    TokenErrorSignal(
                        TokenErrorData(
                            changeUserInfoData?.type.orDefault("2"),
                            changeUserInfoData?.msg.stringOrDefault()
                        )
                    )
                )
            } else {
                ToastHelper.show(dataResult.message())
            }
        }, isShowDialog = true)
    }

    /**
     * Sends an OTP_Flow_Click event with the pressed button's name and the bean's OTP scenario.
     * stringOrDefault supplies a value when the bean or the scene is null.
     */
    fun sensorsTrackOtpFlow(buttonName: String) {
        val properties = JSONObject()
        properties.put("button_name", buttonName)
        properties.put("Scenario", signUpRequestBean?.otpSensorsScene?.value.stringOrDefault())
        SensorsTracker.trackWithProperties("OTP_Flow_Click", properties)
    }


    /**
     * Sends an OTP_View event that carries only the scenario.
     */
    fun sensorsTrackOtpView() {
        val properties = JSONObject()
        properties.put("Scenario", signUpRequestBean?.otpSensorsScene?.value.stringOrDefault())
        SensorsTracker.trackWithProperties("OTP_View", properties)
    }

    /**
     * The type argument becomes authOptType, and the bean's sendCodeType value becomes
     * smsSendType.
     */
    fun updateUserPhoneApi(type: String) {
        val params = HashMap<String, Any?>()
        params["countryCode"] = signUpRequestBean?.countryCode
        params["code"] = signUpRequestBean?.countryNum
        params["phone"] = signUpRequestBean?.mobile
        params["authOptType"] = type
        params["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        params["validateCode"] = signUpRequestBean?.smsCode
        // 仅这几种操作类型附带业务参数
        if (type == "4" || type == "25" || type == "26") {
            // Example: a type of "4", "25" or "26" adds the business fields. Any other type sends
            // only the six keys set above.
            BusinessIdUtil.putCommonParams(params, signUpRequestBean)
            BusinessIdUtil.putExtraParams(params, signUpRequestBean)
        }
        val encryptJson = AesCipher.encrypt(GsonUtil.instance.toJson(params), "YOUR_AES_KEY_16B")
        requestNet(block = {
            ApiClient.appApiService.updatePhone(
                encryptJson.toRequestBody(
                    "application/json".toMediaType()
                )
            )
        }, success = { dataResult ->
            if (dataResult.isSuccess()) {
                // This is set before the KYC check, so every success notifies observers. Only the
                // UPDATE_PHONE_NEW_KYC type also sends a TokenErrorSignal, whose type falls back
                // to "4".
                _updateUserPhoneSuccessLiveData.value = true
                //如果是kyc验证通过后修改的手机号
                if (signUpRequestBean?.verifySmsCodeType == VerifySmsCodeType.UPDATE_PHONE_NEW_KYC) {
                    val changeUserInfoData = dataResult.data()
                    FlowCache.send(
                        TokenErrorSignal(
                            TokenErrorData(
                                changeUserInfoData?.type.orDefault("4"),
                                changeUserInfoData?.msg.stringOrDefault()
                            )
                        )
                    )
                }

            } else {
                ToastHelper.show(dataResult.message())
            }
        }, isShowDialog = true)
    }


}
