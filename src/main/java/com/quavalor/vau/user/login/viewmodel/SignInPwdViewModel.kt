/*
 * Backs the password sign-in screen with analytics events, a Telegram bot id request and a passkey
 * login data request. The caller sets signUpRequestBean, which decides whether the passkey request
 * is keyed by email or by phone and which page position the Telegram click reports. Successful
 * responses are published through LiveData for the screen to observe. Failures either toast the
 * server message or, for passkey data, are dropped silently.
 */
package com.quavalor.vau.user.login.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.TelegramGetBotIdObjBean
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.account.data.CheckPassKeyAnd2fa
import org.json.JSONObject
import unnamed.ApiClient
import androidx.lifecycle.MutableLiveData
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.objectOrDefault
import unnamed.requestNet

class SignInPwdViewModel : BaseViewModel() {
    var signUpRequestBean: SignUpRequestBean? = null
    private val _telegramGetBotIdSuccessLiveData = MutableLiveData<TelegramGetBotIdObjBean>()
    val telegramGetBotIdSuccessLiveData: LiveData<TelegramGetBotIdObjBean> =
        _telegramGetBotIdSuccessLiveData

    fun sensorLoginFail() {
        SensorsTracker.trackWithProperties("LogInFailed_View")
    }

    fun sensorLoginFailClick() {
        SensorsTracker.trackWithProperties("LogInFailed_Click")
    }

    fun sensorsTrackLogin(buttonName: String) {
        SensorsTracker.trackWithProperties("LoginPage_Click", JSONObject().apply {
            put("button_name", buttonName)
        })
    }

    fun sensorsTrackThirdLogin() {
        // Any handle type other than EMAIL, or a null bean, is reported as the mobile login page.
        val position =
            if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) "email_login_page" else "mobile_login_page"
        SensorsTracker.trackWithProperties(
            "Login_Telegram_Click",
            JSONObject().apply {
                put("position", position)
            })
    }


    fun telegramGetBotIdApi() {
        // A non-success response shows the server message and leaves the LiveData untouched.
        requestNet({ ApiClient.appApiService().getTelegramBotId() }, onSuccess = {
            if (!it.isSuccess) {
                ToastHelper.show(it.message())
            } else {
                _telegramGetBotIdSuccessLiveData.value = it.data()
            }
        }, forceAndroid401 = true)
    }

    /**
     * Holds the passkey JSON payload first and the passkey id second, both passed through
     * objectOrDefault.
     */
    private val _startPasskeyLoginLiveData = MutableLiveData<Pair<String?, String?>>()
    val startPasskeyLoginLiveData: LiveData<Pair<String?, String?>> = _startPasskeyLoginLiveData

    fun getPasskeyLoginDataApi() {
        val map = hashMapOf<String, Any?>()
        // Email logins send only the email; otherwise the phone and its numeric country code are
        // sent, so a null bean falls into the phone branch.
        if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) {
            map["email"] = signUpRequestBean?.email.objectOrDefault()
        } else {
            map["phone"] = signUpRequestBean?.mobile.objectOrDefault()
            //这里不用传字母
            map["code"] = signUpRequestBean?.countryNum.objectOrDefault()
        }
        requestNet({ ApiClient.apiService().getPasskeyLoginData(map) }, onSuccess = {
            if (it.isSuccess) {
                val data: CheckPassKeyAnd2fa? = it.data()
                val obj = data?.obj
                _startPasskeyLoginLiveData.value = Pair(
                    obj?.jsonData.objectOrDefault(), obj?.passKeyId.objectOrDefault()
                )
            }
        })
    }

}
