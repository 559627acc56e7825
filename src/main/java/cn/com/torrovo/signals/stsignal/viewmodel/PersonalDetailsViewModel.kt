/*
 * Backs a profile screen: it loads the user's profile, saves the nickname and sign content,
 * uploads an avatar, and handles auth config, signal info, Telegram binding and audit-status
 * requests. Each network method gives ApiRequest.requestNet a lambda that builds the service call
 * and a handler for the result, and sometimes also an error handler. Results reach the UI in one
 * of two ways: LiveData for the profile and the auth config, or sendEvent with DataEvent keys from
 * the companion object for everything else. Most failed results show the server message as a
 * toast. The signContent field is shared state, written both when the profile loads and after a
 * successful update.
 */
package cn.com.torrovo.signals.stsignal.viewmodel

import androidx.lifecycle.LiveData
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.PersonalInfoObj
import cn.com.torrovo.data.profile.AuthConfigObj
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.AnalyticsTracker2
import unnamed.StreamUtils
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData

class PersonalDetailsViewModel : BaseViewModel() {


    /**
     * Holds null until the first successful profile fetch posts a value; profileObjLiveData
     * exposes it read-only.
     */
    private val _profileObjLiveData: MutableLiveData<PersonalInfoObj?> by lazy {
        MutableLiveData(null)
    }

    val profileObjLiveData: LiveData<PersonalInfoObj?>
        get() = _profileObjLiveData

    /**
     * The last sign content known to succeed. It is null until either userformGetUserForumApi or
     * userformUpdateApi succeeds.
     */
    var signContent: String? = null

    /**
     * The pair carries the functionCode that was asked for, so an observer can tell which request
     * the config answers.
     */
    private val _getAuthConfigSuccessLiveData: MutableLiveData<Pair<String?, AuthConfigObj?>> by lazy {
        MutableLiveData(null)
    }

    val getAuthConfigSuccessLiveData: MutableLiveData<Pair<String?, AuthConfigObj?>>
        get() = _getAuthConfigSuccessLiveData

    /**
     * Read from SpManager on every access rather than cached here.
     */
    val uid: String
        get() = SpManager.getUid()

    val isKycAccount: Boolean
        get() = SpManager.isSuperviseNumSpecial()


    var verifiedStatus: String? = null

    /**
     * 接口获取个人信息
     */
    fun userformGetUserForumApi() {
        // On success, the contact fields are stored through setAreaData before the profile is
        // posted, so observers that react to the post already see the stored values.
        ApiRequest.requestNet(this, {
            ApiClient2.getService().userformGetUserForum(UserManager.getLoginToken())
        }, { result ->
            if (result.isSuccess) {
                signContent = result?.data?.obj?.signcontent
                setAreaData(result?.data?.obj)
                _profileObjLiveData.postValue(result?.data?.obj)
            } else {
                // A failed result only shows a toast. The retry event is sent only from the error
                // callback.
                ToastUtil.showToast(result.message())
            }
        }, { error ->
            sendEvent(DataEvent(EVENT_SHOW_RETRY))
        })
    }

    /**
     * 设置国际号缓存数据
     */
    private fun setAreaData(bean: PersonalInfoObj?) {
        // Each field is written only when it is non-blank, so a response that leaves a field out
        // keeps the previously stored value. Email goes only to UserManager, while the three phone
        // fields go to both UserManager and SpManager.
        if (!bean?.email.isNullOrBlank()) {
            UserManager.setEmail(bean?.email)
        }
        if (!bean?.phoneStr.isNullOrBlank()) {
            UserManager.setUserTel(bean?.phoneStr)
            SpManager.setUserTel(StringUtils2.ifNull(bean?.phoneStr))
        }

        if (!bean?.phoneCode.isNullOrBlank()) {
            UserManager.setCountryNum(bean?.phoneCode)
            SpManager.setCountryNum(StringUtils2.ifNull(bean?.phoneCode))
        }

        if (!bean?.phoneCountryCode.isNullOrBlank()) {
            UserManager.setCountryCode(bean?.phoneCountryCode)
            SpManager.setCountryCode(StringUtils2.ifNull(bean?.phoneCountryCode))
        }
    }

    /**
     * 接口更新用户信息
     */
    fun userformUpdateApi(userNick: String? = null, signContent: String? = null) {
        ApiRequest.requestNet(this, {
            val map = hashMapOf<String, Any>()
            map["token"] = UserManager.getLoginToken()
            // userNick is sent only when non-empty, but signcontent is always sent, with null
            // becoming an empty string. For example, userformUpdateApi("Tom") sends token,
            // userNick=Tom and signcontent="", so it also clears the sign content.
            if (!userNick.isNullOrEmpty()) map["userNick"] = userNick
            signContent?.let {
                map["signcontent"] = it
            } ?: map.put("signcontent", "")
            ApiClient2.getService().userformUpdate(map)
        }, { result ->
            if (result.isSuccess) {
                // The nickname event fires only for a non-blank nickname. The sign-content event
                // fires on every success, even when the value is null.
                if (!userNick.isNullOrBlank()) {
                    sendEvent(DataEvent(EVENT_UPDATE_NICKNAME, userNick))
                }
                // The this qualifier separates the property from the parameter of the same name.
                this.signContent = signContent
                sendEvent(DataEvent(EVENT_UPDATE_SIGN_CONTENT, signContent))
            }
        })
    }

    /**
     * 接口更新用户信息
     */
    fun updateAvatarApi(inputStream: InputStream) {
        ApiRequest.requestNet(this, {
            // The whole stream is read into memory. The part is sent under the field "pic" with a
            // file name made unique by the current time in milliseconds, such as
            // Avatar1700000000000.jpg.
            val data = StreamUtils.toByteArray(inputStream)
            val requestUploadFile = data.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull(), 0, data.size
            )
            val part = MultipartBody.Part.createFormData(
                "pic", "Avatar" + System.currentTimeMillis() + ".jpg", requestUploadFile
            )
            val map = hashMapOf<String, Any>()
            map["token"] =UserManager.getLoginToken()
            // The stored nickname is sent alongside the token with the image.
            map["userNick"] =UserManager.getUserNick()
            ApiClient2.getService().updateAvatar(part, map)
        }, { result ->
            ToastUtil.showToast(result.message())
            if (result.isSuccess) {
                // 通知上传成功更新图片
                sendEvent(DataEvent(EVENT_UPDATE_AVATAR, result.data?.obj?.pic))
            }
        }, needLoading = true)
    }

    /**
         * @Description  OTP埋点
         */
    fun sensorsTrack(buttonName: String?, bindType: Int?) {
        val jsonObject = org.json.JSONObject()

        jsonObject.put("button_name", buttonName)

        // A bindType of 0 maps to Bind and 1 maps to Verify. Any other value, including null, maps
        // to Edit.
        val functionName = when (bindType) {
            0 -> "Bind"
            1 -> "Verify"
            else -> "Edit"
        }
        jsonObject.put("function_name", functionName)

        jsonObject.put("current_page_name", "ProfilePage")

        AnalyticsTracker2.track("OTP_Verify_Click", jsonObject)
    }

    /**
     * 获取认证配置
     */
    fun getAuthConfigApi(functionCode: String) {
        val map = hashMapOf<String, Any>()
        map["functionCode"] = functionCode

        ApiRequest.requestNet(this, {
            ApiClient2.getService().getAuthConfig(map)
        }, { result ->
            if (result.isSuccess) {
                // A failure posts nothing, so observers are only notified on success.
                _getAuthConfigSuccessLiveData.postValue(Pair(functionCode, result?.data?.obj))
            } else {
                ToastUtil.showToast(result.message())
            }
        }, needLoading = true)
    }

    /*信号状态*/
    fun getSignalInfoApi() {
        // The first argument is empty when no one is logged in, while the second is always
        // UserManager.getUserId().
        val userId = if (UserManager.isLogin()) UserManager.getUserId() else ""
        ApiRequest.requestNet(this, {
            ApiClient2.getStService().getSignalInfo(userId, UserManager.getUserId())
        }, { result ->
            if (result.isSuccess) {
                sendEvent(DataEvent(EVENT_ST_USER_INFO, result.data))
            } else {
                ToastUtil.showToast(result.message())
            }
        }, { error ->
            sendEvent(DataEvent(EVENT_SHOW_RECONNECT))
        })
    }

    /**
     * 查询telegram botID接口
     */
    fun telegramGetBotIdApi() {
        ApiRequest.requestNet(this, {
            ApiClient2.getService().telegramGetBotId()
        }, { result ->
            if (result.isSuccess) {
                sendEvent(DataEvent(EVENT_TELEGRAM_BOT_ID, result.data?.obj))
            } else {
                ToastUtil.showToast(result.message())
            }
        })
    }

    /**
     * 查询telegram解绑接口
     */
    fun telegramUnbindingApi() {
        ApiRequest.requestNet(this, {
            ApiClient2.getService().telegramUnbinding(UserManager.getLoginToken())
        }, { result ->
            if (result.isSuccess) {
                sendEvent(DataEvent(EVENT_SHOW_TELEGRAM_UNBINDING))
            } else {
                ToastUtil.showToast(result.message())
            }
        })
    }

    /**
     * 查询telegram绑定接口
     */
    fun telegramBindingApi() {
        ApiRequest.requestNet(this, {
            val map = hashMapOf<String, Any>()
            map["token"] = UserManager.getLoginToken()
            // If no Telegram authorize data is stored, the request carries only the token.
            // Otherwise each field is passed through StringUtils2.ifNull before it is sent.
            SpManager.getTelegramAuthorizeData()?.let {
                map["telegramId"] = StringUtils2.ifNull(it.id)
                map["first_name"] = StringUtils2.ifNull(it.first_name)
                map["last_name"] = StringUtils2.ifNull(it.last_name)
                map["auth_date"] = StringUtils2.ifNull(it.auth_date)
                map["hash"] = StringUtils2.ifNull(it.hash)
                map["username"] = StringUtils2.ifNull(it.username)
                map["photo_url"] = StringUtils2.ifNull(it.photo_url)
            }
            ApiClient2.getService().telegramBinding(map)
        }, { result ->
            if (result.isSuccess) {
                sendEvent(DataEvent(EVENT_SHOW_TELEGRAM_BINDING))
            } else {
                ToastUtil.showToast(result.message())
            }
        })
    }

    /**
     * 查询审核状态
     */
    fun getAuditStatus() {
        ApiRequest.requestNet(this, {
            ApiClient2.getService().getAuditStatus(UserManager.getLoginToken())
        }, { result ->
            if (result.isSuccess) {
                // This event key is a plain string, not a companion constant. The error path sends
                // the same key with no payload, so observers must handle a missing value.
                sendEvent(DataEvent("AUDIT_STATUS", result.data?.obj))
            }
        }, { error ->
            sendEvent(DataEvent("AUDIT_STATUS"))
        })
    }
    /**
     * Keys for the DataEvents this view model sends; observers match on these strings.
     */
    companion object {
        const val EVENT_ST_USER_INFO = "EVENT_ST_USER_INFO"
        const val EVENT_SHOW_RETRY = "EVENT_SHOW_RETRY"
        const val EVENT_SHOW_RECONNECT = "EVENT_SHOW_RECONNECT"
        const val EVENT_UPDATE_AVATAR = "EVENT_UPDATE_AVATAR"
        const val EVENT_UPDATE_NICKNAME = "EVENT_UPDATE_NICKNAME"
        const val EVENT_UPDATE_SIGN_CONTENT = "EVENT_UPDATE_SIGN_CONTENT"
        const val EVENT_TELEGRAM_BOT_ID = "EVENT_TELEGRAM_BOT_ID"
        const val EVENT_SHOW_TELEGRAM_UNBINDING = "EVENT_SHOW_TELEGRAM_UNBINDING"
        const val EVENT_SHOW_TELEGRAM_BINDING = "EVENT_SHOW_TELEGRAM_BINDING"
    }

}
