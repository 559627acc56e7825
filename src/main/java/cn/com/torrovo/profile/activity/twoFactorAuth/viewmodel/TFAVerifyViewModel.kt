/*
 * Builds and sends the requests of a second-step verification screen: sending an SMS code, logging
 * in with a code, binding or logging in with stored Telegram authorization data, and validating a
 * two-factor code. The first four methods read inputs from paramLiveData into a map, serialize it
 * with GsonUtil, encrypt it with EncryptUtil and send it as the single "data" field. Callers
 * should set paramLiveData (and smsSendType for SMS) before calling, then observe the matching
 * result LiveData.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.login.SignUpRequestBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.EncryptUtil
import unnamed.LoginParamBean
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull
import androidx.lifecycle.MutableLiveData

class TFAVerifyViewModel : BaseViewModel() {
    /**
     * Login parameters used to build the requests
     */
    val paramLiveData: MutableLiveData<LoginParamBean> by lazy { MutableLiveData() }

    /**
     * Login verification results
     */
    val verifyResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }

    /**
     * SMS sending result
     */
    val getSmsResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }

    /**
     * Carries only the data field of a successful two-factor validation, not the whole response as
     * the other result fields do.
     */
    val verify2FAResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }

    var signUpRequestBean: SignUpRequestBean? = null

    /**
     * Copied into the SMS request as it stands; if still null, the map holds null for this key.
     */
    var smsSendType: String? = null

    /**
     * Each of country code, code and phone number falls back to its UserManager default when
     * paramLiveData has no value or that field is null. The password has no fallback, and an empty
     * recaptcha is still sent.
     */
    fun getTelSmsApi(recaptcha: String = "") {
        val mapTemp = HashMap<String, Any?>()
        mapTemp["phoneCountryCode"] = paramLiveData.value?.countryCode ?: UserManager.defaultCountryCode
        mapTemp["code"] = paramLiveData.value?.code ?: UserManager.defaultCode
        mapTemp["userTel"] = paramLiveData.value?.userTel ?: UserManager.defaultTel
        mapTemp["type"] = "10"
        mapTemp["recaptcha"] = recaptcha
        mapTemp["smsCodeId"] = SpManager.getSmsCodeId("").ifNull()
        mapTemp["smsSendType"] = smsSendType
        mapTemp["userPassword"] = paramLiveData.value?.userPassword
        val mapTemp2 = HashMap<String, Any?>()
        // The server receives only this encrypted JSON string, never the plain map.
        val enString = EncryptUtil.encrypt(GsonUtil.toJson(mapTemp), "ENCRYPTION_KEY_PLACEHOLDER")
        mapTemp2["data"] = enString

        ApiRequest.request(
            this,
            { ApiClient2.service.sendTelSms(mapTemp2) },
            { getSmsResultLiveData.postValue(it) },
            showDialog = true
        )
    }

    /**
     * Type 0 takes the phone path: count is the phone number and country code and code get
     * defaults. Any other type, including no paramLiveData value, sends null for both and the
     * email as count.
     */
    fun loginNewApi(code: String?, recaptcha: String = "") {
        val mapTemp = HashMap<String, Any?>()
        mapTemp["countryCode"] =
            if (paramLiveData.value?.type == 0) paramLiveData.value?.countryCode
                ?: UserManager.defaultCountryCode else null
        mapTemp["code"] = if (paramLiveData.value?.type == 0) paramLiveData.value?.code
            ?: UserManager.defaultCode else null
        mapTemp["count"] = if (paramLiveData.value?.type == 0) paramLiveData.value?.userTel
        else paramLiveData.value?.userEmail
        // Only this builder falls back to UserManager.userPassword when no password is set.
        mapTemp["userPassword"] = paramLiveData.value?.userPassword ?: UserManager.userPassword
        mapTemp["recaptcha"] = recaptcha
        mapTemp["type"] = "16"
        mapTemp["validateCode"] = code
        val mapTemp2 = HashMap<String, Any?>()
        val enString = EncryptUtil.encrypt(GsonUtil.toJson(mapTemp), "ENCRYPTION_KEY_PLACEHOLDER")
        mapTemp2["data"] = enString

        ApiRequest.request(
            this,
            { ApiClient2.service.loginNew(mapTemp2) },
            { verifyResultLiveData.postValue(it) },
            showDialog = true
        )
    }

    /**
     * Sends phone fields for type 0, otherwise the email. Its result shares verifyResultLiveData
     * with loginNewApi and thirdLoginApi, so an observer cannot tell the three apart by channel.
     */
    fun thirdBindApi(code: String?, recaptcha: String = "") {
        val mapTemp = HashMap<String, Any?>()
        mapTemp["userPassword"] = paramLiveData.value?.userPassword
        mapTemp["recaptcha"] = recaptcha
        mapTemp["validateCode"] = code
        mapTemp["type"] = "16"

        if (paramLiveData.value?.type == 0) {
            mapTemp["code"] = paramLiveData.value?.code
            mapTemp["userTel"] = paramLiveData.value?.userTel
        } else {
            mapTemp["userEmail"] = paramLiveData.value?.userEmail
        }

        // attach the stored Telegram authorization data
        SpManager.getTelegramAuthorizeData()?.let {
            // With no stored Telegram data, thirdpartyType and all Telegram fields are left out
            // and only the account fields are sent.
            mapTemp["thirdpartyType"] = "4"
            mapTemp["telegramId"] = it.id.ifNull()
            mapTemp["first_name"] = it.first_name.ifNull()
            mapTemp["last_name"] = it.last_name.ifNull()
            mapTemp["auth_date"] = it.auth_date.ifNull()
            mapTemp["hash"] = it.hash.ifNull()
            mapTemp["username"] = it.username.ifNull()
            mapTemp["photo_url"] = it.photo_url.ifNull()
        }

        val mapTemp2 = HashMap<String, Any?>()
        val enString = EncryptUtil.encrypt(GsonUtil.toJson(mapTemp), "ENCRYPTION_KEY_PLACEHOLDER")
        mapTemp2["data"] = enString

        ApiRequest.request(
            this,
            { ApiClient2.service.thirdBind(mapTemp2) },
            { verifyResultLiveData.postValue(it) },
            showDialog = true
        )
    }

    /**
     * Sends no phone, email or password, only the code and the stored Telegram fields.
     */
    fun thirdLoginApi(code: String?, recaptcha: String = "") {
        val mapTemp = HashMap<String, Any?>()
        mapTemp["validateCode"] = code.ifNull()
        mapTemp["type"] = "16"

        // attach the stored Telegram authorization data
        SpManager.getTelegramAuthorizeData()?.let {
            mapTemp["thirdpartyType"] = "4"
            mapTemp["telegramId"] = it.id.ifNull()
            mapTemp["first_name"] = it.first_name.ifNull()
            mapTemp["last_name"] = it.last_name.ifNull()
            mapTemp["auth_date"] = it.auth_date.ifNull()
            mapTemp["hash"] = it.hash.ifNull()
            mapTemp["username"] = it.username.ifNull()
            mapTemp["photo_url"] = it.photo_url.ifNull()
        }
        // A blank or empty token leaves the recaptcha key out entirely, unlike the other builders,
        // which always send it.
        if (recaptcha.isNotBlank()) {
            mapTemp["recaptcha"] = recaptcha.ifNull()
        }

        val mapTemp2 = HashMap<String, Any?>()
        val enString = EncryptUtil.encrypt(GsonUtil.toJson(mapTemp), "ENCRYPTION_KEY_PLACEHOLDER")
        mapTemp2["data"] = enString

        ApiRequest.request(
            this,
            { ApiClient2.service.thirdLogin(mapTemp2) },
            { verifyResultLiveData.postValue(it) },
            showDialog = true
        )
    }

    fun twoFactorValidateCodeApi(authCode: String?, pageFrom: String?) {
        ApiRequest.request(
            this,
            {
                // Example: "withdrawals" gives type 3, "change_tfa" gives 1, "kyc_update_email"
                // gives 5, and any other value, including null, gives 4.
                val type = when (pageFrom) {
                    "change_tfa" -> {
                        "1"
                    }

                    "withdrawals" -> {
                        "3"
                    }

                    "kyc_update_email" -> {
                        "5"
                    }

                    else -> {
                        "4"
                    }
                }
                // No encrypted body is used here: the code, login token and type go to the service
                // as separate arguments.
                ApiClient2.service.validateTwoFactor(authCode, UserManager.loginToken, type)
            },
            {
                // A failed response shows its message as a toast and posts nothing, so observers
                // never receive failures.
                if (it.isSuccess().not()) {
                    ToastUtil.show(it.message())
                } else {
                    verify2FAResultLiveData.postValue(it.data)
                }
            },
            showDialog = true
        )

    }
}
