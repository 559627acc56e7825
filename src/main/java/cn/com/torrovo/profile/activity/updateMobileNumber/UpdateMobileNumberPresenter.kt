/*
 * Builds and sends the two network requests of the update-mobile screen and turns their results
 * into view calls. The binding request encrypts its parameters and branches on the result code to
 * open verification, ask for a captcha or show a message. The restriction request sends plain
 * parameters and only passes a message to the view. telCode, countryCode and smsSendType are
 * written by the activity before requests and read here when parameters are built.
 */
package cn.com.torrovo.profile.activity.updateMobileNumber

import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.DataObjStringBean
import cn.com.torrovo.data.account.ForgetPwdVerificationCodeBean
import com.quavalor.vau.common.util.GsonUtil
import java.util.HashMap
import unnamed.AreaCodeConfig
import cn.com.torrovo.common.base.rx.BaseObserver
import unnamed.EncryptUtil
import unnamed.RxSubscription
import unnamed.ToastUtil
import unnamed.UpdateMobileNumberView
import unnamed.UserDataUtil

class UpdateMobileNumberPresenter : UpdateMobileNumberContract.Presenter() {

    /**
     * These defaults apply only until the activity's initData overwrites them from stored user
     * data.
     */
    var telCode = AreaCodeConfig.defaultTelCode()
    var countryCode: String? = "AU"
    val countryName: String? = ""
    // 验证码类型
    var smsSendType = "1"

    override fun getBindingTelSMSApi(
        userTel: String,
        userPassword: String,
        type: String,
        validateCode: String
    ) {
        // A non-empty validateCode adds the captcha token and the smsCodeId stored by an earlier
        // V10060 answer. A null countryCode or telCode is sent as an empty string.
        val params = HashMap<String, Any?>().apply {
            if (validateCode.isNotEmpty()) {
                this["recaptcha"] = validateCode
                this["smsCodeId"] = SpManager.getSmsCodeId("")
            }
            this["userTel"] = userTel
            this["userPassword"] = userPassword
            this["type"] = type
            this["phoneCountryCode"] = countryCode ?: ""
            this["smsSendType"] = smsSendType
            this["code"] = telCode ?: ""
        }
        // The whole parameter map is serialized to JSON and encrypted, and only that single data
        // field is sent.
        val request = HashMap<String, Any?>().apply {
            this["data"] = EncryptUtil.encrypt(GsonUtil.toJson(params), "YOUR_16_CHAR_KEY")
        }
        (mView as? UpdateMobileNumberView)?.showNetDialog()
        (mModel as? UpdateMobileNumberContract.Model)?.getBindingTelSMSApi(
            request,
            object : BaseObserver {
                override fun onHandleSubscribe(disposable: RxSubscription) {
                    // Registering the subscription with mRxManager places this request among the
                    // presenter's managed subscriptions.
                    mRxManager.add(disposable)
                }

                override fun onHandleSuccess(t: Any) {
                    handleBindingResult(t as ForgetPwdVerificationCodeBean)
                }
            }
        )
    }

    override fun getWithdrawRestrictionMsgApi(type: Int) {
        val params = HashMap<String, Any?>().apply {
            // This request is sent without encryption and without a loading dialog, and the
            // activity asks for it with type 1.
            this["userToken"] = UserDataUtil.loginToken()
            this["type"] = type
        }
        (mModel as? UpdateMobileNumberContract.Model)?.getWithdrawRestrictionMsgApi(
            params, object : BaseObserver {
                override fun onHandleSubscribe(disposable: RxSubscription) {
                    mRxManager.add(disposable)
                }

                override fun onHandleSuccess(t: Any) {
                    handleWithdrawRestrictionResult(t as DataObjStringBean)
                }
            }
        )
    }

    private fun handleWithdrawRestrictionResult(it: DataObjStringBean) {
        // On the 00000000 result, the possibly null obj goes to the view, which ignores null or
        // blank text. Any other result only shows msgInfo as a toast.
        if (it.resultCode == "00000000") {
            (mView as? UpdateMobileNumberView)?.let { view ->
                view.showWithdrawRestrictionMsg(it.data?.obj)
            }
        } else {
            ToastUtil.showToast(it.msgInfo)
        }
    }


    private fun handleBindingResult(item: ForgetPwdVerificationCodeBean) {
        // The stored smsCodeId is cleared on every answer, so a later captcha token is paired only
        // with the id from the latest V10060 response.
        SpManager.setSmsCodeId("")
        (mView as? UpdateMobileNumberView)?.hideNetDialog()
        when (item.resultCode) {
            "V00000" -> {
                ToastUtil.showToast(item.msgInfo)
                (mView as? UpdateMobileNumberView)?.goToVerification()
            }
            "V10060" -> {
                // 需要先通过图形验证码
                if (item.data != null && item.data?.obj != null) {
                    // The id is stored for the retried request, which adds it only when a captcha
                    // token is present.
                    SpManager.setSmsCodeId(item.data?.obj?.smsCodeId)
                }
                (mView as? UpdateMobileNumberView)?.showCaptcha()
            }
            else -> {
                ToastUtil.showToast(item.msgInfo)
            }
        }
    }

}
