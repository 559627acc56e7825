/*
 * Backs the account security screen: on construction it requests the send-email account list, the
 * two-factor status, the data-collection display flag and the profile, and it requests proof
 * status only for supervised-tier accounts. Results reach observers in two ways: one-shot
 * DataEvents sent through sendEvent under the companion's EVENT_ keys, and LiveData for the
 * profile, proof results and user level. Within this class the fund-password check starts only
 * after a successful account-list fetch. Profile responses also refresh the email, phone and
 * area-code caches in UserSession and SpManager.
 */
package com.quavalor.vau.home.page.security

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.BasicMyProfileObj
import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.common.account.data.SecurityStatusData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.ApiClient5
import unnamed.ErrorReporter
import unnamed.ExperimentConfig
import unnamed.LoadResult
import unnamed.Logger4
import unnamed.PushTokenManager
import unnamed.SecurityRepository
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.intOrDefault
import unnamed.orDefault
import unnamed.parseIntOrDefault
import unnamed.requestNetDefaults

class SecurityViewModel : BaseViewModel() {
    /**
     * Overwritten by each twoFactorStatusApi response, even an unsuccessful one, so it can become
     * null.
     */
    var securityStatusData : SecurityStatusData.Obj? = null
    companion object {
        const val EVENT_SEND_EMAIL_RESULT = "event_send_email_result"
        const val EVENT_GET_EMAIL_LIST = "event_get_email_list"
        const val EVENT_FUND_PWD = "event_fund_pwd"
        const val EVENT_PASSKEY_PROCESS_SWITCH = "EVENT_PASSKEY_PROCESS_SWITCH"
        const val EVENT_TWO_FACTOR_STATUS = "event_two_factor_status"
        const val EVENT_CLICK_FUNDS_PASSWORD = "EVENT_CLICK_FUNDS_PASSWORD"
        const val EVENT_CLICK_PASSKEY = "EVENT_CLICK_PASSKEY"
        const val EVENT_COLLECT_DATA_DISPLAY = "event_collect_data_display"
        /**
         * Parameter key and value sent by passkeyProcessSwitchApi to pick which process switch the
         * server returns.
         */
        private const val BUSINESS_TYPE = "businessType"
        private const val BUSINESS_TYPE_PASSKEY = "passkey"
    }
    /**
     * Kotlin runs this block in declaration order, before the LiveData fields below are
     * initialized. The request callbacks write those fields, so they rely on results arriving
     * after construction has finished.
     */
    init {
        requestData()
    }

    /**
     * Mutable only inside the class; the public property below exposes it read-only.
     */
    private val _basicMyProfileObjLiveData: MutableLiveData<BasicMyProfileObj> by lazy { MutableLiveData() }
    val basicMyProfileObjLiveData: LiveData<BasicMyProfileObj> get() = _basicMyProfileObjLiveData

    /**
     * Holds the latest level from userQueryUserLevelApi, using 0 when the response has no level.
     */
    private val _queryUserLevelSuccessLiveData = MutableLiveData<Int>()

    val queryUserLevelSuccessLiveData: LiveData<Int> = _queryUserLevelSuccessLiveData

    /**
     * 设置国家区号 用户手机/邮箱等缓存
     */
    private fun setAreaData(basicMyProfileObj: BasicMyProfileObj?) {
        // Null or blank values are skipped, so a partial profile never replaces a cached value
        // with an empty one. A null profile writes nothing. Email goes only to UserSession, while
        // phone and both codes are also persisted through SpManager.
        if (!basicMyProfileObj?.emailPlainText.isNullOrBlank()) {
            UserSession.setEmail(basicMyProfileObj?.emailPlainText!!)
        }
        if (!basicMyProfileObj?.phonePlainText.isNullOrBlank()) {
            UserSession.setPhone(basicMyProfileObj!!.phonePlainText!!)
            SpManager.saveUserTel(basicMyProfileObj.phonePlainText.orDefault())
        }
        var phoneCode = basicMyProfileObj?.phoneCode
        if (!phoneCode.isNullOrBlank()) {
            UserSession.setPhoneCode(phoneCode!!)
            SpManager.saveCountryNum(phoneCode.orDefault())
        }
        val phoneCountryCode = basicMyProfileObj?.phoneCountryCode
        if (!phoneCountryCode.isNullOrBlank()) {
            UserSession.setPhoneCountryCode(phoneCountryCode!!)
            SpManager.saveCountryCode(phoneCountryCode.orDefault())
        }
    }

    /**
     * On a non-success response it shows the message and leaves the LiveData unchanged. On success
     * the caches are written before the value is posted, so observers already see the updated
     * UserSession.
     */
    fun basicMyProfileInfoApi(){
        requestNetDefaults(
            block = { ApiClient5.mainService().getClientProfile() },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message());
                    return@requestNetDefaults
                }
                setAreaData(response.data)
                _basicMyProfileObjLiveData.value = response.data
            }
        )
    }

    /**
     * 是否是KYC账户
     */
    fun isKycAccount(): Boolean {
        // Also decides whether requestData asks for proof status.
        return  SpManager.isSupervisedTier()
    }
    fun kycLevel():Int {
        // Levels are stored as strings by userQueryUserLevelApi, so a stored "2" returns 2. An
        // absent or unparsable value returns -1.
        val level = UserSession.getKycLevel().parseIntOrDefault(-1)
        return  level
    }

    //passkey process switch
    fun passkeyProcessSwitchApi() {
        // Shows a loading indicator. The event payload is true only when data.value is exactly
        // true; null data or a null value sends false.
        requestNetDefaults(
            block = {
                val params = hashMapOf<String, Any>(
                    Pair(BUSINESS_TYPE, BUSINESS_TYPE_PASSKEY)
                )
                ApiClient5.mainService().getUserProcessSwitch(params)
            },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message());
                    return@requestNetDefaults
                }
                sendEvent(DataEvent(EVENT_PASSKEY_PROCESS_SWITCH, response.data?.value == true))
            },
            isShowLoading = true)
    }

    fun queryAccountListOnSendEmailApi(){
        // The experiment flag switches to the repository-based path and returns early, so only one
        // of the two fetches runs.
        if (ExperimentConfig.isEnabled("android_new_network")) {
            Logger4.log("okhttp NewNetwork queryAccountListOnSendEmailApi  获取用户账户列表用于发送邮件 true")
            queryAccountListOnSendEmailApi2()
            return
        }

        Logger4.log("okhttp oldNetwork queryAccountListOnSendEmailApi  获取用户账户列表用于发送邮件 false")
        requestNetDefaults(
            block = {ApiClient5.mainService().getSendEmailAccounts()},
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                    return@requestNetDefaults
                }
                sendEvent(DataEvent(EVENT_GET_EMAIL_LIST, response.data()))
                usersetHasfundpwdApi()

            }
        )
    }
    /**
     * Has three outcomes. A Failure state is reported to analytics and the error logger without a
     * toast or event. A successful body sends the list event, starts the fund-password check and
     * logs status "1". Any other case shows a toast and logs isSuccess false.
     */
    fun queryAccountListOnSendEmailApi2(){
        viewModelScope.launch {
            val result = SecurityRepository.queryAccountList()
            var resultBean = result?.value
            // A null result skips this branch and the next one, because resultBean is also null,
            // and so it lands in the final else branch.
            if (result?.state == LoadResult.State.Failure) {
                val errorMessage = ErrorReporter.parse(result.exception)
                val bundle = Bundle()
                bundle.putString("status",  "0")
                bundle.putString("exception", result.exception.toString())
                AnalyticsTracker.logEvent("AccountSecurity-Url", bundle)
                //这里打印异常Exception
                PushTokenManager.logError(Exception("AccountSecurity-Url-Exception ， state=0,  exception=${errorMessage}"))
            } else if (resultBean?.isSuccess() == true) {
                sendEvent(DataEvent(EVENT_GET_EMAIL_LIST, resultBean.data()))
                usersetHasfundpwdApi()
                val bundle = Bundle()
                bundle.putString("status",  "1")
                bundle.putBoolean("isSuccess",  true)

                // "-1111" marks a response that has no code, both here and in the failure branch.
                bundle.putString("code", resultBean.code() ?: "-1111")
                AnalyticsTracker.logEvent("AccountSecurity-Url", bundle)
            } else {
                ToastHelper.show(resultBean?.message())
                val bundle = Bundle()
                bundle.putString("status", "1")
                bundle.putBoolean("isSuccess", false)
                bundle.putString("code", resultBean?.code() ?: "-1111")
                AnalyticsTracker.logEvent("AccountSecurity-Url", bundle)

                PushTokenManager.logError(Exception("AccountSecurity-Url-Success-Fail ， state=1, isSuccess=false, code=${resultBean?.code()?: "-1111"}"))
            }
    }
    }
    /**
     * Each call starts its own request, so this method returns before any result arrives.
     */
    fun requestData() {
        queryAccountListOnSendEmailApi()
        twoFactorStatusApi()
        userCollectDataDisplayApi()
        basicMyProfileInfoApi()
        if (isKycAccount()) {
            requestPofStatus()
        }
    }

    private val _pofProofLiveData :MutableLiveData<KycPoiProofResultBean> by lazy {MutableLiveData()}
    val pofProofLiveData : LiveData<KycPoiProofResultBean> get() = _pofProofLiveData
    /**
     * Non-success responses still show their message explicitly, even though the shared error
     * toast is turned off below.
     */
    fun requestPofStatus() {
        requestNetDefaults(
            block = {
                ApiClient5.mainService().getAllLastProofs()
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                    return@requestNetDefaults
                }
                _pofProofLiveData.value = it.data()
            },
            isShowErrorToast = false
        )
    }

    /**
     * The body is serialized to JSON with userId, mtAccount and isDemo fixed to false.
     */
    fun sendAccountEmailToCrmApi(accountId : String?){
        var map = hashMapOf<String, Any>(
            Pair("userId", UserSession.getUserId()),
            Pair("mtAccount", accountId.orDefault()),
            Pair("isDemo", false)
        )
        requestNetDefaults(
            block = { ApiClient5.mainService().getResetAccountPassword(GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())) },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                    // A false result event is sent on failure too, so the screen always gets an
                    // EVENT_SEND_EMAIL_RESULT answer when the response is handled.
                    sendEvent(DataEvent(EVENT_SEND_EMAIL_RESULT, false))
                    return@requestNetDefaults
                }
                sendEvent(DataEvent(EVENT_SEND_EMAIL_RESULT, response.data()?.resetSuccessfully == true))
            },
            isShowLoading = true
        )
    }

    /**
     * bindType 0 maps to "Bind" and 1 maps to "Verify"; null or any other value, for example 2,
     * maps to "Edit".
     */
    fun sensorsTrack(buttonName:String?,bindType:Int?) {
        val properties = JSONObject()
        properties.put("button_name", buttonName)
        properties.put(
            "function_name",
            when(bindType) {
                0 -> "Bind"
                1 -> "Verify"
                else -> "Edit"
            }
        )
        properties.put("current_page_name", "SecurityCenter")
        SensorsTracker.trackWithProperties("OTP_Verify_Click", properties)
    }

    ///two-auth apis
    fun twoFactorStatusApi() {
        // Unlike the other handlers, this one does not return on failure. After the toast it still
        // stores and emits data?.obj, so observers get EVENT_TWO_FACTOR_STATUS for every response,
        // possibly with null.
        requestNetDefaults(
            block = { ApiClient5.authService().getTwoFactorStatus(UserSession.getLoginToken()) },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                }
                securityStatusData = response.data?.obj
                sendEvent(DataEvent(EVENT_TWO_FACTOR_STATUS, response.data?.obj))
            },
            isShowLoading = true
        )
    }

    fun userCollectDataDisplayApi(){
        requestNetDefaults(
            block = { ApiClient5.mainService().getCollectDataDisplay() },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())

                    return@requestNetDefaults
                }
                sendEvent(DataEvent(EVENT_COLLECT_DATA_DISPLAY, response.data))
            }
        )
    }

    /**
     * The response is ignored; no event or LiveData update follows the switch.
     */
    fun userCollectDataSwitchApi(){
        requestNetDefaults(
            block = { ApiClient5.mainService().switchCollectData() },
            onSuccess = { response ->
            }
        )
    }

    /**
     * A missing level counts as 0. For example, null data stores "0" in UserSession and posts 0.
     * When eventTag is given, the same level is also sent as an event under that tag, before the
     * LiveData update.
     */
    fun userQueryUserLevelApi(eventTag: String? = null) {
        requestNetDefaults(
            block = { ApiClient5.mainService().queryUserLevel() },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                } else {
                    UserSession.setKycLevel((response.data)?.level.intOrDefault(0).toString())
                    if (eventTag != null) {
                        sendEvent(DataEvent(eventTag, response.data?.level.intOrDefault(0)))
                    }
                    _queryUserLevelSuccessLiveData.value = response.data?.level.intOrDefault(0)
                }
            }
        )
    }
    /**
     * Sends data?.obj under EVENT_FUND_PWD, which may be null. A non-success response shows a
     * toast and sends nothing.
     */
    fun usersetHasfundpwdApi(){
        requestNetDefaults(
            block = { ApiClient5.authService().hasFundPassword(UserSession.getLoginToken()) },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                    return@requestNetDefaults
                }
                sendEvent(DataEvent(EVENT_FUND_PWD, response.data?.obj))
            }
        )
    }
}
