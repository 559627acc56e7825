/*
 * Loads paged fund-history records for the perpetual account and publishes them as list UI states
 * for the screen. Filter state (date range, status, account, action code) lives in mutable fields
 * that callers set before they call refresh or loadMore, and each query reads those fields along
 * with the shared page counter. queryFundHistory sends the request to either the adjustment-record
 * endpoint or the transfer-list endpoint, depending on actionCode. Each result path turns the page
 * number and whether the list is empty into Empty, SuccessState, NoMore or LoadMore on its own
 * LiveData. Request errors only surface as an error state on the first page.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpAdjustmentRecordData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTransferListItemData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5
import unnamed.DateUtils
import unnamed.ListUiState
import unnamed.TextHelper
import unnamed.ToastHelper
import unnamed.TransferStatus
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults
import unnamed.stringOrDefault

@StabilityInferred(parameters = 0)
class PerpetualFundsHistoryViewModel : BaseViewModel() {

    /**
     * Entry order matches the indexes that updateSelectedType maps to status codes: 0 all, 1
     * processing, 2 successful, 3 failed.
     */
    val statusList: List<String> by lazy {
        listOf(getString(R.string.all_status), getString(R.string.processing), getString(R.string.successful), getString(R.string.failed))
    }

    /**
     * Reading statusList[0] here initializes the lazy list during construction, so the screen
     * starts on the all-status label.
     */
    val selectedCategory = MutableLiveData<String>(statusList[0])
    var typeIndex = 0
    /**
     * Sent as statusCategory on transfer queries; "ALL" corresponds to index 0 in
     * updateSelectedType.
     */
    var statusCategory = "ALL"

    var startTime = ""
    var endTime = ""

    /**
     * The value "02" sends queries to the adjustment-record endpoint; any other value uses the
     * transfer list.
     */
    var actionCode = ""

    val uiListLiveData by lazy { MutableLiveData<ListUiState<PerpetualTransferListItemData?>?>() }

    val adjustListLiveData by lazy { MutableLiveData<ListUiState<PerpAdjustmentRecordData?>?>() }

    /**
     * Makes queryFundHistory apply the default date range only on its first call.
     */
    private var isFirst = true
    var timeType = "7D"  // Default time dimension

    val selectedAccountId = MutableLiveData<String?>(UserSession.currentAccountId())
    val selectedDaysLiveData = MutableLiveData<String?>("7D")
    var currency: String = SpManager.getWalletCurrentFiatCurrencySetting(
        UserSession.currency().ifEmpty { "USD" }
    )
    /**
     * One-based page number shared by both endpoints; refresh resets it to 1 and loadMore
     * increments it before querying.
     */
    var page = 1

    private fun queryAdjustList() {
        requestNetDefaults(
            baseViewModel = this,
            block = suspend {
                val hashMap = hashMapOf<String, Any>()
                hashMap["startTime"] = startTime
                hashMap["endTime"] = endTime
                hashMap["pageNum"] = page
                hashMap["pageSize"] = DEFAULT_PAGE_SIZE
                val requestBody =
                    GsonUtil.toJson(hashMap)
                        .toRequestBody("application/json".toMediaTypeOrNull())
                // The adjustment request carries only the date range and paging, not the account
                // or status filters.
                ApiClient5.appApi().queryPerpAdjustmentList(requestBody)
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                } else {
                    refreshAdjustList(it.data())
                }
            },
            onError = {
                if (page == 1) {
                    // Only a failed first page shows the error state; a failed later page leaves
                    // the current list state unchanged.
                    adjustListLiveData.value = ListUiState.ErrorState<PerpAdjustmentRecordData>()
                }
            }
        )
    }

    /**
     * Example: page 1 with no rows gives Empty, page 3 with no rows gives NoMore, and page 3 with
     * 20 rows gives LoadMore carrying just those rows to append.
     */
    private fun refreshAdjustList(dataList: List<PerpAdjustmentRecordData?>?) {
        val list = dataList ?: emptyList()
        if (page == 1) {
            if (list.isEmpty()) {
                adjustListLiveData.value = ListUiState.Empty
            } else {
                adjustListLiveData.value = ListUiState.SuccessState(list)
            }
        } else {
            if (list.isEmpty()) {
                adjustListLiveData.value = ListUiState.NoMore(list)
            } else {
                adjustListLiveData.value = ListUiState.LoadMore(list)
            }
        }
    }

    /** Refresh the list data status */
    private fun refreshList(dataList: List<PerpetualTransferListItemData?>?) {
        // Uses the same page-and-emptiness mapping as refreshAdjustList, but for transfer records
        // on uiListLiveData.
        val list = dataList ?: emptyList()
        if (page == 1) {
            if (list.isEmpty()) {
                uiListLiveData.value = ListUiState.Empty
            } else {
                uiListLiveData.value = ListUiState.SuccessState(list)
            }
        } else {
            if (list.isEmpty()) {
                uiListLiveData.value = ListUiState.NoMore(list)
            } else {
                uiListLiveData.value = ListUiState.LoadMore(list)
            }
        }
    }

    private fun setInitial7DayTime() {
        val calendar = Calendar.getInstance()
        // Going back 6 days and counting today gives seven calendar days; for example, if today is
        // day 10, the range is day 4 through day 10.
        calendar.add(Calendar.DAY_OF_MONTH, -6)

        val startDate = calendar.time
        val endDate = Date()

        val startStr = DateUtils.formatDate(startDate, DATE_FORMAT_YMD)
        val endStr = DateUtils.formatDate(endDate, DATE_FORMAT_YMD)

        // The suffixes widen the range to whole days, from 00:00:00 on the start day through
        // 23:59:59 today.
        startTime = "$startStr $TIME_SUFFIX_START"
        endTime = "$endStr $TIME_SUFFIX_END"
    }

    fun loadMore() {
        // The counter is incremented before the request, so the query asks for the next page.
        ++page
        queryFundHistory()
    }

    fun queryFundHistory() {
        // The first call always replaces startTime and endTime with the default seven-day window,
        // so a range set through updateSelectedTime before the first query does not survive it.
        if (isFirst) {
            setInitial7DayTime()
            isFirst = false
        }
        if (actionCode == "02") {
            queryAdjustList()
            return
        }
        requestNetDefaults(
            baseViewModel = this,
            block = suspend {
                val hashMap = hashMapOf<String, Any>()
                hashMap["userToken"] = UserSession.getToken()
                hashMap["accountId"] = selectedAccountId.getValue() ?: ""
                hashMap["startTime"] = startTime
                hashMap["endTime"] = endTime
                hashMap["pageNum"] = page
                hashMap["pageSize"] = DEFAULT_PAGE_SIZE
                hashMap["statusCategory"] = statusCategory
                hashMap["orderTypeCategory"] = TYPE_PERP
                if (actionCode == "10") {
                    val requestBody =
                        GsonUtil.toJson(hashMap).toRequestBody("application/json".toMediaTypeOrNull())
                    ApiClient5.appApi().queryPerpTransferList(requestBody)
                } else {
                    val requestBody =
                        GsonUtil.toJson(hashMap).toRequestBody("application/json".toMediaTypeOrNull())
                    ApiClient5.appApi().queryPerpTransferList(requestBody)
                }
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                } else {
                    // A null data payload leaves the list state unchanged.
                    it.data()?.let { data -> refreshList(data) }
                }
            },
            onError = {
                if (page == 1) {
                    uiListLiveData.value = ListUiState.ErrorState<PerpetualTransferListItemData>()
                }
            }
        )
    }


    fun refresh() {
        page = 1
        queryFundHistory()
    }

    /**
     * Called when the time condition changes
     */
    fun updateSelectedTime(time: Pair<String, String>, selectedTimeType: String) {
        startTime = time.first
        endTime = time.second
        var timeTyped = selectedTimeType
        timeType = selectedTimeType
        // Only a custom range gets a label built from its dates; preset types such as "7D" are
        // shown as the type string itself.
        if (selectedTimeType == "customized") {
            // Reformats the start time into day/month/year for display; a failed conversion
            // becomes an empty string.
            var startD = DateUtils.convertDate(startTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")
            startD = startD ?: ""
            var endD = DateUtils.convertDate(endTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")
            endD = endD ?: ""
            timeTyped = "$startD - $endD"

            timeTyped = TextHelper.stripSeparator(timeTyped, "-").stringOrDefault()
        }

        selectedDaysLiveData.setValue(timeTyped)
    }


    fun updateSelectedType(pos: Int) {
        // Out-of-range positions fall back to index 0, so pos 7 or -1 selects all statuses.
        typeIndex = if (pos < 0 || pos >= statusList.size) 0 else pos
        selectedCategory.setValue(statusList[typeIndex])
        // Maps the same index to the status code sent in transfer queries; this mapping and the
        // label list together keep the dropdown and the request in step.
        statusCategory = when (typeIndex) {
            1 -> TransferStatus.Processing.status
            2 -> TransferStatus.Successful.status
            3 -> TransferStatus.Failed.status
            else -> {
                "ALL"
            }
        }
    }

    companion object {
        private const val TYPE_PERP = "PERP"
        private const val TIME_SUFFIX_START = "00:00:00"
        private const val TIME_SUFFIX_END = "23:59:59"
        private const val DEFAULT_PAGE_SIZE = 20
        private const val DATE_FORMAT_YMD = "yyyy-MM-dd"
    }
}
