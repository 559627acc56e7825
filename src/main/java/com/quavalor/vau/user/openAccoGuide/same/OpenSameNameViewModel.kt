/*
 * Drives the screen for opening a second live trading account under the same name. It loads
 * platform groups, builds account-type and currency lists from three selection indexes, checks for
 * conflicting accounts and then submits the application. Results reach the UI as DataEvent tags
 * and go to analytics through SensorsTracker. getPlatFormAccountTypeCurrencyApi fills platforms
 * and resets the indexes, initAccountTypeData rebuilds types and then calls
 * initAccountCurrencyData, and sameNameAccountQueryApi reads all three indexes before it may call
 * openSameAccount.
 */
package com.quavalor.vau.user.openAccoGuide.same

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.Currency
import com.quavalor.vau.business.account.bean.PlatFormAccountDataOld
import com.quavalor.vau.business.account.bean.PlatFormAccountType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.integerOrDefault
import unnamed.lrepApi
import unnamed.requestNetDefaults
import unnamed.rhrepApi
import unnamed.stringOrDefault

class OpenSameNameViewModel : BaseViewModel() {

    /**
     * Indexes into the three lists below; readers use getOrNull, so an out-of-range index yields
     * null rather than throwing.
     */
    var platFormIndex = 0
    var accountTypeIndex = 0
    var accountCurrencyIndex = 0
    var platFormDataList = arrayListOf<PlatFormAccountDataOld.Obj>()
    var accountTypeDataList = arrayListOf<PlatFormAccountType>()
    var accountCurrencyDataList = arrayListOf<Currency>()
    /**
     * Nullable; only an explicit true makes the platform load preselect the "mts" group.
     */
    var isSelectedCopyTrading: Boolean? = false
    /**
     * Compared with the string form of each accountTypeNum when types are rebuilt; null or blank
     * leaves accountTypeIndex untouched.
     */
    var defaultSelectAccountTypeNum: String? = ""
    /**
     * Sent as "notes" only when non-empty.
     */
    var notes = ""
    /**
     * When set, platform loading keeps only groups named exactly "mts".
     */
    var isOnlyCopyTrading = false
    var fromWallet = false

    /**
     * ndb活动状态查询
     */
    fun checkNdbPromoApi() {
        // On success the status is forwarded as the event payload and may be null; any failure
        // shows the server message instead.
        requestNetDefaults(requestBlock = { lrepApi.isParticipatingNewCredit(hashMapOf("token" to UserSession.token)) }, requestNetDefaultsBlock = { data ->
            if (data.isSuccess) {
                sendEvent(DataEvent("event_tag_open_same_name_ndb_promo_status", data.data?.status))
            } else {
                ToastHelper.show(data.message())
            }
        }, isShowDialog = true)
    }

    /**
     * 退出ndb活动
     */
    fun exitNdbPromoApi() {
        requestNetDefaults(requestBlock = { lrepApi.exitNewCreditActivity(hashMapOf("token" to UserSession.token)) }, requestNetDefaultsBlock = { data ->
            if (data.isSuccess) {
                // After leaving the promotion, the duplicate-account check is rerun with the
                // current selections.
                sameNameAccountQueryApi()
            } else {
                ToastHelper.show(data.message())
            }
        }, isShowDialog = true)
    }

    /**
     * Case-sensitive match, so a group named "MTS" is dropped here.
     */
    private fun filterCopyTrading(dataList: List<PlatFormAccountDataOld.Obj>): List<PlatFormAccountDataOld.Obj> {
        val list = arrayListOf<PlatFormAccountDataOld.Obj>()
        dataList.forEach {
            if ("mts" == it.platFormName) {
                list.add(it)
            }
        }
        return list
    }

    fun getPlatFormAccountTypeCurrencyApi() {
        requestNetDefaults(requestBlock = {
            rhrepApi.getAccountTypesForApp(hashMapOf("type" to "2"))
        }, requestNetDefaultsBlock = { data ->
            if (data.isSuccess) {
                platFormDataList.clear()
                val platFormData = data.data?.accountTypeGroups ?: emptyList()
                platFormDataList.clear()
                val filteredDataList = if (isOnlyCopyTrading) filterCopyTrading(platFormData) else platFormData
                platFormDataList.addAll(filteredDataList)
                // With copy trading selected, [mt4, mts] gives index 1, and a list with no "mts"
                // gives -1, which is raised to 0.
                val index = if (isSelectedCopyTrading == true) {
                    platFormDataList.indexOfFirst { it.platFormName.equals("mts", true) }.coerceAtLeast(0)
                } else {
                    0
                }
                // Type and currency indexes go back to 0, but their lists are not rebuilt here;
                // initAccountTypeData does that from the new platFormIndex.
                platFormIndex = index
                accountTypeIndex = 0
                accountCurrencyIndex = 0
                sendEvent(DataEvent("event_tag_open_same_name_update_platform"))
            } else {
                ToastHelper.show(data.message())
            }
        }, isShowDialog = true)
    }

    fun initAccountCurrencyData() {
        // If the index is out of range, the method returns early, keeping the old currency list
        // and sending no event.
        val accountTypeData = accountTypeDataList.getOrNull(accountTypeIndex) ?: return
        accountCurrencyDataList.clear()
        accountCurrencyDataList.addAll(accountTypeData.listCurrency ?: arrayListOf())
        // Only when the supervise number is "1" is AUD preselected, or 0 if absent; otherwise
        // accountCurrencyIndex keeps its previous value, even if it is past the new list's end.
        if (SpManager.getSuperviseNum() == "1") {
            accountCurrencyDataList.indexOfFirst { it.currencyName == "AUD" }.takeIf { it != -1 }?.let { index ->
                accountCurrencyIndex = index
            } ?: run {
                accountCurrencyIndex = 0
            }
        }
        sendEvent(DataEvent("event_tag_open_same_name_update_currency"))
    }

    fun initAccountTypeData() {
        val platFormData = platFormDataList.getOrNull(platFormIndex) ?: return
        accountTypeDataList.clear()
        accountTypeDataList.addAll(platFormData.listPlatFormAccountType ?: arrayListOf())
        // A default of "5" selects the first type whose accountTypeNum prints as "5"; no match
        // falls back to 0.
        if (defaultSelectAccountTypeNum.isNullOrBlank().not()) {
            val index = accountTypeDataList.indexOfFirst { "${it.accountTypeNum}" == defaultSelectAccountTypeNum }
            accountTypeIndex = index
            if (index == -1) {
                accountTypeIndex = 0
            }
        }
        sendEvent(DataEvent("event_tag_open_same_name_update_account"))
        // Runs last because the currency list is taken from the account type just selected.
        initAccountCurrencyData()
    }

    fun openSameAccount() {
        // Holds the raw accountTypeNum, or the empty string when nothing is selected, so the 99
        // check below can only match a real selection.
        val accountType = accountTypeDataList.getOrNull(accountTypeIndex)?.accountTypeNum ?: ""
        if (accountType == 99) {
            AnalyticsTracker.track("st_register")
        }
        // "openWallet" is always 0 here, and mtAccountType may be the empty string when no type is
        // selected.
        val params: HashMap<String, Any> = hashMapOf(
            "tradingPlatform" to platFormDataList.getOrNull(platFormIndex)?.platFormName.stringOrDefault(),
            "mtAccountType" to accountType,
            "currency" to accountCurrencyDataList.getOrNull(accountCurrencyIndex)?.currencyName.stringOrDefault(),
            "openWallet" to 0
        )
        if (notes.isNotEmpty()) {
            params["notes"] = notes
        }
        requestNetDefaults(requestBlock = {
            rhrepApi.applyTradeAccount(
                GsonUtil.toJson(params).toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )
            )
        }, requestNetDefaultsBlock = { data ->
            if (data.isSuccess) {
                sendEvent(DataEvent("event_tag_open_same_name_success"))
                sensorSubmitStatus("Success")
            } else {
                ToastHelper.show(data.message())
            }
        }, requestNetErrorBlock = {
            sendEvent(DataEvent("event_tag_open_same_name_error"))
        }, isShowDialog = true)
        // Runs as soon as the request is started, not after its result, so a submit is tracked
        // even when the call later fails.
        sensorSubmit(accountCurrencyDataList.getOrNull(accountCurrencyIndex)?.currencyName.stringOrDefault())
    }

    /**
     * Called before opening an account, and again after leaving the promotion; only when neither
     * conflict below applies does it go on to openSameAccount.
     */
    fun sameNameAccountQueryApi() {
        val params: HashMap<String, Any> = hashMapOf(
            "tradingPlatform" to platFormDataList.getOrNull(platFormIndex)?.platFormName.stringOrDefault(),
            "accountType" to accountTypeDataList.getOrNull(accountTypeIndex)?.accountTypeNum.integerOrDefault(),
            "currency" to accountCurrencyDataList.getOrNull(accountCurrencyIndex)?.currencyName.stringOrDefault(),
            "isLiveAccount" to true,
        )
        requestNetDefaults(requestBlock = {
            rhrepApi.checkSameNameAccount(GsonUtil.toJson(params).toRequestBody("application/json".toMediaTypeOrNull()))
        }, requestNetDefaultsBlock = { data ->
            if (data.isSuccess) {
                // An existing active account takes priority and its id is sent for confirmation;
                // otherwise an account under review blocks the request; only when neither holds is
                // the account opened.
                if (data.data?.activeAccountId.isNullOrEmpty().not()) {
                    sendEvent(DataEvent("event_tag_open_same_name_query_repeat_confirm", data.data?.activeAccountId))
                    sensorSubmitStatus("Confirm")
                } else {
                    if (data.data?.existUnderReviewAccount == true) {
                        sendEvent(DataEvent("event_tag_open_same_name_query_repeat_reject"))
                        sensorSubmitStatus("Hint")
                    } else {
                        openSameAccount()
                    }
                }
            } else {
                ToastHelper.show(data.message())
            }
        }, isShowDialog = true)
    }

    /**
     * Page-view event with the same live, same-name properties as the click and submit events
     * below.
     */
    fun sensor() {
        SensorsTracker.trackWithProperties("OpenAccountPage_View", JSONObject().apply {
            put("open_account_type", "Live")
            put("is_samename_account", 1)
        })
    }

    fun sensorButtonClick(buttonName: String) {
        SensorsTracker.trackWithProperties("OpenAccountPage_Click", JSONObject().apply {
            put("open_account_type", "Live")
            put("is_samename_account", 1)
            put("button_name", buttonName)
        })
    }

    fun sensorSubmit(currency: String) {
        SensorsTracker.trackWithProperties("OpenAccountPage_Submit", JSONObject().apply {
            put("open_account_type", "Live")
            put("is_samename_account", 1)
            put("account_currency", currency)
        })
    }

    /**
     * Called with "Success", "Confirm" or "Hint" to match the result popup being shown.
     */
    fun sensorSubmitStatus(status: String) {
        SensorsTracker.trackWithProperties("TradingAccountResultPopup_View", JSONObject().apply {
            put("current_page_name", status)
        })
    }
}
