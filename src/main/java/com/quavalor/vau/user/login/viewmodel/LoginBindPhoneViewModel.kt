/*
 * Checks whether the phone number in signUpRequestBean can be used for binding and reports the
 * result to observers. The caller sets signUpRequestBean first. phoneIsUsedApi validates the
 * number locally, posts it as JSON, then routes the response code to phoneIsUsedLiveData, to the
 * guideBindLiveData event, or to a toast. sensorsTrackOtpFlow records the verification-code click,
 * with a scenario taken from the same bean.
 */
package com.quavalor.vau.user.login.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.OTPSensorsButtonName
import com.quavalor.vau.business.user.bean.OTPSensorsScene
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.EventLiveData
import androidx.lifecycle.MutableLiveData
import unnamed.SensorsTracker
import unnamed.StringResolver
import unnamed.ToastHelper
import unnamed.objectOrDefault
import unnamed.requestNet

class LoginBindPhoneViewModel : BaseViewModel() {
    /**
     * First is true when the server reports the number as taken and false on a plain success;
     * second carries the response code.
     */
    private val _phoneIsUsedLiveData = MutableLiveData<Pair<Boolean, String?>>()
    val phoneIsUsedLiveData: LiveData<Pair<Boolean, String?>> = _phoneIsUsedLiveData

    private val _guideBindLiveData = EventLiveData<Unit>()
    val guideBindLiveData: EventLiveData<Unit> = _guideBindLiveData

    var signUpRequestBean: SignUpRequestBean? = null
    /**
     * Rejects a blank number, a country 86 number that is not exactly 11 characters, and any other
     * number longer than 15. For example, "86" with 10 digits fails, and a null country code falls
     * under the 15 limit. On failure it hides the loading indicator and toasts before returning
     * false.
     */
    private fun sendSmsValidateMobile(): Boolean {
        val countryNum = signUpRequestBean?.countryNum
        val mobile = signUpRequestBean?.mobile
        return if (mobile.isNullOrBlank() || (countryNum == "86" && mobile.length != 11) || (countryNum != "86" && mobile.length > 15)) {
            hideLoading()
            ToastHelper.show(StringResolver.resolve(R.string.please_enter_the_correct_phone_number))
            false
        } else {
            true
        }
    }

    fun phoneIsUsedApi() {
        if (!sendSmsValidateMobile()) return
        val map = hashMapOf<String, Any?>()
        map["phoneNum"] = signUpRequestBean?.mobile.objectOrDefault()
        map["phoneCountryCode"] = signUpRequestBean?.countryCode.objectOrDefault()
        //这里不用传字母
        map["code"] = signUpRequestBean?.countryNum.objectOrDefault()
        requestNet({
            val json = GsonUtil.toJson(map)
            val requestBody = json.toRequestBody("application/json".toMediaType())
            ApiClient.appApiService().checkPhoneIsUsed(requestBody)
        }, forceAndroid401 = true, onSuccess = {
            // These codes mean the phone number is already in use
            if (it.code() == "V10028" || it.code() == "V10029") {
                _phoneIsUsedLiveData.value = Pair(true, it.code())
            } else if (it.code() == "V10054") {
                _guideBindLiveData.value = Unit
            } else if (!it.isSuccess) {
                ToastHelper.show(it.message())
            } else {
                _phoneIsUsedLiveData.value = Pair(false, it.code())
            }
        })
    }

    fun sensorsTrackOtpFlow() {
        SensorsTracker.trackWithProperties("OTP_Flow_Click", JSONObject().apply {
            put("button_name", OTPSensorsButtonName.GET_VERIFICATION_CODE.value)
            // Telegram sign-ups are tagged as third-party binding; every other handle type,
            // including a null bean, is tagged as first-time phone binding.
            if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
                put("Scenario", OTPSensorsScene.THIRD_PARTY_BIND.value)
            } else {
                put("Scenario", OTPSensorsScene.BIND_PHONE_FIRST.value)
            }
        }
        )
    }


}
