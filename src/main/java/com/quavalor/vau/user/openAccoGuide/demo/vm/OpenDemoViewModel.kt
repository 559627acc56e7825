/*
 * Runs a demo-account opening form: it loads trading platforms from the server, fills account
 * types from the chosen platform and currencies from the chosen type, checks for an existing
 * same-name account, and only then sends the creation request. Each selection is an index into one
 * of three lists. The lists are filled in order: getPlatFormAccountTypeCurrencyApi, then
 * initAccountTypeData, which calls initAccountCurrencyData. The view learns of list changes
 * through DataEvent tags passed to sendEvent, and of a created account through the two
 * ValueLiveData fields. Tracking events are sent at page view, button click, submit and the result
 * popup.
 */
package com.quavalor.vau.user.openAccoGuide.demo.vm

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.BalanceItem
import com.quavalor.vau.business.account.bean.Currency
import com.quavalor.vau.business.account.bean.LeverageItem
import com.quavalor.vau.business.account.bean.PlatFormAccountDataOld
import com.quavalor.vau.business.account.bean.PlatFormAccountType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.RsaEncryptor
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.ValueLiveData
import unnamed.appApiService
import unnamed.intOrDefault
import unnamed.requestNetDefaults
import unnamed.stringOrDefault

class OpenDemoViewModel : BaseViewModel() {

    /**
     * After a successful creation, resetSuccessLiveData receives true when
     * SpManager.isSupervised() is true, and v1v2SuccessLiveData receives the response data when it
     * is false.
     */
    val resetSuccessLiveData: ValueLiveData<Any?> = ValueLiveData()
    val v1v2SuccessLiveData: ValueLiveData<Any?> = ValueLiveData()

    /**
     * 平台对象数据
     */
    var platFormDataList: ArrayList<PlatFormAccountDataOld.Obj> = ArrayList()

    /**
     * 账户种类数据
     */
    var accountTypeDataList: ArrayList<PlatFormAccountType> = ArrayList()

    /**
     * 账户币种数据
     */
    var accountCurrencyDataList: ArrayList<Currency> = ArrayList()

    /**
     * 选中的平台下标
     */
    var platFormIndex = 0
    /**
     * Every index is read with getOrNull, so an index past the end gives null and falls back to
     * stringOrDefault or intOrDefault instead of throwing.
     */
    var accountTypeIndex = 0
    var accountCurrencyIndex = 0
    var selectedLeverage: LeverageItem? = null
    var selectedBalance: BalanceItem? = null
    var isReset = 0
    var accountCd: String? = null
    /**
     * The password is held as entered and is encrypted only when the creation request is built.
     */
    var tradePassword: String? = null

    /**
     * 仿真账户编辑账户
     */
    fun accountDemoEditAccountApi(){
        // All values come from the current indexes when the method is called, so selections
        // changed later do not affect a request already built.
        val paramsMap: HashMap<String, Any?> = HashMap()
        paramsMap["token"] = UserSession.getToken()

        val platFormData = platFormDataList.getOrNull(platFormIndex)
        paramsMap["tradingPlatform"] = platFormData?.platFormName.stringOrDefault()

        val accountTypeData = accountTypeDataList.getOrNull(accountTypeIndex)
        paramsMap["accountType"] = accountTypeData?.accountTypeNum.intOrDefault()

        val accountCurrencyData = accountCurrencyDataList.getOrNull(accountCurrencyIndex)
        paramsMap["currency"] = accountCurrencyData?.currencyName.stringOrDefault()
        paramsMap["isReset"] = isReset

        paramsMap["leverage"] = selectedLeverage?.leverage.stringOrDefault()
        paramsMap["balance"] = selectedBalance?.balance.stringOrDefault()

        val pubKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs3ZNfyVJfTQK6BlTr3qJjhweoyBImxeGiQbFN7M7ZEbyTOkCIn2yJUC/2A2iVrT8U7OF6npCM6Th4C0L4Zqsj6weI4MN4TlouwifdnUzcWwDAyFy+OMuLxBeIv8S7MDw/65otw9w+mmU2v1W4BEXizOXkbdiQTop0ZYLT74TPFC8jDvxG9mFMJRA0bnjdw3MKR+R5TiP6V3uBrLenKCtNcC4m6nirCgidrsJ9Hfz0P/FOE8kW5ALTRfrPRYSnQZm8CZoRZ6ph1MauLAMGE/9GY10EUzPNGkbpjFSgSw/S71BX+8XcPm0pKF4ronu2W/ZnHP/dQNWpZBa4miozf8GVwIDAQAB"
        // A null or empty password is sent as an empty string without encryption; any other value
        // is RSA-encrypted with the public key above through RsaEncryptor.encryptToken.
        val encryptTradePassword = if (tradePassword.isNullOrEmpty()) "" else {RsaEncryptor(pubKey).encryptToken(tradePassword.stringOrDefault())}
        paramsMap["password"] = encryptTradePassword

        requestNetDefaults(
            request = {
                val body = GsonUtil.toJson(paramsMap).toRequestBody("application/json".toMediaTypeOrNull())
                appApiService.createDemoAccount(body)
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                    // The loading view is hidden here because isKeepLoading can leave it showing
                    // after the request ends in supervised mode.
                    hideLoading()
                } else {
                    if (SpManager.isSupervised()) {
                        resetSuccessLiveData.setValue(true)
                    } else {
                        v1v2SuccessLiveData.setValue(it.data())
                    }
                    /// 神策埋点-结果弹窗
                    sensorSubmitStatus("Success")
                }
            },
            isShowLoadingView = true,
            isKeepLoading = SpManager.isSupervised()
        )
    }

    /**
     * 获取支持的平台、账户种类、币种
     */
    fun getPlatFormAccountTypeCurrencyApi() {
        // The list query always sends type "1" as its only parameter.
        val paramsMap: HashMap<String, String> = HashMap()
        paramsMap["type"] = "1"
        requestNetDefaults(
            request = { appApiService.getDemoAccountTypes(paramsMap) },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                } else {
                    platFormDataList.clear()
                    platFormDataList.clear()
                    // Null data leaves the list empty. The indexes go back to 0 so that old
                    // selections cannot point past the new lists. Only the platform list is
                    // replaced here; the type and currency lists are refilled by
                    // initAccountTypeData.
                    platFormDataList.addAll(it.data() ?: emptyList())
                    platFormIndex = 0
                    accountTypeIndex = 0
                    accountCurrencyIndex = 0
                    /// 发事件，更新平台名称列表数据
                    sendEvent(DataEvent("event_tag_open_same_name_update_platform"))
                }
            },
            isShowLoadingView = true
        )
    }

    /**
     * 初始化账户币种
     */
    fun initAccountCurrencyData() {
        // If the type index matches no entry, the method returns without sending an event and
        // leaves the old currency list in place.
        val accountTypeData = accountTypeDataList.getOrNull(accountTypeIndex) ?: return
        accountCurrencyDataList.clear()
        accountCurrencyDataList.addAll(accountTypeData.listCurrency?: ArrayList())
        /// 发事件，更新账户币种列表数据
        sendEvent(DataEvent("event_tag_open_same_name_update_currency"))
    }

    /**
     * 初始化账户种类
     */
    fun initAccountTypeData() {
        // If the platform index matches no entry, both lower lists stay unchanged, because the
        // chained currency refresh is skipped as well.
        val accountPlatformData = platFormDataList.getOrNull(platFormIndex) ?: return
        accountTypeDataList.clear()
        accountTypeDataList.addAll(accountPlatformData.listPlatFormAccountType ?: ArrayList())
        /// 发事件，更新账户种类列表数据
        sendEvent(DataEvent("event_tag_open_same_name_update_account"))

        /// 联级更新
        initAccountCurrencyData()
    }

    /**
     * 校验是否存在同名账户
     */
    fun sameNameAccountQueryApi() {
        // The selection is read the same way as in accountDemoEditAccountApi, with isLiveAccount
        // fixed to false for the demo check.
        val platFormData = platFormDataList.getOrNull(platFormIndex)
        val accountTypeData = accountTypeDataList.getOrNull(accountTypeIndex)
        val accountCurrencyData = accountCurrencyDataList.getOrNull(accountCurrencyIndex)
        val paramsMap: HashMap<String, Any> = hashMapOf(
            "tradingPlatform" to platFormData?.platFormName.stringOrDefault(),
            "accountType" to accountTypeData?.accountTypeNum.intOrDefault(),
            "currency" to accountCurrencyData?.currencyName.stringOrDefault(),
            "isLiveAccount" to false
        )
        // The submit tracking event after this call is sent right away, before any response
        // arrives. Its currency is the current selection, or the default when nothing is selected.
        requestNetDefaults(
            request = {
                val body = GsonUtil.toJson(paramsMap).toRequestBody("application/json".toMediaTypeOrNull())
                appApiService.checkSameNameAccount(body)
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                } else {
                    /// 1、 查询存在重复账户
                    if (it.data?.activeAccountId.isNullOrEmpty() == false) {
                        sendEvent(DataEvent("event_tag_open_same_name_query_repeat_confirm", it.data?.activeAccountId))

                        /// 神策埋点-结果弹窗
                        sensorSubmitStatus("Confirm")

                    } else if (it.data?.existUnderReviewAccount == true) {
                        sendEvent(DataEvent("event_tag_open_same_name_query_repeat_reject"))

                        /// 神策埋点-结果弹窗
                        sensorSubmitStatus("Hint")
                    } else {
                        // Creation is chained only when no duplicate is found, so a duplicate
                        // never triggers a second request.
                        accountDemoEditAccountApi()
                    }
                }
            },
            isShowLoadingView = true
        )

        /// 神策埋点-点击提交
        sensorSubmit(accountCurrencyData?.currencyName.stringOrDefault())
    }



    ///  MARK: 埋点
    fun sensor() {
        // Every event from this class sets open_account_type to Demo and is_samename_account to 0.
        val params = JSONObject()
        params.put("open_account_type", "Demo")
        params.put("is_samename_account", 0)
        SensorsTracker.trackWithProperties("OpenAccountPage_View", params)
    }

    fun sensorButtonClick(buttonName: String) {
        val params = JSONObject()
        params.put("open_account_type", "Demo")
        params.put("is_samename_account", 0)
        params.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("OpenAccountPage_Click", params)
    }

    fun sensorSubmit(currency: String) {
        val params = JSONObject()
        params.put("open_account_type", "Demo")
        params.put("is_samename_account", 0)
        params.put("account_currency", currency)
        SensorsTracker.trackWithProperties("OpenAccountPage_Submit", params)
    }

    /**
     * This class passes Success, Confirm or Hint as the popup status.
     */
    fun sensorSubmitStatus(status: String) {
        val params = JSONObject()
        params.put("current_page_name", status)
        SensorsTracker.trackWithProperties("TradingAccountResultPopup_View", params)
    }
}
