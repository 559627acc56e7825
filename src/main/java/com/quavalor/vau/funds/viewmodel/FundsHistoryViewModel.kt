/*
 * Loads pages of fund flow history for one account, filtered by a selected change type and a time
 * range, and posts list states to uiListLiveData. refresh resets page to 1 and loadMore increments
 * it, and both then call queryFundHistory. That call reads startTime, endTime, page and the
 * selected type as they stand, so updateSelectedTime must run first for a range to be sent.
 * Successful replies go through refreshList, which turns the page into a list state.
 */
package com.quavalor.vau.funds.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.ManageFundsObj
import com.quavalor.vau.business.trade.bean.ManageFundsObjFundFlows
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.DateUtils
import unnamed.ListUiState
import androidx.lifecycle.MutableLiveData
import unnamed.NetworkCall
import unnamed.TextHelper
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.ifNull

class FundsHistoryViewModel : BaseViewModel() {
    val uiListLiveData by lazy { MutableLiveData<ListUiState<ManageFundsObjFundFlows>>() }
    var currency: String = SpManager.getWalletCurrentFiatCurrencySetting(UserSession.accountCurrency().ifEmpty { "USD" })
    var accountType = ""
    val selectedTypeLiveData = MutableLiveData(getString(R.string.old_all))
    val selectedDaysLiveData = MutableLiveData("7D")

    var startTime: String = ""
    var endTime: String = ""
    var page = 1

    /**
     * Maps the displayed label back to a server code by comparing it with localized strings. Any
     * label that matches none, including the initial "all" label, sends an empty changeType.
     */
    private fun getChangeType(): String {
        return when (selectedTypeLiveData.value) {
            getString(R.string.old_withdraw) -> "1"
            getString(R.string.deposit) -> "2"
            getString(R.string.old_transfer) -> "3"
            getString(R.string.commission) -> "4"
            getString(R.string.old_copy) -> "5"
            getString(R.string.fund_adjust) -> "6"
            getString(R.string.rebate) -> "7"
            getString(R.string.old_others) -> "999"
            else -> ""
        }

    }

    /**
     * A null bean or null fundFlows counts as an empty list. After page 1, even an empty page is
     * posted as LoadMore rather than Empty.
     */
    private fun refreshList(bean: ManageFundsObj?) {
        val historyList = bean?.fundFlows ?: emptyList()
        if (page == 1) {
            if (historyList.isEmpty()) {
                uiListLiveData.value = ListUiState.Empty
            } else {
                uiListLiveData.value = ListUiState.SuccessState(historyList)
            }
        } else {
            uiListLiveData.value = ListUiState.LoadMore(historyList)
        }
    }

    fun loadMore(accountId: String) {
        // The page number is advanced before the request and stays advanced whatever the outcome.
        page++
        queryFundHistory(accountId)
    }

    fun queryFundHistory(accountId: String) {
        NetworkCall.requestNetDefaults(this, block = {
            val params: MutableMap<String, Any> = HashMap()
            params["userToken"] = UserSession.userToken()
            params["accountId"] = accountId
            params["startTime"] = startTime
            params["endTime"] = endTime
            params["changeType"] = getChangeType()
            params["page"] = page
            params["pageSize"] = 20

            if (accountType == "CONTRACT") {
                val body = GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
                ApiClient.service().queryFundIndex(body)
            } else {
                // Any accountType other than "CONTRACT", including the initial empty string, goes
                // to the copy endpoint with type 0 added.
                params["type"] = 0
                val body = GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
                ApiClient.service().queryCopyFundIndex(body)
            }
        }, onSuccess = { bean ->
            if ("00000000" != bean?.resultCode) {
                // Any resultCode other than "00000000", including a null bean, shows msgInfo as a
                // toast and leaves uiListLiveData unchanged.
                ToastHelper.show(bean?.msgInfo)
            } else {
                // A successful reply whose data or obj is null posts nothing.
                bean?.data?.obj?.let {
                    refreshList(it)
                }
            }
        })
    }

    fun refresh(accountId: String) {
        // With page back at 1, refreshList posts Empty or SuccessState instead of LoadMore.
        page = 1
        queryFundHistory(accountId)
    }

    fun updateSelectedTime(time: Pair<String, String>, selectedTimeType: String) {
        startTime = time.first
        endTime = time.second

        val type = if (selectedTimeType == "customized") {

            // Each bound is reformatted from yyyy-MM-dd HH:mm:ss to dd/MM/yyyy. A failed
            // conversion becomes an empty string on its side of the " - " separator.
            val start = DateUtils.convertDate(startTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy") ?: ""
            val end = DateUtils.convertDate(endTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy") ?: ""
            val startEnd = "$start - $end"
            TextHelper.formatWithSeparator(startEnd, "-").ifNull()
        } else {
            // Preset choices such as "7D" are stored as the label unchanged.
            selectedTimeType
        }

        selectedDaysLiveData.value = type
    }
}
