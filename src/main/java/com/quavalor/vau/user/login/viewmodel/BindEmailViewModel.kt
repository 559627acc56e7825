/*
 * Drives email binding: it validates an email, turns a parameter map into JSON, encrypts it with
 * AesCipher into a single "data" entry, and posts it through requestNetDefaults to one of three
 * endpoints. bindEmailApi picks its endpoint by whether signUpRequestBean is set. For phone
 * sign-up it saves a full login session and reports 2FA status through isBind2Fa; for an already
 * logged-in user it saves reserve tokens and sets bindEmailSuccessLiveData. thirdPartyBindApi
 * binds with any saved Telegram authorization and, on success, calls bindEmailApi with the same
 * email and password, so signUpRequestBean decides which of those two paths follows.
 */
package com.quavalor.vau.user.login.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.account.data.BindEmailObj
import com.quavalor.vau.common.account.data.LoginObjBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import unnamed.AesCipher
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.DomainUrlResolver
import unnamed.EmailHistory
import unnamed.EventLiveData
import unnamed.FlowCache
import unnamed.InputValidator
import unnamed.LoginSuccessEvent
import androidx.lifecycle.MutableLiveData
import unnamed.PushTokenManager
import unnamed.SensorsTracker
import unnamed.ShutdownEvent
import unnamed.StringResolver
import unnamed.ToastUtil
import unnamed.UserSession
import unnamed.VauDbSessionHolder
import unnamed.orDefaultValue
import unnamed.requestNetDefaults
import unnamed.stringOrDefault
import java.util.HashMap

class BindEmailViewModel : BaseViewModel() {

    /**
     * Must be set by the caller before bindEmailApi to get the sign-up path; when non-null, its
     * mobile, countryNum and countryCode are sent to bindEmailPhone instead of the logged-in
     * bindEmail request.
     */
    var signUpRequestBean: SignUpRequestBean? = null
    //绑定邮箱是否开启2FA
    val isBind2Fa = MutableLiveData<Boolean>()
    //绑定邮箱成功
    val bindEmailSuccessLiveData = MutableLiveData<Boolean>()

    //事件：跳转去重新登录
    private val _guideLoginLiveData = EventLiveData<Unit>()
    /**
     * Fires only from thirdPartyBindApi, when the server answers with code V10045; in that case no
     * binding request follows.
     */
    val guideLoginLiveData: EventLiveData<Unit> = _guideLoginLiveData

    /**
     * 绑定邮箱成功之后保存用户数据相关
     */
    private fun saveDataBindEmailSuccess(obj: BindEmailObj?) {
        // A userType of "1" maps to 1, and anything else maps to 0, including a null obj; the
        // three setters below then receive null.
        UserSession.setUserType(if (obj?.userType == "1") 1 else 0)//用户类型
        UserSession.setReserveUserId(obj?.reserveUserId)
        UserSession.setReserveUserToken(obj?.reserveUserToken)
        UserSession.setXtoken(obj?.xtoken)

        // 设置交易域名
        obj?.userRegion?.let { DomainUrlResolver.setTradeHost(it) }
        // 设置非交易域名
        obj?.accountRegion?.let { DomainUrlResolver.setNonTradeHost(it) }

        // 设置国家ID
        obj?.countryId?.let { UserSession.setCountryId(it) }

        // A null or blank CRM id skips the setter, so this method leaves the stored CRM id
        // untouched.
        val crmId = obj?.crmUserId
        if (!crmId.isNullOrBlank()) {
            UserSession.setCrmUserId(crmId)
        }
        SensorsTracker.loginWithEmail(obj?.emailEventID)//埋点事件

        PushTokenManager.startReporting()
    }

    /**
     * 保存用户数据相关
     */
    private fun saveDataSignUp(resCode: String?, obj: LoginObjBean?, pwd: String?) {
        UserSession.setUserTel(obj?.userTel)//用户手机号
        UserSession.setCountryCode(obj?.countryCode)
        UserSession.setCode(obj?.code)
        UserSession.setReserveUserId(obj?.userId)//用户id
        // The caller passes only V10017 or V10016, so V10017 gives type 1 and V10016 gives type 0.
        UserSession.setUserType(if (resCode == "V10017") 1 else 0)//用户类型
        UserSession.setReserveUserToken(obj?.token)
        UserSession.setXtoken(obj?.xtoken)//token
        // Missing flags fall back to the string "2" through stringOrDefault.
        UserSession.setFastCloseState(obj?.fastCloseState.stringOrDefault("2"))
        UserSession.setFastCloseCopyOrder(obj?.fastCloseCopyOrder.stringOrDefault("2"))
        UserSession.setOrderConfirmation(obj?.orderConfirmation.stringOrDefault("2"))
        UserSession.setEmail(obj?.email)//邮箱
        UserSession.setUserNick(obj?.userNick)
        UserSession.setPic(obj?.pic)//头像
        UserSession.setRegulator("3")
        // 设置交易域名
        obj?.userRegion?.let { DomainUrlResolver.setTradeHost(it) }
        // 设置非交易域名
        obj?.accountRegion?.let { DomainUrlResolver.setNonTradeHost(it) }

        // 设置国家ID
        obj?.countryId?.let { UserSession.setCountryId(it) }
        // A new EmailHistory with only its email set is passed to deleteEmailHistory.
        EmailHistory().let {
            it.email = obj?.email//邮箱地址
            VauDbSessionHolder.getInstance()
                .deleteEmailHistory(it)
        }
        SpManager.saveSuperviseNum(obj?.regulator.stringOrDefault("0"))//监管域的id值
        SpManager.saveUserTel(obj?.userTel.orDefaultValue())//用户手机号
        SpManager.saveCountryCode(obj?.countryCode.orDefaultValue())
        SpManager.saveCountryNum(obj?.code.orDefaultValue())
        // The identifier is code followed by userTel, so code "86" and tel "1380000" give
        // "861380000"; a null part is written as the text "null" by the string template.
        AnalyticsTracker.getInstance().login("${obj?.code}${obj?.userTel}")
        val crmId = obj?.crmUserId
        if (!crmId.isNullOrBlank()) {
            UserSession.setCrmUserId(crmId)
        }
        SensorsTracker.loginWithEmail(obj?.emailEventID)//埋点事件

        // Runs after every session and preference write above, and LoginSuccessEvent is emitted
        // before ShutdownEvent.
        PushTokenManager.startReporting()
        //通知登录成功
        FlowCache.tryEmit(LoginSuccessEvent)
        //关闭所有页面
        FlowCache.tryEmit(ShutdownEvent)
    }

    fun bindEmailApi(email: String?, pwd: String?) {
        // On invalid input, including a null email, only a toast is shown and no request is made.
        if (!InputValidator.isValidEmail(email)) {
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_correct_mail))
            return
        }
        //以下为手机号注册时用(手机号注册会绑定邮箱)
        if (signUpRequestBean != null) {
            val params = HashMap<String, Any?>()
            params["phoneNum"] = signUpRequestBean?.mobile
            params["phoneCode"] = signUpRequestBean?.countryNum
            params["countryCode"] = signUpRequestBean?.countryCode
            params["password"] = pwd
            params["email"] = email

            val body = HashMap<String, Any>()
            // The plain-text params map exists only as the argument to encryption; the server
            // receives just the "data" field, and all three requests wrap their params this way.
            body["data"] = AesCipher.encrypt(GsonUtil.toJson(params), "YOUR_AES_KEY_16B")
            requestNetDefaults(
                builder = {
                    ApiClient.getService().bindEmailPhone(body)
                },
                onSuccess = { result ->
                    if (("V10017" == result.code() || "V10016" == result.code())) {
                        // Only codes V10017 and V10016 count as success here; any other code shows
                        // the server message and saves nothing.
                        saveDataSignUp(result.code(), result.data()?.obj, pwd)//保存用户数据
                        // True if the response flags twoFactorUser or SpManager has 2FA recorded
                        // for the returned userId, with false as the lookup default.
                        isBind2Fa.value = result.data()?.obj?.twoFactorUser == true || SpManager.isUser2faBinded(result.data()?.obj?.userId.orDefaultValue(), false)
                    } else {
                        ToastUtil.show(result.message())
                    }
                }, showLoading = true
            )
            return
        }
        //已登录情况下绑定邮箱
        else {
            val params = HashMap<String, Any?>()
            // The logged-in path identifies the user by the session userId instead of phone
            // details.
            params["userId"] = UserSession.getUserId()
            params["password"] = pwd
            params["email"] = email

            val body = HashMap<String, Any>()
            body["data"] = AesCipher.encrypt(GsonUtil.toJson(params), "YOUR_AES_KEY_16B")
            requestNetDefaults(
                builder = {
                    ApiClient.getService().bindEmail(body)
                },
                onSuccess = { result ->
                    if (result.isSuccess) {
                        // Unlike the sign-up path, this one emits no LoginSuccessEvent or
                        // ShutdownEvent and signals the screen only through
                        // bindEmailSuccessLiveData.
                        saveDataBindEmailSuccess(result.data()?.obj)//保存用户数据
                        bindEmailSuccessLiveData.value = true
                    } else {
                        ToastUtil.show(result.message())
                    }
                }, showLoading = true
            )
        }

    }

    /**
     * 第三方绑定邮箱
     */
    fun thirdPartyBindApi(email: String?, pwd: String?) {
        if (!InputValidator.isValidEmail(email)) {
            ToastUtil.show(StringResolver.getString(R.string.please_enter_the_correct_mail))
            return
        }
        val params = HashMap<String, Any?>()
        params["userEmail"] = email
        params["userPassword"] = pwd
        // Without saved Telegram data, only userEmail and userPassword are sent, with no
        // thirdpartyType.
        val tgBean = SpManager.getTelegramAuthorizeData()
        if (tgBean != null){//Telegram授权
            params["thirdpartyType"] = "4"//4 Telegram授权
            params["telegramId"] = tgBean.id.orDefaultValue()
            params["first_name"] = tgBean.first_name.orDefaultValue()
            params["last_name"] = tgBean.last_name.orDefaultValue()
            params["auth_date"] = tgBean.auth_date.orDefaultValue()
            params["hash"] = tgBean.hash.orDefaultValue()
            params["username"] = tgBean.username.orDefaultValue()
            params["photo_url"] = tgBean.photo_url.orDefaultValue()
        }
        val body = HashMap<String, Any>()
        body["data"] = AesCipher.encrypt(GsonUtil.toJson(params), "YOUR_AES_KEY_16B")
        requestNetDefaults(
            builder = {
                ApiClient.getService().bindThirdParty(body)
            },
            onSuccess = { result ->
                if ("V10045" == result.code()) {//引导重新登录
                    // The return skips the isSuccess check, so neither the chained bind nor
                    // hideLoading runs on this code.
                    _guideLoginLiveData.value = Unit
                    return@requestNetDefaults
                }
                if (result.isSuccess) {
                    // The request was made with hideLoading = false, so the loading state is left
                    // to this branch, which starts another request with showLoading, and to the
                    // failure branch.
                    bindEmailApi(email, pwd)
                } else {
                    // Called by hand because the request was made with hideLoading = false.
                    hideLoading()
                    ToastUtil.show(result.message())
                }
            }, showLoading = true, hideLoading = false
        )

    }
}
