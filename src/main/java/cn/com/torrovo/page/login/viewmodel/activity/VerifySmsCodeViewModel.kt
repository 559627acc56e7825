/*
 * Runs the server calls behind SMS-code verification for funds-password, phone-change and
 * login-password flows, all reading the shared signUpRequestBean. Each method builds a parameter
 * map and hands ApiRequest.request a lambda that performs the call and a lambda that handles the
 * result. Four methods serialize the map to JSON with GsonUtil, encrypt it with EncryptUtil and
 * send it as the lone "data" entry; updateUserPhoneApi sends its map as is. A failure shows the
 * server message in a toast; a success either sets one of three LiveData for the screen to observe
 * or posts a "login_error_of_token" DataEvent on EventBus. signUpRequestBean must be set before
 * any call, since a null bean makes every field go out as null.
 */
package cn.com.torrovo.page.login.viewmodel.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.data.event.TokenErrorData
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.login.SignUpRequestBean
import com.quavalor.vau.common.util.GsonUtil

import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.EncryptUtil
import org.greenrobot.eventbus.EventBus
import unnamed.ToastUtil
import unnamed.UserManager

class VerifySmsCodeViewModel : BaseViewModel() {

    /**
     * Input for every request, read through safe calls, so any missing field is sent as a null map
     * value rather than throwing.
     */
    var signUpRequestBean: SignUpRequestBean? = null

    private val _updateUserPhoneSuccessLiveData = MutableLiveData<Boolean>()
    val updateUserPhoneSuccessLiveData: LiveData<Boolean> = _updateUserPhoneSuccessLiveData

    /**
     * Carries the optType string ("1" or "0") that the set-funds-password call used, so the
     * observer knows which flow succeeded.
     */
    private val _asicSetFundsPwdSuccessLiveData = MutableLiveData<String>()
    val asicSetFundsPwdSuccessLiveData: LiveData<String> = _asicSetFundsPwdSuccessLiveData

    private val _asicRefreshFundsPwdSuccessLiveData = MutableLiveData<Boolean>()
    val asicRefreshFundsPwdSuccessLiveData: LiveData<Boolean> = _asicRefreshFundsPwdSuccessLiveData

    /**
     * Sends the same payload as asicSetFundsPwdApi minus optType, and on success sets
     * asicRefreshFundsPwdSuccessLiveData to true instead.
     */
    fun asicForgetFundsPwdApi () {
        val map = hashMapOf<String, Any?>()
        map["userToken"] = UserManager.getUserToken()
        map["code"] = signUpRequestBean?.countryNum
        map["phone"] = signUpRequestBean?.mobile
        map["validateCode"] = signUpRequestBean?.smsCode
        map["fundPwd"] = signUpRequestBean?.fundsPwd
        // The confirmation field reuses fundsPwd, so the two values sent always match.
        map["confirmPwd"] = signUpRequestBean?.fundsPwd
        val hashMap = hashMapOf<String,Any?>()
        // The server receives only this single encrypted "data" field, not the readable keys
        // above.
        hashMap["data"] = EncryptUtil.encrypt(GsonUtil.toJson(map), "YOUR_ENCRYPTION_KEY")
        ApiRequest.request(this,
            {
                ApiClient2.getApiService().asicForgetFundsPwd(hashMap)
            },
            {
                // Both branches toast the server message; only success also updates LiveData.
                if (!it.isSuccess) {
                    ToastUtil.show(it.message())
                } else {
                    //成功页面
                    ToastUtil.show(it.message())
                    _asicRefreshFundsPwdSuccessLiveData.value = true
                }
            }, isShowLoadingDialog = true)
    }

    /**
     * optType：从 '账户 忘记 资金密码页'面而来(from_page_forget_funds_pwd) 为1，其他页面为0
     */
    fun asicSetFundsPwdApi () {
        // Example: fromPage "from_page_forget_funds_pwd" gives "1"; any other value, or a null
        // bean, gives "0".
        val optType = if (signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") "1" else "0"
        val map = hashMapOf<String, Any?>()
        map["userToken"] = UserManager.getUserToken()
        map["optType"] = optType
        map["code"] = signUpRequestBean?.countryNum
        map["phone"] = signUpRequestBean?.mobile
        map["validateCode"] = signUpRequestBean?.smsCode
        map["fundPwd"] = signUpRequestBean?.fundsPwd
        map["confirmPwd"] = signUpRequestBean?.fundsPwd
        val hashMap = hashMapOf<String,Any?>()
        hashMap["data"] = EncryptUtil.encrypt(GsonUtil.toJson(map), "YOUR_ENCRYPTION_KEY")
        ApiRequest.request(this,
            {
                ApiClient2.getApiService().asicSetFundsPwd(hashMap)
            },
            {
                if (!it.isSuccess) {
                    ToastUtil.show(it.message())
                } else {
                    //成功页面
                    ToastUtil.show(it.message())
                    // Posting optType rather than true lets one observer branch on the originating
                    // flow.
                    _asicSetFundsPwdSuccessLiveData.value = optType
                }
            }, isShowLoadingDialog = true)
    }

    /**
     * 账户 更换手机号 验证手机验证码
     */
    fun asicUpdatePhoneApi () {
        val map = hashMapOf<String, Any?>()
        map["userToken"] = UserManager.getUserToken()
        map["phone"] = signUpRequestBean?.mobile
        map["password"] = signUpRequestBean?.pwdValue
        map["validateCode"] = signUpRequestBean?.smsCode
        map["code"] = signUpRequestBean?.countryNum
        map["countryCode"] = signUpRequestBean?.countryCode
        val hashMap = hashMapOf<String,Any?>()
        hashMap["data"] = EncryptUtil.encrypt(GsonUtil.toJson(map), "YOUR_ENCRYPTION_KEY")
        // isShowLoadingDialog is not passed, so ApiRequest's default applies, unlike the
        // funds-password calls.
        ApiRequest.request(this,
            {
                ApiClient2.getApiService().asicUpdatePhone(hashMap)
            },
            {
                if (!it.isSuccess) {
                    ToastUtil.show(it.message())
                } else {
                    //成功页面
                    ToastUtil.show(it.message())
                    // Local storage is written only after server success, so a failed change
                    // leaves the stored phone data untouched; orEmpty stores "" for null fields.
                    SpManager.setUserTel(signUpRequestBean?.mobile.orEmpty())
                    SpManager.setCountryCode(signUpRequestBean?.countryCode.orEmpty())
                    SpManager.setCountryNum(signUpRequestBean?.countryNum.orEmpty())
                    SpManager.setCountryName(signUpRequestBean?.pwd.orEmpty())
                    EventBus.getDefault().post(
                        DataEvent(
                            "login_error_of_token", TokenErrorData(
                                it.data()?.type ?: "4",
                                it.data()?.msg.orEmpty()
                            )
                        )
                    )
                }
            }
        )
    }

    /**
     * 验证手机验证码 修改登录密码
     */
    fun forgetPwdForgetUpPwdApi () {
        val map = hashMapOf<String, Any?>()
        map["userTel"] = signUpRequestBean?.mobile
        map["randStr"] = signUpRequestBean?.smsCode
        map["userNewPassword"] = signUpRequestBean?.pwdValue
        map["userPasswordConfirm"] = signUpRequestBean?.pwdValue
        map["phoneCountryCode"] = signUpRequestBean?.countryCode
        map["code"] = signUpRequestBean?.countryNum
        // Always true for this call, so every request from this method is sent as a password
        // change.
        map["isChangePass"] = true
        val hashMap = hashMapOf<String,Any?>()
        hashMap["data"] = EncryptUtil.encrypt(GsonUtil.toJson(map), "YOUR_ENCRYPTION_KEY")
        ApiRequest.request(this,
            {
                // On success nothing is toasted or stored here; the EventBus post is the only
                // signal.
                ApiClient2.getApiService().forgetPwdForgetUpPwd(hashMap)
            },
            {
                if (!it.isSuccess) {
                    ToastUtil.show(it.message())
                } else {
                    //成功页面
                    EventBus.getDefault().post(
                        DataEvent(
                            "login_error_of_token", TokenErrorData(
                                it.data()?.type ?: "4",
                                it.data()?.msg.orEmpty()
                            )
                        )
                    )
                }
            }
        )
    }

    /**
     * 校验 验证码是否正确
     * @param type
     */
    fun updateUserPhoneApi (type: String) {
        val map = hashMapOf<String, Any?>()
        map["phoneCountryCode"] = signUpRequestBean?.countryCode
        map["code"] = signUpRequestBean?.countryNum
        map["phoneNum"] = signUpRequestBean?.mobile
        map["type"] = type
        // Null when the bean or its sendCodeType is unset.
        map["smsSendType"] = signUpRequestBean?.sendCodeType?.value
        map["validateCode"] = signUpRequestBean?.smsCode
        // The map goes to updateUserPhone directly, without the JSON encryption the other calls
        // use.
        ApiRequest.request(this,
            {
                ApiClient2.getApiService().updateUserPhone(map)
            },
            {
                if (!it.isSuccess) {
                    ToastUtil.show(it.message())
                } else {
                    // Only true is ever posted and failure leaves the value unchanged, so
                    // observers react to success alone.
                    _updateUserPhoneSuccessLiveData.value = true
                }
            },
            isShowLoadingDialog = true
        )
    }

}
