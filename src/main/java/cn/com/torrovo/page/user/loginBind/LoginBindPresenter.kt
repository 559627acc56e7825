/*
 * Drives a phone-binding screen: it holds the chosen country area, checks whether a number is
 * already in use, requests SMS codes, runs a resend countdown and submits the bind request.
 * phoneIsUsedApi either calls getCodeApi at once or after the user confirms a dialog. bindEmailApi
 * checks the number and code, encrypts the request map as JSON and posts it to one of two model
 * endpoints chosen by handleType. On a success code, dealData stores the returned account in
 * UserManager and SpManager, finishes the activity and opens the account manager. The public vars
 * are state that callers set before these requests read them, and each subscription is added to
 * mRxManager.
 */
package cn.com.torrovo.page.user.loginBind

import android.os.Bundle
import android.text.TextUtils
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.account.EmailBindBean
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.data.account.VerificationCodeData
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.EncryptUtil
import org.greenrobot.eventbus.EventBus
import unnamed.FeatureFlags
import unnamed.SendCodeUtil
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.UserManager

class LoginBindPresenter : LoginBindContract.Presenter() {

    /**
     * Selected country; while null, every request method falls back to "AU" and "61". Filled by
     * setSelectAreaData or getLocalAreaInfo, and persisted by dealData.
     */
    var areaCodeData: SelectCountryNumberObjDetail? = null
    /**
     * Built on first access; initSendCodeUtil passes 60 and the listener to setup, and the start
     * and stop methods work on this same instance.
     */
    private val sendCodeUtil by lazy { SendCodeUtil() }
    /**
     * Sent unchanged with both the code request and the phone-in-use check.
     */
    var smsSendType = "1"
    /**
     * email and pwd go into the bind request; dealData also stores email and the password it is
     * given.
     */
    var email: String? = null
    /**
     * A value of 1 picks the third-party bind endpoint with its extra fields and makes dealData
     * post a refresh event; any other value uses bindEmailApi.
     */
    var handleType = 0
    var pwd: String? = null


    override fun setSelectAreaData(areaCodeData: SelectCountryNumberObjDetail) {
        this.areaCodeData = areaCodeData
    }

    override fun getLocalAreaInfo() {
        val countryCode = SpManager.getCountryCode("AU")
        val countryNum = SpManager.getCountryNum("61")
        // The "Australia" default applies only when the stored number is "61". For example, a
        // stored number of "44" with no stored name gives an empty name.
        val countryName = SpManager.getCountryName(if (countryNum == "61") "Australia" else "")

        areaCodeData = SelectCountryNumberObjDetail().apply {
            this.countryCode = countryCode
            this.countryNum = countryNum
            this.countryName = countryName
        }

        // Called only after areaCodeData is filled, so the view can read it.
        mView?.showLocalAreaInfo()
    }

    override fun getCodeApi(mobile: String?, validateCode: String) {
        val countryCode = areaCodeData?.countryCode ?: "AU"
        val countryNum = areaCodeData?.countryNum ?: "61"

        // Number rule: it must not be empty; for "86" it must be exactly 11 characters; otherwise
        // at most 15. For example, "86" with 10 digits fails, and "61" with 16 digits fails.
        if (!TextUtils.isEmpty(mobile) && !(countryNum == "86" && mobile?.length != 11) &&
            (countryNum == "86" || (mobile?.length ?: 0) <= 15)
        ) {
            val loginMap = hashMapOf<String, Any>()

            // recaptcha and the stored smsCodeId are sent only with a non-empty validateCode;
            // phoneIsUsedApi always passes "", so those requests omit both.
            if (validateCode.isNotEmpty()) {
                loginMap["recaptcha"] = validateCode
                loginMap["smsCodeId"] = SpManager.getSmsCodeId("")
            }

            loginMap["userTel"] = mobile ?: ""
            loginMap["phoneCountryCode"] = countryCode
            loginMap["code"] = countryNum
            loginMap["isConfirm"] = true
            loginMap["smsSendType"] = smsSendType

            mView?.showLoading()
            mModel?.getCodeApi(loginMap, object : ApiObserver() {
                override fun onSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(t: Any) {
                    handleCodeResult(t as VerificationCodeData)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mView?.hideLoading()
                }

                private fun handleCodeResult(data: VerificationCodeData) {
                    mView?.hideLoading()
                    // Clears the stored smsCodeId on every response, before the result code is
                    // checked.
                    var smsCodeId = ""
                    SpManager.setSmsCodeId(smsCodeId)

                    // "V00000" reports success, but it also reaches the else branch below, so its
                    // msgInfo is shown as a toast too.
                    if (data.resultCode == "V00000") {
                        mView?.onCodeSendSuccess()
                    }

                    if (data.resultCode == "V10060") {
                        mView?.onCodeSendCooldown()
                        smsCodeId = data.data?.obj?.smsCodeId ?: ""
                        SpManager.setSmsCodeId(smsCodeId)
                    } else {
                        ToastUtil.show(data.msgInfo)
                    }
                }
            })
        } else {
            val msg = mView?.getActivity()?.getString(R.string.please_enter_the_number)
            ToastUtil.show(msg)
        }
    }

    /**
     * c is the phone number; loading is shown before any field is read, and each callback path
     * hides it.
     */
    override fun phoneIsUsedApi(c: String?) {
        mView?.showLoading()
        val countryCode = areaCodeData?.countryCode ?: "AU"
        val countryNum = areaCodeData?.countryNum ?: "61"

        val loginMap = hashMapOf<String, Any>()
        loginMap["phoneNum"] = c ?: ""
        loginMap["phoneCountryCode"] = countryCode
        loginMap["code"] = countryNum
        loginMap["smsSendType"] = smsSendType

        mModel?.phoneIsUsedApi(loginMap, object : ApiObserver() {
            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(t: Any) {
                handlePhoneUsedResult(t as BaseBean?)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView?.hideLoading()
            }

            private fun handlePhoneUsedResult(bean: BaseBean?) {
                mView?.hideLoading()

                // "V50000" only shows the message and sends no code; any other code, including a
                // null bean, requests a code right away.
                when (bean?.resultCode) {
                    "V50000" -> {
                        ToastUtil.show(bean.msgInfo)
                    }

                    "V10028", "V10029" -> {
                        // Both codes lead to the same dialog and differ only in its title text.
                        val msgInfo = if (bean.resultCode == "V10029") {
                            getContext().getString(R.string.the_mobile_phone_another_account)
                        } else {
                            getContext().getString(R.string.the_phone_number_your_account)
                        }

                        CenterActionDialog.Builder(this@LoginBindPresenter.getContext())
                            .setTitle(msgInfo)
                            .setCancelText(getContext().getString(R.string.cancel))
                            .setConfirmText(getContext().getString(R.string.confirm))
                            .setConfirmListener { view -> this@LoginBindPresenter.getCodeApi(c, "") }
                            .build()
                            .show()
                    }

                    else -> getCodeApi(c, "")
                }
            }
        })
    }

    override fun initSendCodeUtil(listener: SendCodeUtil.Callback) {
        sendCodeUtil.setup(60, listener)
    }

    override fun startSendCodeUtil() {
        // Starts unless canStart() returns exactly false.
        if (sendCodeUtil.canStart() != false) {
            sendCodeUtil.start()
            // The countdown's disposable joins the request subscriptions in mRxManager.
            mRxManager.add(sendCodeUtil.countdownDisposable)
        }
    }

    override fun stopSendCodeUtil() {
        sendCodeUtil.stop()
    }

    override fun bindEmailApi(c: String?, randStr: String?) {
        val countryCode = areaCodeData?.countryCode ?: "AU"
        val countryNum = areaCodeData?.countryNum ?: "61"
        // Same number rule as getCodeApi: no request is made and the user gets a toast when it
        // fails.
        if (TextUtils.isEmpty(c) || (countryNum == "86" && c?.length != 11) || (countryNum != "86" && (c?.length
                ?: 0) > 15)
        ) {
            val s = mView?.getActivity()?.getString(R.string.please_enter_the_number)
            ToastUtil.show(s)
            return
        }

        // The code must be exactly 6 characters; for example, "12345" stops here.
        if (TextUtils.isEmpty(randStr) || randStr?.length != 6) {
            val s = mView?.getActivity()?.getString(R.string.please_enter_the_code)
            ToastUtil.show(s)
            return
        }

        val loginMap = hashMapOf<String, Any>()
        loginMap["userEmail"] = email ?: ""
        loginMap["userTel"] = c ?: ""
        loginMap["randStr"] = randStr
        loginMap["userPassword"] = pwd ?: ""
        loginMap["phoneCountryCode"] = countryCode
        loginMap["code"] = countryNum

        mView?.showLoading()

        // With handleType 1, stored authorization fields are added when present; if none are
        // stored, the request still goes to the third-party endpoint without them.
        if (handleType == 1) {
            SpManager.getTelegramAuthorizeData()?.let { authorizeData ->
                with(loginMap) {
                    put("thirdpartyType", "4")
                    put("telegramId", StringUtils2.nullToEmpty(authorizeData.id))
                    put("first_name", StringUtils2.nullToEmpty(authorizeData.first_name))
                    put("last_name", StringUtils2.nullToEmpty(authorizeData.last_name))
                    put("auth_date", StringUtils2.nullToEmpty(authorizeData.auth_date))
                    put("hash", StringUtils2.nullToEmpty(authorizeData.hash))
                    put("username", StringUtils2.nullToEmpty(authorizeData.username))
                    put("photo_url", StringUtils2.nullToEmpty(authorizeData.photo_url))
                }
            }


            // Only the encrypted JSON of the whole map is sent, under the single key "data".
            val jsonString = GsonUtil.toJson(loginMap)
            val encryptedString = EncryptUtil.encrypt(jsonString, "<data-encryption-key>")

            val params = hashMapOf<String, Any>()
            params["data"] = encryptedString
            mModel?.thirdpartyBindPhoneApi(params, object : ApiObserver() {
                override fun onSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(t: Any) {
                    handleThirdpartyBindResult(t as EmailBindBean)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mView?.hideLoading()
                }

                private fun handleThirdpartyBindResult(bean: EmailBindBean) {
                    mView?.hideLoading()

                    // "V10017" and "V10016" both count as success; a missing regulator is stored
                    // as "0".
                    if (bean.resultCode == "V10017" || bean.resultCode == "V10016") {
                        val supervisionNum = bean.data?.obj?.regulator ?: "0"
                        SpManager.setSuperviseNum(supervisionNum)
                        dealData(bean, c ?: "", pwd ?: "")
                    } else {
                        mView?.hideLoading()
                        ToastUtil.show(bean.msgInfo)
                    }
                }
            })
        } else {
            val jsonString = GsonUtil.toJson(loginMap)
            val encryptedString = EncryptUtil.encrypt(jsonString, "<data-encryption-key>")

            val params = hashMapOf<String, Any>()
            params["data"] = encryptedString
            // Same payload shape as the third-party path, minus the authorization fields.
            mModel?.bindEmailApi(params, object : ApiObserver() {
                override fun onSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(t: Any) {
                    handleBindEmailResult(t as EmailBindBean)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mView?.hideLoading()
                }

                private fun handleBindEmailResult(bean: EmailBindBean) {
                    mView?.hideLoading()

                    // Same success rule as the third-party path, so both paths end in dealData.
                    if (bean.resultCode == "V10017" || bean.resultCode == "V10016") {
                        val supervisionNum = bean.data?.obj?.regulator ?: "0"
                        SpManager.setSuperviseNum(supervisionNum)
                        dealData(bean, c ?: "", pwd ?: "")
                    } else {
                        mView?.hideLoading()
                        ToastUtil.show(bean.msgInfo)
                    }
                }
            })
        }
    }

    /**
     * Runs only after a success code; the values written here are what the rest of the app reads
     * as the logged-in user.
     */
    override fun dealData(resUserInfoModel: EmailBindBean, userTel: String, userPassword: String) {
        val resUserInfoModelObj = resUserInfoModel.data?.obj
        val code = resUserInfoModelObj?.code
        UserManager.setUserId(resUserInfoModelObj?.userId)
        UserManager.setToken(resUserInfoModelObj?.token)
        UserManager.setXtoken(resUserInfoModelObj?.xtoken)
        UserManager.setUserTel(userTel)
        UserManager.setCountryCode(resUserInfoModelObj?.countryCode)
        UserManager.setCode(code)
        // 1 only for "V10017"; "V10016" stores 0.
        UserManager.setEmailBindState(if (resUserInfoModel.resultCode == "V10017") 1 else 0)
        UserManager.setEmail(email)
        UserManager.setUserNick(resUserInfoModelObj?.userNick)
        UserManager.setPic(resUserInfoModelObj?.pic)
        UserManager.setPassword(userPassword)

        // Sends the code joined to the number; code "61" with tel "412345678" gives "61412345678".
        // A null code becomes the text "null" at the front.
        AnalyticsTracker.getSender().send((code + userTel))
        SpManager.setUserTel(StringUtils2.nullToEmpty(userTel))
        // Persists the selected area so getLocalAreaInfo restores it next time.
        SpManager.setCountryCode(StringUtils2.nullToEmpty(areaCodeData?.countryCode))
        SpManager.setCountryNum(StringUtils2.nullToEmpty(areaCodeData?.countryNum))
        SpManager.setCountryName(StringUtils2.nullToEmpty(areaCodeData?.countryName))

        mView?.getActivity()?.finish()

        val bundle = Bundle()
        // Tells the opened page it was reached from this flow, with the value 1.
        bundle.putInt("is_from", 1)
        val target = if (FeatureFlags.isNewAccountPage())
            AccountManagerActivity::class.java
        else
            cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
        openActivity(target, bundle)
        if (handleType == 1) {
            // Posted only for the third-party path.
            EventBus.getDefault().post("refresh_personal_info_data")
        }
        AnalyticsTracker2.sendEmailEventId(
            resUserInfoModel.data?.obj?.emailEventID
        )
        // Flushes after the email event so it is sent at this point.
        Analytics.getTracker().flush()
    }

}
