/*
 * Presenter for a verification-code screen that requests SMS codes for binding a phone and
 * completes password, bind and Telegram logins. Each request puts its parameters in a map, turns
 * the map into JSON with GsonUtil, encrypts it with EncryptUtil and sends it as the single "data"
 * entry. Every subscription is registered with mRxManager. On result code V10016 or V10017, a
 * saveUserData overload copies the session from the LoginBean into UserManager and SpManager, then
 * the code opens the account manager or the two-factor binding screen and finishes the view. Code
 * V10060 is passed to the view through onSmsStatus.
 */
package cn.com.torrovo.page.user.login.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.ForgetPwdVerificationCodeBean
import cn.com.torrovo.data.account.LoginBean
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFABindActivity
import com.quavalor.vau.common.util.GsonUtil
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.ApiObserver
import unnamed.B70
import io.reactivex.disposables.Disposable
import unnamed.EmailChangedEvent
import unnamed.EncryptUtil
import org.greenrobot.eventbus.EventBus
import unnamed.FeatureFlags
import unnamed.PhoneChangedEvent
import unnamed.RxSubscriber
import unnamed.SendCodeUtil
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserManager

class VerificationPresenter : VerificationContract.Presenter() {
    var  isFristCount :Boolean= true

    /**
     * Created on first use and shared by initSendCodeUtil and startSendCodeUtil, so both act on
     * the same countdown instance.
     */
    private val sendCodeUtil by lazy { SendCodeUtil() }

    /**
     * Used only by the Telegram login handler. Unlike the four-argument overload, it stores no
     * password, posts no phone or email change event and always writes the phone and country
     * values to SpManager.
     */
    private fun saveUserData(loginBean: LoginBean) {
        val userTel = loginBean.data?.obj?.userTel
        val countryNum = loginBean.data?.obj?.code
        val countryCode = loginBean.data?.obj?.countryCode
        UserManager.setUserTel(userTel)
        UserManager.setCountryCode(countryCode)
        UserManager.setCountryNum(countryNum)
        UserManager.setUserId(loginBean.data?.obj?.userId)
        // Account status is 1 only for result code V10017, so a V10016 login is stored as 0.
        UserManager.setAccountStatus(if (loginBean.resultCode == "V10017") 1 else 0)
        UserManager.setToken(loginBean.data?.obj?.token)
        UserManager.setXtoken(loginBean.data?.obj?.xtoken)
        val fastCloseState: String? = loginBean.data?.obj?.fastCloseState
        // A null or empty flag falls back to "2", and any other value is kept. For example,
        // fastCloseState "" is stored as "2" and "1" stays "1". The same rule applies to the two
        // flags below.
        UserManager.setFastCloseState(if (TextUtils.isEmpty(fastCloseState)) "2" else fastCloseState)
        val fastCloseCopyOrder: String? = loginBean.data?.obj?.fastCloseCopyOrder
        UserManager.setFastCloseCopyOrder(if (TextUtils.isEmpty(fastCloseCopyOrder)) "2" else fastCloseCopyOrder)
        val orderConfirmation: String? = loginBean.data?.obj?.orderConfirmation
        UserManager.setOrderConfirmation(if (TextUtils.isEmpty(orderConfirmation)) "2" else orderConfirmation)
        UserManager.setEmail(loginBean.data?.obj?.email)
        UserManager.setUserNick(loginBean.data?.obj?.userNick)
        UserManager.setPic(loginBean.data?.obj?.pic)
        SpManager.setUserTel(StringUtils.valueOrDefault(userTel))
        SpManager.setCountryCode(StringUtils.valueOrDefault(countryCode))
        SpManager.setCountryNum(StringUtils.valueOrDefault(countryNum))
        // The analytics identity and login event are sent only after every UserManager and
        // SpManager field above has been written.
        AnalyticsTracker2.trackUserIdentity(
            loginBean.data?.obj?.userTel,
            loginBean.data?.obj?.email,
            loginBean.data?.obj?.emailEventID,
            loginBean.data?.obj?.crmUserId
        )
        Analytics.instance.trackLogin()
    }

    override fun initSendCodeUtil(listener: SendCodeUtil.Listener) {
        // Sets a countdown length of 60 with the caller's listener. The units and tick behaviour
        // are those of SendCodeUtil.
        sendCodeUtil.setCountDown(60 , listener)
    }

    override fun startSendCodeUtil() {
        if (sendCodeUtil.isRunning() != false) {
            sendCodeUtil.stop()
            mRxManager.add(sendCodeUtil.getDisposable())
        }
    }

    /**
     * Asks the server to send an SMS code for binding userTel. The response either starts the
     * resend countdown or reports through onSmsStatus(0) that an extra check is needed.
     */
    override fun getBindingTelSMSApi(
        userTel: String ,
        userPassword: String ,
        phoneCountryCode: String ,
        code: String ,
        type: String ,
        validateCode: String? ,
        smsSendType: String
    ) {
        val hashMap: HashMap<String?, Any?> = HashMap()
        // recaptcha and the saved smsCodeId are sent only when a validateCode is given, which
        // pairs this retry with the id stored by the V10060 branch below.
        if (!validateCode.isNullOrEmpty()) {
            hashMap["recaptcha"] = validateCode
            hashMap["smsCodeId"] = SpManager.getSmsCodeId("")
        }
        hashMap["userTel"] = userTel
        hashMap["type"] = type
        hashMap["phoneCountryCode"] = phoneCountryCode
        hashMap["smsSendType"] = smsSendType
        hashMap["userPassword"] = userPassword
        hashMap["code"] = code
        // The plain map never leaves the device. Only its encrypted JSON is sent, under the "data"
        // key.
        val jsonText: String = GsonUtil.toJson(hashMap)
        val key: String = "<ENCRYPTION_KEY>"
        val encrypt: String = EncryptUtil.encrypt(jsonText, key)
        val hashMapData: HashMap<String?, Any?> = HashMap()
        hashMapData["data"] = encrypt
        // If mModel is null, no request is made and no callback runs.
        mModel?.getBindingTelSMSApi(hashMapData ,object : ApiObserver() {
            override fun onSubscribed(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onResult(data: Any?) {
                // The cast assumes the model returns a ForgetPwdVerificationCodeBean. Any other
                // non-null type throws ClassCastException here.
                handleResult(data as ForgetPwdVerificationCodeBean)
            }

            private fun handleResult(bean: ForgetPwdVerificationCodeBean) {
                // The saved smsCodeId is cleared on every response before branching. A new id is
                // stored only when the server answers V10060 again, so an id is used for one retry
                // at most.
                SpManager.setSmsCodeId("")
                // V00000 shows the server message and calls startSendCodeUtil. V10060 saves the
                // returned smsCodeId and calls onSmsStatus(0). Any other code only shows msgInfo.
                if ("V00000" == bean.resultCode) {
                    // 开启验证码倒计时
                    ToastUtil.show(bean.msgInfo)
                    startSendCodeUtil()
                } else if ("V10060" == bean.resultCode) {
                    bean.data?.obj?.let { SpManager.setSmsCodeId(it.smsCodeId) }
                    mView?.onSmsStatus(0)
                } else {
                    ToastUtil.show(bean.msgInfo)
                }
            }
        })
    }

    /**
     * loginType 1 sends the map to bindUserApi, and any other value sends it to pwdLoginApi.
     * changeType 0 treats userEmailOrTel as a phone number, and any other value treats it as an
     * email.
     */
    fun pwdLoginApi(
        loginType : Int,
        changeType : Int ,
        veriCode: String? ,
        countryCode: String? ,
        code: String? ,
        userEmailOrTel: String? ,
        pwd: String? ,
        recaptcha: String?
    ) {
        mView?.showLoading()
        val hashMap : HashMap<String?, Any?> = HashMap()
        // "count" always carries the identifier, whatever its kind. Null inputs for count,
        // password and recaptcha become "".
        hashMap["count"] = userEmailOrTel ?: ""
        hashMap["userPassword"] = pwd ?: ""
        hashMap["recaptcha"] = recaptcha ?: ""
        // Both routes send the fixed type "10".
        hashMap["type"] = "10"
        hashMap["validateCode"] = StringUtils.valueOrDefault(veriCode)
        // Country fields are sent only for phone logins. For example, loginType 1 with changeType
        // 1 sends count, userPassword, recaptcha, type, validateCode and userEmail, with no
        // countryCode or code.
        if (changeType == 0){
            hashMap["countryCode"] = StringUtils.valueOrDefault(countryCode)
            hashMap["code"] = StringUtils.valueOrDefault(code)
        }
        if (loginType == 1){
            if (changeType ==0){
                hashMap["userTel"] = userEmailOrTel ?: ""
            } else {
                hashMap["userEmail"] = userEmailOrTel ?: ""
            }
            // The Telegram fields and thirdpartyType "4" are added only when SpManager returns
            // stored authorization data. Otherwise the bind request goes without them.
            val telegramAuthorizeData = SpManager.getTelegramAuthorizeData()
            if (telegramAuthorizeData != null){
                hashMap["thirdpartyType"] = "4"
                hashMap["telegramId"] = StringUtils.valueOrDefault(telegramAuthorizeData.id)
                hashMap["first_name"] = StringUtils.valueOrDefault(telegramAuthorizeData.first_name)
                hashMap["last_name"] = StringUtils.valueOrDefault(telegramAuthorizeData.last_name)
                hashMap["auth_date"] = StringUtils.valueOrDefault(telegramAuthorizeData.auth_date)
                hashMap["hash"] = StringUtils.valueOrDefault(telegramAuthorizeData.hash)
                hashMap["username"] = StringUtils.valueOrDefault(telegramAuthorizeData.username)
                hashMap["photo_url"] = StringUtils.valueOrDefault(telegramAuthorizeData.photo_url)
            }
            val jsonText: String = GsonUtil.toJson(hashMap)
            val key = "<ENCRYPTION_KEY>"
            val encrypt: String = EncryptUtil.encrypt(jsonText, key)
            val hashMapData: HashMap<String?, Any?> = HashMap()
            hashMapData["data"] = encrypt
            // Loading is hidden on both result and error before dealLoginData runs. super.onError
            // keeps ApiObserver's own error handling.
            mModel?.bindUserApi(hashMapData , object : ApiObserver() {
                override fun onSubscribed(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onResult(data: Any?) {
                    handleLoginResult(data as LoginBean)
                }

                private fun handleLoginResult(bean: LoginBean) {
                    mView?.hideLoading()
                    // loginType and changeType reach dealLoginData as handleType and nextType. The
                    // identifier and password go in with null already turned into "".
                    dealLoginData(loginType , changeType , bean, userEmailOrTel ?: "", pwd ?: "")
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    mView?.hideLoading()
                }
            })
        }else{
            val jsonText: String = GsonUtil.toJson(hashMap)
            val key: String = "<ENCRYPTION_KEY>"
            val encrypt: String = EncryptUtil.encrypt(jsonText, key)
            val hashMapData: HashMap<String?, Any?> = HashMap()
            hashMapData["data"] = encrypt
            // Same handling as the bind route, but the request goes to the model's pwdLoginApi.
            mModel?.pwdLoginApi(hashMapData ,object : ApiObserver() {
                override fun onSubscribed(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onResult(data: Any?) {
                    handleLoginResult(data as LoginBean)
                }

                private fun handleLoginResult(bean: LoginBean) {
                    mView?.hideLoading()
                    dealLoginData(loginType , changeType , bean, userEmailOrTel ?: "", pwd ?: "")
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    mView?.hideLoading()
                }
            })
        }

    }

    /**
     * Handles the response of both pwdLoginApi routes. handleType and nextType are forwarded
     * unchanged to saveUserData as loginType and changeType.
     */
    fun dealLoginData(handleType : Int,nextType : Int, loginBean: LoginBean, userTel: String, userPassword: String) {
        // crmUserId is saved whenever it is non-blank, before and regardless of the result code.
        if(! loginBean.data?.obj?.crmUserId.isNullOrBlank()){
            SpManager.setCrmUserId(StringUtils.valueOrDefault(loginBean.data?.obj?.crmUserId))
        }
        val bundle = Bundle()
        when (loginBean.resultCode) {
            "V10016", "V10017" -> {
                // A missing regulator is stored as "0".
                SpManager.setSuperviseNum(StringUtils.valueOrElse(loginBean.data?.obj?.regulator, "0"))
                // This overload also stores the password and posts a phone or email change event
                // according to nextType.
                saveUserData(handleType , nextType , loginBean , userPassword)
                Analytics.instance.setUserId(SpManager.getAnalyticsId())
                // The account manager opens with is_from 1 if the server marks a two-factor user
                // or SpManager holds a two-factor binding for this userId. For example, a null
                // twoFactorUser and no stored binding leads to TFABindActivity with "login"
                // instead.
                val isTwoFactorUser = loginBean.data?.obj?.twoFactorUser == true
                val isSetFA2 = SpManager.getUserTwoFaBinded(StringUtils.valueOrDefault(loginBean.data?.obj?.userId), false)
                if (isTwoFactorUser || isSetFA2){
                    bundle.putInt("is_from",1)
                    val target: Class<out Activity> = if (FeatureFlags.isAccountManagerV2()) {
                        AccountManagerActivity::class.java
                    } else {
                        cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                    }
                    openActivity(target , bundle)
                }else{
                    TFABindActivity.launch(context,  "login")
                }
                // The view is finished in both branches. V10060 only updates the SMS status via
                // onSmsStatus(1), and other codes just show msgInfo.
                mView?.finish()
            }
            "V10060" -> mView?.onSmsStatus(1)
            else -> ToastUtil.show(loginBean.msgInfo)
        }
    }

    /**
     * Telegram login that calls ApiClient directly through RxSubscriber instead of mModel. It
     * sends no identifier or password, only the codes and any stored Telegram data.
     */
    fun thirdpartyLoginApi(veriCode: String? , recaptcha:String?) {
        mView?.showLoading()
        val hashMap: HashMap<String?, Any?> = HashMap()
        hashMap["type"] = "10"
        hashMap["validateCode"] = StringUtils.valueOrDefault(veriCode)
        hashMap["recaptcha"] = StringUtils.valueOrDefault(recaptcha)
        // Without stored Telegram data, the request carries only type, validateCode and recaptcha.
        val telegramAuthorizeData = SpManager.getTelegramAuthorizeData()
        if (telegramAuthorizeData != null){
            hashMap["thirdpartyType"] = "4"
            hashMap["telegramId"] = StringUtils.valueOrDefault(telegramAuthorizeData.id)
            hashMap["first_name"] = StringUtils.valueOrDefault(telegramAuthorizeData.first_name)
            hashMap["last_name"] = StringUtils.valueOrDefault(telegramAuthorizeData.last_name)
            hashMap["auth_date"] = StringUtils.valueOrDefault(telegramAuthorizeData.auth_date)
            hashMap["hash"] = StringUtils.valueOrDefault(telegramAuthorizeData.hash)
            hashMap["username"] = StringUtils.valueOrDefault(telegramAuthorizeData.username)
            hashMap["photo_url"] = StringUtils.valueOrDefault(telegramAuthorizeData.photo_url)
        }
        val jsonText: String = GsonUtil.toJson(hashMap)
        val key: String = "<ENCRYPTION_KEY>"
        val encrypt: String = EncryptUtil.encrypt(jsonText, key)
        val hashMapData: HashMap<String?, Any?> = HashMap()
        hashMapData["data"] = encrypt
        RxSubscriber.subscribe(ApiClient.getInstance().telegramLogin(hashMapData), object : ApiObserver() {
            override fun onSubscribed(disposable: Disposable) {
                mRxManager.add(disposable)
            }

            override fun onResult(data: Any?) {
                // The nullable cast lets a null body reach the null check in handleLoginResult
                // instead of throwing.
                handleLoginResult(data as LoginBean?)
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                mView?.hideLoading()
            }

            private fun handleLoginResult(bean: LoginBean?) {
                mView?.hideLoading()
                val resultCode = bean?.resultCode
                val bundle = Bundle()
                // A missing bean or result code ends here with a toast of msgInfo, which may
                // itself be null.
                if (bean==null || resultCode == null){
                    ToastUtil.show(bean?.msgInfo)
                    return
                }
                when (resultCode) {
                    "V10016", "V10017" -> {
                        // This path stores neither superviseNum nor crmUserId, unlike
                        // dealLoginData, and it uses the single-argument saveUserData.
                        saveUserData(bean)
                        Analytics.instance.setUserId(SpManager.getAnalyticsId())
                        val isTwoFactorUser = bean.data?.obj?.twoFactorUser == true
                        val isSetFA2 = SpManager.getUserTwoFaBinded(StringUtils.valueOrDefault(bean.data?.obj?.userId), false)
                        if (isTwoFactorUser || isSetFA2){
                            bundle.putInt("is_from",1)

                            val target: Class<out Activity> = if (FeatureFlags.isAccountManagerV2()) {
                                AccountManagerActivity::class.java
                            } else {
                                cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                            }
                            openActivity(target , bundle)
                            // Here the refresh event is posted only when the account manager is
                            // opened, not before the two-factor binding screen.
                            EventBus.getDefault().post("refresh_personal_info_data")
                        }else{
                            TFABindActivity.launch(context,  "login")
                        }
                        mView?.finish()
                    }
                    "V10060" -> mView?.onSmsStatus(1)
                    else -> ToastUtil.show(bean.msgInfo)
                }
            }
        })
    }

    /**
     * Used by dealLoginData. loginType decides whether a refresh event is posted, and changeType
     * decides whether phone or email change handling runs.
     */
    private fun saveUserData(
        loginType: Int,
        changeType: Int,
        loginBean: LoginBean,
        pwd: String
    ) {
        val userTel = loginBean.data?.obj?.userTel
        val countryNum = loginBean.data?.obj?.code
        val countryCode = loginBean.data?.obj?.countryCode
        val email = loginBean.data?.obj?.email

        UserManager.setUserTel(userTel)
        UserManager.setCountryCode(countryCode)
        UserManager.setCountryNum(countryNum)
        UserManager.setUserId(loginBean.data?.obj?.userId)
        UserManager.setAccountStatus(if (loginBean.resultCode == "V10017") 1 else 0)
        UserManager.setToken(loginBean.data?.obj?.token)
        UserManager.setXtoken(loginBean.data?.obj?.xtoken)
        val fastCloseState: String? = loginBean.data?.obj?.fastCloseState
        UserManager.setFastCloseState(if (TextUtils.isEmpty(fastCloseState)) "2" else fastCloseState)
        val fastCloseCopyOrder: String? = loginBean.data?.obj?.fastCloseCopyOrder
        UserManager.setFastCloseCopyOrder(if (TextUtils.isEmpty(fastCloseCopyOrder)) "2" else fastCloseCopyOrder)
        val orderConfirmation: String? = loginBean.data?.obj?.orderConfirmation
        UserManager.setOrderConfirmation(if (TextUtils.isEmpty(orderConfirmation)) "2" else orderConfirmation)
        UserManager.setEmail(email)
        UserManager.setUserNick(loginBean.data?.obj?.userNick)
        UserManager.setPic(loginBean.data?.obj?.pic)
        // Only this overload stores the login password.
        UserManager.setPassword(pwd)
        // Joins the two nullable strings with Kotlin's String?.plus, so null parts become "null".
        // For example, "86" and "13800000000" give "8613800000000", and a null countryNum gives
        // "null13800000000".
        AnalyticsTracker.getTracker().setUserId(countryNum + userTel)
        // For changeType 0, a PhoneChangedEvent is passed to B70 and the phone and country are
        // written to SpManager. For any other value, an EmailChangedEvent is passed to B70 and
        // SpManager is left unchanged.
        if (changeType == 0){
            val event = PhoneChangedEvent()
            event.setUserTel(userTel)
            B70.b().h(event)
            SpManager.setUserTel(StringUtils.valueOrDefault(userTel))
            SpManager.setCountryCode(StringUtils.valueOrDefault(countryCode))
            SpManager.setCountryNum(StringUtils.valueOrDefault(countryNum))
        }else{
            val event = EmailChangedEvent()
            event.setEmail(email)
            B70.b().g(event)
        }
        // Only the bind route (loginType 1) posts the refresh_personal_info_data event from here.
        if (loginType == 1){
            EventBus.getDefault().post("refresh_personal_info_data")
        }

        AnalyticsTracker2.trackUserIdentity(
            loginBean.data?.obj?.userTel,
            loginBean.data?.obj?.email,
            loginBean.data?.obj?.emailEventID,
            loginBean.data?.obj?.crmUserId
        )
        Analytics.instance.trackLogin()
    }
}
