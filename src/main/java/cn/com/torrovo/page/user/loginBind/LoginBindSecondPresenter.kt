/*
 * Drives the step that binds a phone number to an account: it checks whether the number is in use,
 * requests an SMS code, then submits the number, code, email and password to bind and log in.
 * Every request reads country data from areaCodeData, which getLocalAreaInfo fills from stored
 * preferences, with "AU" and "61" as the defaults. phoneIsUsedApi leads to getCodeApi, either
 * directly or after a confirm dialog, and a V00000 reply starts the resend timer set up by
 * initSendCodeUtil. bindEmailApi encrypts its fields, and on either of its two success codes
 * dealData stores the session and opens the account manager screen.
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
import unnamed.EncryptUtil
import org.greenrobot.eventbus.EventBus
import unnamed.FeatureFlags
import unnamed.SendCodeUtil
import unnamed.StringUtils2
import unnamed.TaskHandle
import unnamed.ToastUtil
import unnamed.UserManager

class LoginBindSecondPresenter : LoginBindContract.Presenter() {
    /**
     * Country and credential details shared by all requests; when null, requests fall back to "AU"
     * and "61", and the email and password go out as empty strings.
     */
    var areaCodeData : SelectCountryNumberObjDetail? = null
    /**
     * Sent unchanged with both the in-use check and the code request.
     */
    var smsSendType = "1"
    var isFirstCount = true
    /**
     * Built lazily, so initSendCodeUtil and startSendCodeUtil work on the same instance.
     */
    private val sendCodeUtil by lazy { SendCodeUtil() }

    /**
     * Validates the input, then picks one of two bind endpoints by handleType, and shows the
     * server reply or a toast for bad input.
     */
    override fun bindEmailApi(phone: String?, verCode: String?) {
        val areaCode = areaCodeData?.countryCode ?: "AU"
        val country = (areaCodeData?.countryNum ?: "61")
        // For country "86" the number must be exactly 11 characters, while other countries only
        // need it non-empty; "86" with a 10-character number shows the enter-number toast at the
        // end.
        if (!TextUtils.isEmpty(phone) && ( country != "86" ||  (phone != null && phone.length == 11))) {
            if (country == "86" || StringUtils2.length(phone?.length) <= 15) {
                // The verification code must be exactly six characters, otherwise the enter-code
                // toast is shown and nothing is sent.
                if (!TextUtils.isEmpty(verCode) && verCode != null && verCode.length == 6) {
                    val map = HashMap<String, String>()
                    map["userEmail"] = areaCodeData?.email ?: ""
                    map["userTel"] = phone ?: ""
                    map["randStr"] = verCode
                    map["userPassword"] = areaCodeData?.pwd ?: ""
                    map["phoneCountryCode"] = areaCode
                    map["code"] = country

                    mView?.showLoading()
                    // handleType 1 adds the stored Telegram profile and uses the third-party bind
                    // endpoint; any other value, or a null areaCodeData, uses the plain bind
                    // endpoint.
                    if ((areaCodeData?.handleType ?: 0) == 1) {
                        // telegram登录
                        val telegramBean = SpManager.getTelegramH5ResBean()
                        // If no Telegram data is stored, the request still goes out, just without
                        // these fields.
                        telegramBean?.let {
                            map["thirdpartyType"] = "4"
                            map["telegramId"] = StringUtils2.orEmpty(it.id)
                            map["first_name"] = StringUtils2.orEmpty(it.first_name)
                            map["last_name"] = StringUtils2.orEmpty(it.last_name)
                            map["auth_date"] = StringUtils2.orEmpty(it.auth_date)
                            map["hash"] = StringUtils2.orEmpty(it.hash)
                            map["username"] = StringUtils2.orEmpty(it.username)
                            map["photo_url"] = StringUtils2.orEmpty(it.photo_url)
                        }
                        val encryptMap = HashMap<String, Any>()
                        // The whole map is serialised to JSON and encrypted into a single "data"
                        // field, so the server sees none of the fields in plain form.
                        encryptMap["data"] = EncryptUtil.encrypt(GsonUtil.toJson(map), "YOUR_ENCRYPTION_KEY")
                        mModel?.thirdpartyBindPhoneApi(
                            encryptMap, object  : ApiObserver<EmailBindBean>(){
                                override fun onHandleSubscribe(handle: TaskHandle) {
                                    // Registering the handle with mRxManager ties the request to
                                    // the presenter's other subscriptions.
                                    mRxManager.add(handle)
                                }

                                override fun onHandleNext(bean: EmailBindBean) {
                                    handleResult(bean)
                                }
                                override fun onError(e: Throwable?) {
                                    // Errors only clear the loading state here, and any message is
                                    // left to ApiObserver's default handling.
                                    super.onError(e)
                                    mView?.hideLoading()
                                }

                                private fun handleResult(bean: EmailBindBean) {
                                    mView?.hideLoading()
                                    // Only V10017 and V10016 count as success; any other code
                                    // shows the server's msgInfo and leaves the user on this page.
                                    if (bean.resultCode == "V10017" || bean.resultCode == "V10016") {
                                        // 出现监管号，保存之前储存监管号
                                        var regulator = "0"
                                        bean.data?.obj?.let {
                                            // The regulator value stays "0" when data, obj or
                                            // regulator is missing.
                                            regulator = it.regulator ?: "0"
                                        }
                                        SpManager.setSuperviseNum(regulator)
                                        // dealData gets the phone the user typed and the password
                                        // from areaCodeData, not values returned by the server.
                                        dealData(resUserInfoModel = bean, phone ?: "", areaCodeData?.pwd ?: "")
                                    } else {
                                        mView?.hideLoading()
                                        ToastUtil.show(bean.msgInfo)
                                    }
                                }
                            }
                        )
                    } else {
                        val encryptMap = HashMap<String, Any>()
                        encryptMap["data"] = EncryptUtil.encrypt(GsonUtil.toJson(map), "YOUR_ENCRYPTION_KEY")

                        // Same flow as the Telegram branch, without the third-party fields.
                        mModel?.bindEmailApi(encryptMap, object : ApiObserver<EmailBindBean>() {
                            override fun onHandleSubscribe(handle: TaskHandle) {
                                mRxManager.add(handle)
                            }

                            override fun onHandleNext(bean: EmailBindBean) {
                                handleResult(bean)
                            }
                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                mView?.hideLoading()
                            }

                            private fun handleResult(bean: EmailBindBean) {
                                mView?.hideLoading()
                                if (bean.resultCode == "V10017" || bean.resultCode == "V10016") {
                                    // 出现监管号，保存之前储存监管号
                                    var regulator = "0"
                                    bean.data?.obj?.let {
                                        regulator = it.regulator ?: "0"
                                    }
                                    SpManager.setSuperviseNum(regulator)
                                    dealData(resUserInfoModel = bean, phone ?: "", areaCodeData?.pwd ?: "")
                                } else {
                                    mView?.hideLoading()
                                    ToastUtil.show(bean.msgInfo)
                                }
                            }
                        })
                    }

                } else {
                    ToastUtil.show(mView?.getActivity()?.getString(R.string.please_enter_the_code))
                }
            } else {
                ToastUtil.show(mView?.getActivity()?.getString(R.string.please_enter_the_number))
            }
        } else {
            ToastUtil.show(mView?.getActivity()?.getString(R.string.please_enter_the_number))
        }
    }

    /**
     * Writes the returned session into UserManager and SpManager, closes this page, and opens the
     * account manager screen.
     */
    override fun dealData(resUserInfoModel: EmailBindBean, userTel: String, userPassword: String) {
        val obj = resUserInfoModel.data?.obj

        val code = obj?.code
        UserManager.setUserId(obj?.userId)
        UserManager.setToken(obj?.token)
        UserManager.setXToken(obj?.xtoken)
        UserManager.setUserTel(userTel)
        UserManager.setCountryCode(obj?.countryCode)
        UserManager.setCode(code)
        // V10017 stores user type 1 and V10016 stores 0, since only those two codes reach this
        // method.
        val userType = if (resUserInfoModel.resultCode == "V10017") 1 else 0
        UserManager.setUserType(userType)
        UserManager.setUserEmail(areaCodeData?.email ?: "")
        UserManager.setUserNick(obj?.userNick)
        UserManager.setUserPic(obj?.pic)
        UserManager.setUserPassword(userPassword)

        //设置事件分析中的用户id
        AnalyticsTracker.getTracker().setUserId(code + userTel)

        // Saving the country here lets getLocalAreaInfo restore the same country next time.
        SpManager.setUserTel(StringUtils2.orEmpty(userTel))
        SpManager.setCountryCode(StringUtils2.orEmpty(areaCodeData?.countryCode))
        SpManager.setCountryNum(StringUtils2.orEmpty(areaCodeData?.countryNum))
        SpManager.setCountryName(StringUtils2.orEmpty(areaCodeData?.countryName))

        val userKey = SpManager.getUserKey()
        Analytics.setUserId(userKey)
        // The current activity is finished before the next screen opens, so this page does not
        // stay in the back stack.
        mView?.getActivity()?.let {
            it.finish()
        }
        val bundle = Bundle()
        bundle.putInt("is_from", 1)
        if (FeatureFlags.isAccountManagerV2()) {
            openActivity(AccountManagerActivity::class.java, bundle)
        } else {
            openActivity(cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java, bundle)
        }
        // Only Telegram binds (handleType 1) post the refresh event.
        if ((areaCodeData?.handleType ?: 0) == 1) {
            EventBus.getDefault().post("refresh_personal_info_data")
        }
        SpManager.setCrmUserId(StringUtils2.orEmpty(obj?.crmUserId))

        AnalyticsTracker2.trackEvent(obj?.emailEventID)
        // Sends any queued analytics events straight away after tracking the bind event.
        Analytics.flush()
    }

    /**
     * Uses the same number rules as bindEmailApi: country "86" needs exactly 11 characters and
     * other countries allow up to 15, so a 16-character "61" number only shows the enter-number
     * toast.
     */
    override fun getCodeApi(phone: String?, recaptcha: String) {
        val areaCode = areaCodeData?.countryCode ?: "AU"
        val country = (areaCodeData?.countryNum ?: "61")
        if (!TextUtils.isEmpty(phone) && ( country != "86" ||  (phone != null && phone.length == 11))) {
            if (country == "86" || (phone?.length ?: 0) <= 15) {
                val params = HashMap<String, Any>()
                // An empty recaptcha sends neither recaptcha nor smsCodeId; phoneIsUsedApi always
                // passes "".
                if (recaptcha.isNotEmpty()) {
                    params["recaptcha"] = recaptcha
                    params["smsCodeId"] = SpManager.getSmsCodeId("")
                }
                params["userTel"] = phone ?: ""
                params["phoneCountryCode"] = areaCode
                params["code"] = country
                params["isConfirm"] = true
                params["smsSendType"] = smsSendType

                mView?.showLoading()
                mModel?.getCodeApi(params, object : ApiObserver<VerificationCodeData>(){
                    override fun onHandleSubscribe(handle: TaskHandle) {
                        mRxManager.add(handle)
                    }

                    override fun onHandleNext(bean: VerificationCodeData) {
                        handleResult(bean)
                    }
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView?.hideLoading()
                    }

                    private fun handleResult(data: VerificationCodeData) {
                        mView?.hideLoading()
                        // The stored smsCodeId is cleared on every reply, so a later recaptcha
                        // request only carries an id saved from the most recent V10060.
                        SpManager.setSmsCodeId("")
                        // V00000 starts the resend timer.
                        if (data.resultCode == "V00000") {
                            startSendCodeUtil()
                        }
                        // V10060 tells the view to show the countdown and stores the smsCodeId,
                        // which the next request with a recaptcha sends back; any other code,
                        // V00000 included, shows the server's msgInfo.
                        if (data.resultCode == "V10060") {
                            mView?.showCountdown()
                            SpManager.setSmsCodeId(data.data?.obj?.smsCodeId.orEmpty())
                        } else {
                            ToastUtil.show(data.msgInfo)
                        }
                    }
                })

            } else {
                ToastUtil.show(mView?.getActivity()?.getString(R.string.please_enter_the_number))
            }
        } else {
            ToastUtil.show(mView?.getActivity()?.getString(R.string.please_enter_the_number))
        }
    }

    /**
     * Replaces areaCodeData with a new object built from preferences, so any email, pwd or
     * handleType it held before is lost.
     */
    override fun getLocalAreaInfo() {
        val areaCode = SpManager.getCountryCode("AU")
        val country = SpManager.getCountryNum("61")
        // The name defaults to "Australia" only when the stored number is "61", and otherwise to
        // "".
        val countryName = SpManager.getCountryName(if (country == "61") "Australia" else "")

        areaCodeData = SelectCountryNumberObjDetail()
        areaCodeData?.countryCode = areaCode
        areaCodeData?.countryNum = country
        areaCodeData?.countryName = countryName

        mView?.refreshAreaInfo()
    }

    override fun initSendCodeUtil(listener: SendCodeUtil.Listener) {
        // Configures the shared timer with 60 and the view's listener before any start.
        sendCodeUtil.setup(60, listener)
    }

    /**
     * Asks the server whether the number is taken before a code is requested; the number itself is
     * checked later in getCodeApi.
     */
    override fun phoneIsUsedApi(phone: String?) {
        mView?.hideLoading()
        val areaCode = areaCodeData?.countryCode ?: "AU"
        val country = areaCodeData?.countryNum ?: "61"

        val emailCheckMap = HashMap<String, Any>()
        emailCheckMap["phoneNum"] = phone ?: ""
        emailCheckMap["phoneCountryCode"] = areaCode
        emailCheckMap["code"] = country
        emailCheckMap["smsSendType"] = smsSendType
        mModel?.phoneIsUsedApi(emailCheckMap, object : ApiObserver<BaseBean?>() {
            override fun onHandleSubscribe(handle: TaskHandle) {
                mRxManager.add(handle)
            }

            override fun onHandleNext(bean: BaseBean?) {
                handleResult(bean)
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideLoading()
            }

            private fun handleResult(bean: BaseBean?) {
                mView?.hideLoading()
                // V50000 stops with a toast, V10028 and V10029 ask the user to confirm with a
                // title chosen by the code, and every other reply requests the code directly.
                if (bean?.resultCode == "V50000") {
                    ToastUtil.show(bean?.msgInfo)
                } else if (bean?.resultCode == "V10028" || bean?.resultCode == "V10029") {
                    CenterActionDialog.Builder(context)
                        .setTitle(
                            if (bean?.resultCode == "V10029") context.getString(R.string.the_mobile_phone_another_account) else context.getString(R.string.the_phone_number_your_account)
                        )
                        .setNegativeButton(context.getString(R.string.cancel))
                        .setPositiveButton(context.getString(R.string.confirm))
                        .setPositiveClickListener({
                            // Confirming requests a code without a recaptcha, while cancelling
                            // ends the flow.
                            getCodeApi(phone, "")
                        })
                        .build()
                        .show()
                } else {
                    getCodeApi(phone, "")
                }
            }
        })
    }

    override fun startSendCodeUtil() {
        // Starts when isEnabled is true or null, and the timer's disposable joins mRxManager so it
        // is cleared with the other subscriptions.
        if (sendCodeUtil.isEnabled != false) {
            sendCodeUtil.start()
            mRxManager.add(sendCodeUtil.disposable)
        }
    }

    override fun stopSendCodeUtil() {
        // Stops the same timer instance that startSendCodeUtil started.
        sendCodeUtil.stop()
    }

    /**
     * The argument is not stored, so areaCodeData keeps whatever getLocalAreaInfo or a caller last
     * assigned.
     */
    override fun setSelectAreaData(areaCodeData: SelectCountryNumberObjDetail) {
        // 不用動
    }
}
