/*
 * Builds the requests for the code-verification step of account login, third-party binding,
 * third-party login and two-factor checking. Each request goes through requestNet with a loading
 * dialog, and its result is published on LiveData. The screen must set signUpRequestBean before
 * calling loginNewApi or thirdBindApi, because both take identity and password from it.
 * thirdBindApi and thirdLoginApi also read the authorization data stored by SpManager. The three
 * account calls turn their map into JSON with Gson and encrypt it with AesCipher; the two
 * ViewModel-level LiveData for login and binding are shared, while third-party login and 2FA each
 * have their own.
 */
package com.quavalor.vau.user.twoFactorAuth.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AesCipher
import unnamed.ApiClient
import unnamed.Logger5
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet
import unnamed.stringOrDefault

class TFAVerifyViewModel : BaseViewModel() {
    /**
     * Read on every call to loginNewApi and thirdBindApi. While it is null, every field taken from
     * it is null, except that loginNewApi falls back to "" for the password.
     */
    var signUpRequestBean: SignUpRequestBean? = null
    var smsSendType: String? = null
    /**
     * Both loginNewApi and thirdBindApi post their success response here, so the value alone does
     * not tell which call produced it.
     */
    val verifyResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val thirdPartyVerifyResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val verify2FAResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    var needLoginUrl: String? = null

    /**
     * Phone accounts send country code, country number and mobile. Any other handleType sends the
     * email under "count" and null for both country fields. For example, handleType PHONE with a
     * null countryCode takes UserSession.getDefaultCountryCode().
     */
    fun loginNewApi(code: String?, recaptcha:String = "") {
        val parameters = HashMap<String, Any?>().apply {
            put("countryCode", if (signUpRequestBean?.handleType == LoginHandleType.PHONE) (signUpRequestBean?.countryCode ?: UserSession.getDefaultCountryCode()) else null)
            put("code", if (signUpRequestBean?.handleType == LoginHandleType.PHONE) (signUpRequestBean?.countryNum ?: UserSession.getDefaultCountryNum()) else null)
            put("count", if (signUpRequestBean?.handleType == LoginHandleType.PHONE) signUpRequestBean?.mobile else signUpRequestBean?.email)
            put("userPassword", signUpRequestBean?.pwd ?: "")
            put("recaptcha", "$recaptcha")
            // The key is added only when sendCodeType is set and is not EMAIL, so email and null
            // types leave it out.
            signUpRequestBean?.sendCodeType?.let { if (it != SendCodeType.EMAIL) put("smsSendType", it.value)}
            put("type", "16")
            put("validateCode", code)
        }
        val data = hashMapOf<String, Any>()
        // The JSON text of the whole map is encrypted and sent as the single "data" field, so none
        // of the fields go out in plain form.
        data.put("data", AesCipher.encrypt(GsonUtil.instance.toJson(parameters), "AES_KEY_PLACEHOLDER"))
        requestNet(apiCall = {
            ApiClient.apiService.login(data)
        }, success = {
            verifyResultLiveData.value = it
            Logger5.logApi("loginNew",it)
        }, isShowDialog = true,
        )
    }

    /**
     * Unlike loginNewApi, this sends the password even when it is null. Phone accounts get no
     * default country number, so a missing countryNum stays null.
     */
    fun thirdBindApi(code: String?, recaptcha:String = "") {
        val parameters: HashMap<String, Any?> = hashMapOf<String, Any?>().apply {
            put("userPassword", signUpRequestBean?.pwd)
            put("recaptcha", "$recaptcha")
            put("validateCode", code)
            put("type",  "16")
            if (signUpRequestBean?.handleType == LoginHandleType.PHONE) {
                put("code", signUpRequestBean?.countryNum)
                put("userTel", signUpRequestBean?.mobile)
            } else {
                put("userEmail", signUpRequestBean?.email)
            }
            // Whether the third-party fields are added depends only on stored authorization data
            // being present. When none is stored, the request carries only the account and code
            // fields.
            val telegramAuthorizeData = SpManager.getTelegramAuthorizeData()

            if (telegramAuthorizeData != null) {
                put("thirdpartyType", "4")
                put("telegramId", telegramAuthorizeData.id.stringOrDefault())
                put("first_name", telegramAuthorizeData.first_name.stringOrDefault())
                put("last_name", telegramAuthorizeData.last_name.stringOrDefault())
                put("auth_date", telegramAuthorizeData.auth_date.stringOrDefault())
                put("hash", telegramAuthorizeData.hash.stringOrDefault())
                put("username", telegramAuthorizeData.username.stringOrDefault())
                put("photo_url", telegramAuthorizeData.photo_url.stringOrDefault())
            }
        }

        val data = hashMapOf<String, Any>()
        data.put("data", AesCipher.encrypt(GsonUtil.instance.toJson(parameters), "AES_KEY_PLACEHOLDER"))
        requestNet(apiCall = {
            ApiClient.apiService.bindThirdPartyV2(data)
        }, success = {
            verifyResultLiveData.value = it
        }, isShowDialog = true,
        )
    }

    /**
     * Takes no account identity from signUpRequestBean. It sends only the code, the stored
     * third-party fields and, when given, the recaptcha.
     */
    fun thirdLoginApi(code: String?, recaptcha:String = "") {
        val parameters: HashMap<String, Any?> = hashMapOf<String, Any?>().apply {
            put("validateCode", code.stringOrDefault())
            put("type", "16")
            val telegramAuthorizeData = SpManager.getTelegramAuthorizeData()
            if (telegramAuthorizeData != null) {
                put("thirdpartyType", "4")
                put("telegramId", telegramAuthorizeData.id.stringOrDefault())
                put("first_name", telegramAuthorizeData.first_name.stringOrDefault())
                put("last_name", telegramAuthorizeData.last_name.stringOrDefault())
                put("auth_date", telegramAuthorizeData.auth_date.stringOrDefault())
                put("hash", telegramAuthorizeData.hash.stringOrDefault())
                put("username", telegramAuthorizeData.username.stringOrDefault())
                put("photo_url", telegramAuthorizeData.photo_url.stringOrDefault())
            }
            // A blank recaptcha, including the default "", leaves the key out. The other two calls
            // always send it, even when empty.
            if (recaptcha.isNotBlank()) {
                put("recaptcha", recaptcha.stringOrDefault())
            }

        }

        // Here the ciphertext itself becomes the request body with a JSON media type, instead of
        // being wrapped in a "data" map.
        val jsonBody = AesCipher.encrypt(
            GsonUtil.instance.toJson(parameters),
            "AES_KEY_PLACEHOLDER"
        )
        // 构建请求体（指定JSON类型）
        val requestBody: RequestBody = jsonBody.toRequestBody("application/json".toMediaType())
        requestNet(apiCall = {
            ApiClient.appApiService.loginWithThirdParty(requestBody)
        }, success = {
            thirdPartyVerifyResultLiveData.value = it
            Logger5.logThirdParty(it)
        }, isShowDialog = true,
            )
    }


    /**
     * The caller's pageFrom chooses the type sent with the code and the UserSession auth token.
     */
    fun twoFactorValidateCodeApi(authCode: String?, pageFrom: String?) {

        // Mapping: "change_tfa" gives "1", "withdrawals" gives "3", "kyc_update_email" gives "5",
        // and any other value, null included, gives "4".
        requestNet(apiCall = {
            var authCodeType = when(pageFrom){
                "change_tfa" -> "1"
                "withdrawals" -> "3"
                "kyc_update_email" -> "5"
                else -> "4"
            }
            ApiClient.apiService.validateTwoFactorCode(authCode,UserSession.getAuthToken(),authCodeType)
        },  success = {
            when {
                // A response that is not successful only shows its message.
                // verify2FAResultLiveData is left unchanged, so observers get data only on
                // success.
                !it.isSuccess() -> {
                    ToastHelper.show(it.message())
                }
                else -> {
                    verify2FAResultLiveData.value = it.getData()
                }
            }
        }, isShowDialog = true,
        )
    }
}
