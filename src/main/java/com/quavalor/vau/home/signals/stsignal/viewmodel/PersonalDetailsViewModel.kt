/*
 * Backs a personal details screen by calling profile, avatar, Telegram, verification-config and
 * document-requirement endpoints, then reporting results back to the view. Each public method
 * starts one request through requestNetDefaults and handles the response in its success or failed
 * callback. Results go out through three channels: sendEvent with a DataEvent keyed by a companion
 * constant or literal, the profile and auth-config LiveData, or a toast of the server message.
 * Loading the profile also copies contact fields into UserSession and SpManager, and the last
 * loaded or saved signature is kept in signContent.
 */
package com.quavalor.vau.home.signals.stsignal.viewmodel

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.TelegramGetBotIdObjBean
import com.quavalor.vau.business.edd.bean.EddRequiredDocumentNeedData
import com.quavalor.vau.business.profile.bean.AuthConfigDataBean
import com.quavalor.vau.common.account.data.PersonalInfoObj
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.SensorsTracker
import unnamed.SettableLiveData
import unnamed.StreamUtils
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNetDefaults
import unnamed.stringOrDefault
import java.io.InputStream

@StabilityInferred(parameters = 0)
class PersonalDetailsViewModel : BaseViewModel() {
    /** 认证状态 */
    var verifiedStatus: String? = null

    /** 个性签名 */
    var signContent: String? = null


    /**
     * Starts as null, so observers see null until userformGetUserForumApi first gets a successful
     * response.
     */
    private val _profileObjLiveData: SettableLiveData<PersonalInfoObj?> by lazy { SettableLiveData<PersonalInfoObj?>(null) }
    val profileObjLiveData: LiveData<PersonalInfoObj?>
        get() = _profileObjLiveData

    /**
     * Holds the function code that was requested together with the returned config object, so one
     * observer can serve several getAuthConfigApi calls and tell their results apart.
     */
    private val _getAuthConfigSuccessLiveData: SettableLiveData<Pair<String, Any?>?> by lazy { SettableLiveData<Pair<String, Any?>?>(null) }
    val getAuthConfigSuccessLiveData: SettableLiveData<Pair<String, Any?>?> get() = _getAuthConfigSuccessLiveData


    /**
     * Read from UserSession on every access rather than stored, so it follows any change to the
     * session.
     */
    val uid: String
        get() = UserSession.uid

    /**
     * Each of the four fields is written only when it is non-blank, so a missing or blank value
     * keeps what the session already holds. Email is stored only in UserSession, while phone,
     * phone code and country code are also saved to SpManager.
     */
    private fun setAreaData(bean: PersonalInfoObj?) {
        // 邮箱
        var content = bean?.emailStr
        if (!content.isNullOrBlank()) UserSession.email = content

        // 手机
        content = bean?.phoneStr
        if (!content.isNullOrBlank()) {
            // 手机
            UserSession.phone = content
            SpManager.saveUserTel(stringOrDefault(content))
        }

        // 手机国际区号
        content = bean?.phoneCode
        if (!content.isNullOrBlank()) {
            UserSession.phoneCode = content
            SpManager.saveCountryNum(stringOrDefault(content))
        }

        // 区号
        content = bean?.phoneCountryCode
        if (!content.isNullOrBlank()) {
            UserSession.phoneCountryCode = content
            SpManager.saveCountryCode(stringOrDefault(content))
        }
    }

    fun eddRequiredDocumentNeedApi() {
        // The request body is an empty JSON object. A non-success response still sends the event,
        // with null data, and a failure sends it with no data, so the listener must handle both
        // cases.
        requestNetDefaults<EddRequiredDocumentNeedData>(
            observable = {
                val requestBody = GsonUtil.toJson(mapOf<String, Any>()).toRequestBody("application/json".toMediaType())
                ApiClient.appApiService.getEddRequiredDocumentNeeds(requestBody)
            },
            success = { rsp: ApiResponse<EddRequiredDocumentNeedData> ->
                val bean = if (rsp.isSuccess()){
                    rsp.data()
                } else {
                    null
                }
                sendEvent(DataEvent<Any?>(EVENT_EDD_REQUIRED_DOCUMENT_NEED, bean))
            },
            failed = { _ ->
                sendEvent(DataEvent<Any?>(EVENT_EDD_REQUIRED_DOCUMENT_NEED))
            },
            isSign = true
        )
    }

    /**
     * Success sends the literal "AUDIT_STATUS" key with the data, and failure sends it with no
     * data. A response that is not isSuccess sends nothing.
     */
    fun getAuditStatus() {
        requestNetDefaults(
            observable = { ApiClient.appApiService.getAuditStatus() },
            success = {
                if (it.isSuccess()) sendEvent(DataEvent<Any?>("AUDIT_STATUS", it.data))
            },
            failed = {
                sendEvent(DataEvent<Any?>("AUDIT_STATUS"))
            }
        )
    }

    /**
     * 获取认证配置接口
     */
    fun getAuthConfigApi(functionCode: String) {
        // The function code is sent both as the request parameter and in the posted Pair.
        val params = hashMapOf<String, Any>()
        params["functionCode"] = functionCode
        requestNetDefaults<AuthConfigDataBean>(
            observable = { ApiClient.apiService.getAuthConfig(params) },
            success = { rsp: ApiResponse<AuthConfigDataBean> ->
                if (!rsp.isSuccess()) {
                    // On a non-success response only the message is shown and the LiveData keeps
                    // its previous value.
                    ToastHelper.show(rsp.message())
                    return@requestNetDefaults
                }
                _getAuthConfigSuccessLiveData.value = Pair(functionCode, rsp.data?.obj)
            },
            showLoading = true
        )
    }

    fun isKycAccount(): Boolean {
        return SpManager.isSupervisedTier
    }

    /**
     * 神策埋点
     */
    fun sensorsTrack(buttonName: String?, bindType: Int?) {
        // Worked mapping: bindType 0 gives "Bind", 1 gives "Verify", and null or any other number,
        // such as 2, leaves "Edit". The event name and page name are fixed.
        val properties = JSONObject()
        properties.put("button_name", buttonName)
        var functionName = "Edit"
        if (bindType != null) {
            when (bindType) {
                0 -> {
                    functionName = "Bind"
                }

                1 -> {
                    functionName = "Verify"
                }

                else -> {
                }
            }
        }
        properties.put("function_name", functionName)
        properties.put("current_page_name", "ProfilePage")

        SensorsTracker.trackWithProperties("OTP_Verify_Click", properties)
    }

    /**
     * 绑定
     */
    fun telegramBindingApi() {
        // The params are built inside the observable lambda, so the stored Telegram authorize data
        // is read when the request is made. If none is stored, an empty JSON object is sent.
        requestNetDefaults<Any>(
            observable = {
                val params = hashMapOf<String, String>()
                val url = SpManager.getTelegramAuthorizeData()
                if (url != null) {
                    // Each field goes through stringOrDefault, so null fields from the stored data
                    // do not put nulls in the map.
                    params["telegramId"] = stringOrDefault(url.id)
                    params["first_name"] = stringOrDefault(url.first_name)
                    params["last_name"] = stringOrDefault(url.last_name)
                    params["auth_date"] = stringOrDefault(url.auth_date)
                    params["hash"] = stringOrDefault(url.hash)
                    params["username"] = stringOrDefault(url.username)
                    params["photo_url"] = stringOrDefault(url.photo_url)
                }
                ApiClient.appApiService.bindTelegram(
                    GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
                )
            },
            success = {
                if (!it.isSuccess()) {
                    // A non-success response only shows the server message. The binding event is
                    // sent only on success.
                    ToastHelper.show(it.message())
                    return@requestNetDefaults
                } else {
                    sendEvent(DataEvent<Any?>(EVENT_SHOW_TELEGRAM_BINDING))
                }
            }
        )
    }

    /**
     * 获取tg机器人id
     */
    fun telegramGetBotIdApi() {
        // On success the bot id bean is carried as the event data for the view to use.
        requestNetDefaults<TelegramGetBotIdObjBean>(
            observable = {
                ApiClient.appApiService.getTelegramBotId()
            },
            success = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                    return@requestNetDefaults
                } else {
                    sendEvent(DataEvent<Any?>(EVENT_TELEGRAM_BOT_ID, it.data))
                }
            }
        )
    }

    /**
     * 解绑
     */
    fun telegramUnbindingApi() {
        // As with binding, the unbinding event is sent only on a success response, and otherwise
        // the message is shown.
        requestNetDefaults<Any>(
            observable = {
                ApiClient.appApiService.unbindTelegram()
            },
            success = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                    return@requestNetDefaults
                } else {
                    sendEvent(DataEvent<Any?>(EVENT_SHOW_TELEGRAM_UNBINDING))
                }
            }
        )
    }

    /**
     * The whole stream is read into memory inside the observable lambda, so it is consumed only
     * when the request is built.
     */
    fun updateAvatarApi(inputStream: InputStream) {
        requestNetDefaults<PersonalInfoObj>(
            observable = {
                val bytes = StreamUtils.readBytes(inputStream)
                val imageFile = bytes.toRequestBody("multipart/form-data".toMediaType(), 0, bytes.size)
                val avatar = MultipartBody.Part.createFormData(
                    "avatar",
                    "Avatar${System.currentTimeMillis()}.jpg",
                    imageFile
                )
                val requestBodyMap = hashMapOf<String, Any?>()
                requestBodyMap["token"] = UserSession.token
                requestBodyMap["userNick"] = UserSession.userNick
                ApiClient.appApiService.updateUserForumPart(avatar, requestBodyMap)
            },
            success = {
                ToastHelper.show(it.message())
                if (it.isSuccess()) sendEvent(DataEvent<Any?>(EVENT_UPDATE_AVATAR, it.data?.pic))
            },
            showLoading = true,
        )
    }

    /**
     * On success the fields are set in this order: signContent, then session and stored contact
     * data, then the LiveData. Because the LiveData comes last, its observers see session values
     * that are already updated.
     */
    fun userformGetUserForumApi() {
        requestNetDefaults<PersonalInfoObj>(
            observable = { ApiClient.appApiService.getUserForum() },
            success = {
                if (!it.isSuccess()) {
                    // A non-success response shows the message and leaves the profile LiveData and
                    // signContent unchanged. Only a request failure sends the retry event.
                    ToastHelper.show(it.message())
                    return@requestNetDefaults
                }
                signContent = it.data?.signcontent
                setAreaData(it.data)

                _profileObjLiveData.value = it.data
            },
            failed = { sendEvent(DataEvent<Any?>(EVENT_SHOW_RETRY)) }
        )
    }

    /**
     * Both parameters default to null, so a caller can update one field. The signature is always
     * sent, passed through stringOrDefault, while userNick is added only when it is non-empty.
     */
    fun userformUpdateApi(userNick: String? = null, signContent: String? = null) {
        requestNetDefaults<PersonalInfoObj>(
            observable = {
                val requestBodyMap = hashMapOf<String, RequestBody>()
                requestBodyMap["token"] = stringOrDefault(UserSession.token).toRequestBody("text/plain".toMediaType())
                if (!TextUtils.isEmpty(userNick)){
                    // A whitespace-only nick is still sent here, but the nickname event below
                    // needs it to be non-blank.
                    requestBodyMap["userNick"] = stringOrDefault(userNick).toRequestBody("text/plain".toMediaType())
                }
                requestBodyMap["signcontent"] = stringOrDefault(signContent).toRequestBody("text/plain".toMediaType())
                ApiClient.appApiService.updateUserForum(requestBodyMap)
            },
            success = {
                ToastHelper.show(it.message())
                if (it.isSuccess()) {
                    // 用户名
                    if (userNick != null && userNick.isNotBlank()) sendEvent(DataEvent<Any?>(EVENT_UPDATE_NICKNAME, userNick))
                    // The parameter shadows the property, so this. is needed to store the saved
                    // signature on the view model.
                    this.signContent = signContent
                    sendEvent(DataEvent<Any?>(EVENT_UPDATE_SIGN_CONTENT, signContent))
                }
            },
            showLoading = true,
        )
    }


    /**
     * These are the event keys passed to sendEvent, which listeners compare against to tell one
     * result from another.
     */
    companion object {
        const val EVENT_SHOW_TELEGRAM_BINDING = "EVENT_SHOW_TELEGRAM_BINDING"
        const val EVENT_TELEGRAM_BOT_ID = "EVENT_TELEGRAM_BOT_ID"
        const val EVENT_SHOW_TELEGRAM_UNBINDING = "EVENT_SHOW_TELEGRAM_UNBINDING"
        const val EVENT_UPDATE_AVATAR = "EVENT_UPDATE_AVATAR"
        const val EVENT_SHOW_RECONNECT = "EVENT_SHOW_RECONNECT"
        const val EVENT_SHOW_RETRY = "EVENT_SHOW_RETRY"
        const val EVENT_UPDATE_NICKNAME = "EVENT_UPDATE_NICKNAME"
        const val EVENT_ST_USER_INFO = "EVENT_ST_USER_INFO"
        const val EVENT_UPDATE_SIGN_CONTENT = "EVENT_UPDATE_SIGN_CONTENT"
        const val EVENT_EDD_REQUIRED_DOCUMENT_NEED = "EVENT_EDD_REQUIRED_DOCUMENT_NEED"
    }
}
