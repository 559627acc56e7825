/*
 * Builds the funds-password request bodies from the shared signUpRequestBean for a reset, a
 * first-time set or a change. Each body is serialized to JSON and encrypted with AesCipher into a
 * single "data" field before it is sent. Results reach the activity through two LiveData fields:
 * one signals a reset and the other carries the set/update type. Both paths show the server
 * message in a toast whether or not the call succeeded.
 */
package com.quavalor.vau.user.fundspwd.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.AesCipher
import unnamed.ApiClient5
import unnamed.BusinessIdUtil
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

class SetFundsPwdKycViewModel : BaseViewModel() {

    /**
     * Assigned by the activity; its fields are read when a request is built, so fundsPwd must be
     * set before calling.
     */
    var signUpRequestBean: SignUpRequestBean? = null
    val refreshFundsPwdSuccessLiveData = MutableLiveData<Boolean>()
    val setFundsPwdSuccessLiveData = MutableLiveData<String>()

    /**
     * 忘记资金密码
     */
    fun forgetFundsPwdApi() {
        // Email verification sends email and txId with authOptType "2"; any other sendCodeType is
        // sent as a phone number with its country code and authOptType "1".
        val body: MutableMap<String, Any?> = HashMap()
        body["userToken"] = UserSession.getUserToken()
        if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            body["email"] = signUpRequestBean?.email
            body["txId"] = signUpRequestBean?.txId
            body["authOptType"] = "2"
        } else {
            body["code"] = signUpRequestBean?.countryNum
            body["phone"] = signUpRequestBean?.mobile
            body["authOptType"] = "1"
        }
        body["validateCode"] = signUpRequestBean?.smsCode
        body["fundPwd"] = signUpRequestBean?.fundsPwd
        // fundPwd and confirmPwd carry the same value, because the screen has already checked the
        // confirmation field.
        body["confirmPwd"] = signUpRequestBean?.fundsPwd
        BusinessIdUtil.putCommonParams(body, signUpRequestBean)
        BusinessIdUtil.putExtraParams(body, signUpRequestBean)
        val aesMap = HashMap<String, Any?>()
        // The whole body becomes one encrypted string, so none of its fields are sent as separate
        // plain parameters.
        aesMap["data"] = AesCipher.encrypt(GsonUtil.toJson(body), "YOUR_16_CHAR_KEY")
        requestNetDefaults(
            { ApiClient5.apiService().forgetSafePassword(aesMap) },
            { response ->
                if (!response.isSuccess) {
                    // On failure only a toast is shown and no LiveData is set, so the screen stays
                    // open for another try.
                    ToastHelper.show(response.message())
                } else {
                    ToastHelper.show(response.message())
                    refreshFundsPwdSuccessLiveData.value = true
                }
            },
            isShowDialog = true
        )
    }

    /**
     * 用户设置/更新资金密码
     * @param type “0”设置资金密码“1”修改资金密码
     */
    fun setFundsPwdApi(type: String, oldPwd: String? = null) {
        val body: MutableMap<String, Any?> = HashMap()
        body["userToken"] = UserSession.getUserToken()
        // Type "0" adds the verification fields and "1" adds only the old password; any other
        // value gets neither.
        body["optType"] = type
        if (type == "0") {
            if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                body["email"] = signUpRequestBean?.email
                body["txId"] = signUpRequestBean?.txId
                body["authOptType"] = "2"
            } else {
                body["code"] = signUpRequestBean?.countryNum
                body["phone"] = signUpRequestBean?.mobile
                body["authOptType"] = "1"
            }
            body["validateCode"] = signUpRequestBean?.smsCode
            BusinessIdUtil.putCommonParams(body, signUpRequestBean)
            BusinessIdUtil.putExtraParams(body, signUpRequestBean)
        }
        if (type == "1") {
            // oldPwd defaults to null, so a "1" call that omits it puts null under oldFundPwd.
            body["oldFundPwd"] = oldPwd
        }
        body["fundPwd"] = signUpRequestBean?.fundsPwd
        body["confirmPwd"] = signUpRequestBean?.fundsPwd

        val aesMap = HashMap<String, Any?>()
        aesMap["data"] = AesCipher.encrypt(GsonUtil.toJson(body), "YOUR_16_CHAR_KEY")
        requestNetDefaults(
            { ApiClient5.apiService().updateFundPassword(aesMap) },
            { response ->
                if (!response.isSuccess) {
                    ToastHelper.show(response.message())
                } else {
                    ToastHelper.show(response.message())
                    // Posting the type lets observers tell a set from an update; the KYC screen
                    // acts only on "0".
                    setFundsPwdSuccessLiveData.value = type
                }
            },
            isShowDialog = true
        )
    }

}
