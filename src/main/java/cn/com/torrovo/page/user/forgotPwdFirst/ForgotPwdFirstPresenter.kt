/*
 * Drives the first password-reset step: it checks the phone number or email, encrypts the request
 * and asks the model to send a code, then acts on the result code. smsSendType picks the channel
 * ("3" means email, any other value means phone), and areaCodeData supplies the country. initCode
 * fills areaCodeData from stored values, and setSelectAreaData replaces it. A successful reply
 * stores the email txId, or the phone number and country in SpManager, and then calls onCodeSent.
 */
package cn.com.torrovo.page.user.forgotPwdFirst

import android.text.TextUtils
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.ForgetPwdVerificationCodeBean
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiObserver
import unnamed.B70
import io.reactivex.disposables.Disposable
import unnamed.EmailChangedEvent
import unnamed.EncryptUtil
import unnamed.ToastUtil
import unnamed.ifNull

class ForgotPwdFirstPresenter: ForgetPwdFirstContract.Presenter() {

    var smsSendType = "1" //1-手机验证码 3-邮箱验证码

    var isShowEmail: Boolean = false

    /**
     * Null until initCode or setSelectAreaData runs; while it is null, both the request and the
     * saved data fall back to AU and 61.
     */
    var areaCodeData: SelectCountryNumberObjDetail? = null

    var handleType  = 0

    /**
     * Set only from a successful email-mode reply; otherwise it stays empty.
     */
    var txId  = ""

    override fun getVerificationCodeApi(count: String?, validateCode: String) {
        // TextUtils.isEmpty also returns true for null, so count is never null past this point.
        if (TextUtils.isEmpty(count)) {
            return
        }
        var dataMap = hashMapOf<String, Any>()
        dataMap["smsSendType"] = smsSendType
        // When validateCode is given, the smsCodeId saved from an earlier V10060 reply is sent
        // along with it.
        if (validateCode.isNotEmpty()) {
            dataMap["recaptcha"] = validateCode
            dataMap["smsCodeId"] = SpManager.getSmsCodeId("")
        }
        var countryCode = ""
        var countryNum = ""
        if (smsSendType == "3") {
            dataMap["count"] = count ?: ""
        } else {
            countryCode = areaCodeData?.countryCode ?: "AU"
            countryNum = areaCodeData?.countryNum ?: "61"
            // && binds tighter than ||, so with 86 the number must be exactly 11 characters, and
            // with any other country it may have at most 15; for example, 86 with 10 digits shows
            // a toast and sends nothing.
            if (countryNum == "86" && count?.length != 11 || countryNum != "86" && (count?.length ?: 0) > 15) {
                ToastUtil.show(mView?.getContext()?.getString(R.string.please_enter_the_number))
                return
            }
            dataMap["count"] = count ?: ""
            dataMap["countryCode"] = countryCode
            dataMap["code"] = countryNum
        }
        val data = HashMap<String, Any>()
        // The whole map is turned into JSON, encrypted and sent as a single data field.
        data["data"] = EncryptUtil.encrypt(GsonUtil.toJson(dataMap), "YOUR_ENCRYPT_KEY")
        mView?.showLoading()
        mModel?.getVerificationCodeApi(
            data,
            object : ApiObserver() {
                override fun onSubscribe(disposable: Disposable) {
                    mRxManager.add(disposable)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideLoading()
                }

                override fun onNext(bean: Any) {
                    handleVerificationResult(bean as ForgetPwdVerificationCodeBean, count)
                }
            })
    }

    private fun handleVerificationResult(bean: ForgetPwdVerificationCodeBean, count: String?) {
        // Clears any earlier smsCodeId first, so only a V10060 reply leaves one stored for the
        // next request.
        SpManager.setSmsCodeId("")
        mView?.hideLoading()
        if (bean.resultCode == "V10060") {
            mView?.showCodeLimitDialog()
            SpManager.setSmsCodeId(bean.data?.obj?.smsCodeId ?: "")
        } else if (bean.resultCode == "V00000") {
            ToastUtil.show(bean?.msgInfo)
            if (smsSendType == "3") {
                txId = bean.data?.obj?.txId ?: ""
                val event = EmailChangedEvent()
                event.setEmail(count)
                B70.b().g(event)
            } else {
                // Uses the same defaults as the request, so the saved country matches what was
                // sent.
                var countryCode = areaCodeData?.countryCode ?: "AU"
                var countryNum = areaCodeData?.countryNum ?: "61"
                SpManager.setUserTel(count.ifNull())
                SpManager.setCountryCode(countryCode)
                SpManager.setCountryNum(countryNum)
                SpManager.setCountryName(areaCodeData?.countryName.ifNull())
            }
            mView?.onCodeSent()
        } else {
            ToastUtil.show(bean?.msgInfo)
        }
    }

    override fun initCode() {
        var mobileCode = SpManager.getCountryCode("AU")
        var mobileCountryCodeStr = SpManager.getCountryNum("61")
        // The name defaults to Australia only when the stored number is 61.
        var countryName = SpManager.getCountryName(if (mobileCountryCodeStr == "61") "Australia" else "")
        areaCodeData = SelectCountryNumberObjDetail()
        areaCodeData?.countryCode = mobileCode
        areaCodeData?.countryNum = mobileCountryCodeStr
        areaCodeData?.countryName = countryName
    }

    override fun setSelectAreaData(areaCodeData: SelectCountryNumberObjDetail) {
        this.areaCodeData = areaCodeData
    }

}
