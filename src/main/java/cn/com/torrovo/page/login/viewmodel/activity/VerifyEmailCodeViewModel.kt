/*
 * Sends an email-binding request built from signUpRequestBean, with the password encrypted and the
 * caller's type passed through. For type "28" the request also carries the original email's txId
 * and code and the MFA code, and a success shows the server message. On success a non-blank
 * emailEventID is saved to SpManager and updateUserEmailSuccessLiveData gets true. A server
 * rejection shows a toast, while a request error goes to MessageUtil.
 */
package cn.com.torrovo.page.login.viewmodel.activity

import androidx.lifecycle.LiveData
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.user.loginBind.bean.EmailBindObj
import cn.com.torrovo.page.login.SignUpRequestBean
import unnamed.ApiClient2
import unnamed.apiRequest
import unnamed.EncryptUtil
import unnamed.MessageUtil
import androidx.lifecycle.MutableLiveData
import unnamed.ToastUtil

class VerifyEmailCodeViewModel : BaseViewModel() {

    var signUpRequestBean: SignUpRequestBean? = null

    private val _updateUserEmailSuccessLiveData = MutableLiveData<Boolean>()
    val updateUserEmailSuccessLiveData: LiveData<Boolean> = _updateUserEmailSuccessLiveData

    /**
     * 更新账户邮箱接口。
     * */
    fun updateUserEmailApi(type: String) {
        val map = HashMap<String, Any?>()
        map["email"] = signUpRequestBean?.email
        map["txId"] = signUpRequestBean?.txId
        // Only the password is encrypted; the other fields are sent as stored in the bean.
        map["password"] = EncryptUtil.encrypt(signUpRequestBean?.pwdValue, "ENCRYPT_KEY_PLACEHOLDER")
        map["code"] = signUpRequestBean?.smsCode
        map["type"] = type

        // Only type "28" adds the original-email verification and MFA fields; any other type sends
        // the base five fields.
        if (type == "28") { //修改邮箱
            map["originalEmailTxId"] = signUpRequestBean?.oldTxId
            map["originalEmailCode"] = signUpRequestBean?.oldEmailCode
            map["mfaCode"] = signUpRequestBean?.tfaCode
        }

        apiRequest<EmailBindObj>(
            { ApiClient2.getApiService().updateUserEmail(map) },
            { resultBean ->
                if (resultBean.isSuccess()) {
                    // A missing or blank emailEventID leaves any previously stored id unchanged.
                    resultBean.data()?.emailEventID?.takeIf { it.isNotBlank() }?.let { emailEventID ->
                        SpManager.setSensorsDataEmailEventId(emailEventID)
                    }
                    if (type == "28") { // 修改邮箱时
                        ToastUtil.show(resultBean.message())
                    }
                    _updateUserEmailSuccessLiveData.value = true
                } else {
                    ToastUtil.show(resultBean.message())
                }
            },
            errorCall = {
                MessageUtil.show(it.message)
            },
            isShowLoading = true
        )
    }
}
