/*
 * Holds the filter, date range and page state for a copy-trading funding history screen, and turns
 * it into two JSON request bodies on every fetch. Both bodies are sent together through
 * NetRequestHelper: a paged list call and a summary statistics call. Each result is pushed to its
 * own replaying shared flow. A statistics error is emitted as a Success carrying null. Callers
 * change the public filter and date fields, then call refreshHistoryData or loadMoreHistoryData.
 */
package com.quavalor.vau.copytrading.biz.funds

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import com.torrovo.kmp.network.ktor.model.copy.CopyFundStatisticsBean
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AccountHolder
import unnamed.DateUtils
import unnamed.ListUiState
import unnamed.NetRequestHelper
import unnamed.Resource
import unnamed.ThemeUtils

class CopyFundingHistoryViewModel : BaseViewModel() {

    /**
     * Sent as selectType in both request bodies; it is read again on each fetch, so a change takes
     * effect on the next call.
     */
    var typeFilter = "1"
    var timeFilter = "7D"

    private val pageSize = 20
    /**
     * Set in init to a seven-day window and overwritable later; both date strings are copied into
     * the request bodies on every fetch.
     */
    var startDataStr: String
    var endDataStr: String

    /**
     * One-based page index. Load-more increments it before fetching and refresh resets it to 1;
     * the list callback reads it to choose the emitted state.
     */
    private var pageNum = 1

    fun getHistoryData() {
        getHistoryDataKmp()
    }

    fun loadMoreHistoryData() {
        pageNum++;
        getHistoryData()
    }

    fun refreshHistoryData() {
        pageNum = 1;
        getHistoryData()
    }

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent list state.
     */
    private val _uiListKmpUi = MutableSharedFlow<ListUiState>(replay = 1)
    val uiListKmpUi: SharedFlow<ListUiState> = _uiListKmpUi.asSharedFlow()

    private val _fundingStatisticsKmpUi = MutableSharedFlow<Resource<CopyFundStatisticsBean?>>(replay = 1)
    val fundingStatisticsKmpUi: SharedFlow<Resource<CopyFundStatisticsBean?>> = _fundingStatisticsKmpUi.asSharedFlow()

    private var copyFundingRequestParams: CopyFundingRequestParams


    private var copyFundStatisticsRequestParams: CopyFundStatisticsRequestParams

    init {
        val calendar = Calendar.getInstance()
        // The time part is fixed by the format pattern, so if today is the 10th the range runs
        // from the 3rd at 00:00:00 to the 10th at 23:59:59. A null format result becomes an empty
        // string.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        // 设置为当前时间前7天的0点
        val dateStart = calendar.time
        startDataStr = DateUtils.formatDate(dateStart, "yyyy-MM-dd 00:00:00") ?: ""

        val dateNow = Date()
        endDataStr = DateUtils.formatDate(dateNow, "yyyy-MM-dd 23:59:59") ?: ""


        // Account login, server id, token and zone offset are captured once here; the later copy()
        // calls replace only the filter and page fields.
        copyFundingRequestParams = CopyFundingRequestParams(
            selectType = typeFilter,
            from = startDataStr,
            to = endDataStr,
            pageNum = pageNum,
            pageSize = pageSize,
            login = AccountHolder.get().copyAccount.login,
            serverId = AccountHolder.get().copyAccount.serverId,
            token = AccountHolder.get().copyAccount.token,
            zoneTime = ThemeUtils.getZoneOffset()
        )


        copyFundStatisticsRequestParams = CopyFundStatisticsRequestParams(
            selectType = typeFilter,
            from = startDataStr,
            to = endDataStr,
            login = AccountHolder.get().copyAccount.login,
            serverId = AccountHolder.get().copyAccount.serverId,
            token = AccountHolder.get().copyAccount.token,
            zoneTime = ThemeUtils.getZoneOffset()
        )


    }

    /**
     * Stores the copied params back into the field before serializing, so the field always mirrors
     * the last body sent.
     */
    private fun buildFundingListBodyJson(): String {
        copyFundingRequestParams = copyFundingRequestParams.copy(
            selectType = typeFilter,
            from = startDataStr,
            to = endDataStr,
            pageNum = pageNum,
            pageSize = pageSize,
        )
        return GsonUtil.toJson(copyFundingRequestParams)
    }

    private fun buildFundingStatisticsBodyJson(): String {
        copyFundStatisticsRequestParams = copyFundStatisticsRequestParams.copy(
            selectType = typeFilter,
            from = startDataStr,
            to = endDataStr,
        )
        return GsonUtil.toJson(copyFundStatisticsRequestParams)
    }


    /**
     * Each emit runs in its own coroutine in viewModelScope, so the caller does not suspend.
     */
    private fun emitFundingStatisticsKmpUi(state: Resource<CopyFundStatisticsBean?>) {
        viewModelScope.launch {
            _fundingStatisticsKmpUi.emit(state)
        }
    }

    private fun emitUiListKmpUi(state: ListUiState) {
        viewModelScope.launch {
            _uiListKmpUi.emit(state)
        }
    }

    private fun getHistoryDataKmp() {
        // Both bodies are built before the request starts, so the call lambdas capture fixed JSON
        // rather than reading state later.
        val listBodyJson = buildFundingListBodyJson()
        val statsBodyJson = buildFundingStatisticsBodyJson()
        NetRequestHelper.launchRequest(
            caller = this,
            listCall = { NetRequestHelper.getHttpService().getFundHistory(listBodyJson) },
            statsCall = { NetRequestHelper.getHttpService().getSummerFundStatistics(statsBodyJson) },
            isShowToast = false,
            isShowLoading = true,
            onListSuccess = { _, list ->
                if (list.isNullOrEmpty() && pageNum == 1){
                    // Only the first page can report empty; on a later page an empty result
                    // instead means the end has been reached.
                    emitUiListKmpUi(ListUiState.EmptyState)
                } else {
                    // For example, page 1 with items replaces the list, while on page 3 an empty
                    // list gives NoMoreState and a non-empty one gives LoadMoreState.
                    if (pageNum == 1) {
                        emitUiListKmpUi(ListUiState.SuccessState(list))
                    } else {
                        if (list.isNullOrEmpty()) {
                            emitUiListKmpUi(ListUiState.NoMoreState(list))
                        } else {
                            emitUiListKmpUi(ListUiState.LoadMoreState(list))
                        }
                    }
                }

            },
            onListError = { msg, msgId, err ->
                emitUiListKmpUi(ListUiState.ErrorState(msg))
            },
            onSummerSuccess = { _, bean ->
                emitFundingStatisticsKmpUi(Resource.Success(bean))
            },
            onSummerError = { _, _, _ ->
                emitFundingStatisticsKmpUi(Resource.Success(null))
            })

    }

}
