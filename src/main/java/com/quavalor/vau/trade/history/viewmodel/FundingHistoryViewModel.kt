/*
 * Backs a funding-history screen: a paged list of funding records, a statistics summary for the
 * same filters, the time-filter label and a selectable type list. Three request-parameter objects
 * are kept in step by the init, filter and paging methods, but the list and statistics calls are
 * built only from requestParamsV2 and requestParamsFundStatisticsV2. Initial load and refresh run
 * both calls as one batch and route result 0 to the list handler and result 1 to the statistics
 * handler. Load-more sends only the list call and appends to the list. List results and status go
 * out through LiveData; statistics and their failures go out through shared flows.
 */
package com.quavalor.vau.trade.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.FundStatisticsRequestParamsV2
import com.quavalor.vau.business.trade.bean.FundingDataV2
import com.quavalor.vau.business.trade.bean.FundingRequestParams
import com.quavalor.vau.business.trade.bean.FundingRequestParamsV2
import com.quavalor.vau.business.trade.bean.FundingUIData
import com.quavalor.vau.business.trade.bean.HistoryFundStatisticsBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.history.data.ItemFundingData
import com.quavalor.vau.trade.history.data.uiStatus.HistoryStatus
import unnamed.ApiClient
import unnamed.BatchRequestResult
import unnamed.DateUtils
import unnamed.TimeFilterUpdateApi
import unnamed.UserSession
import unnamed.ThemeUtils
import unnamed.TimeFilterTracker
import unnamed.asLiveData
import unnamed.logThrowable
import unnamed.requestNet
import unnamed.requestNetBatch
import unnamed.stringOrDefault
import unnamed.trimEdges
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.Pair

class FundingHistoryViewModel : BaseViewModel(), TimeFilterUpdateApi {

    /**
     * Screen status; main-thread paths set it with value, while onSuccessV2 uses postValue, so a
     * posted status can land after one set directly.
     */
    private val _historyStatus = MutableLiveData<HistoryStatus>()
    val historyStatus: LiveData<HistoryStatus> = _historyStatus.asLiveData()
    private val _historyData = MutableLiveData<List<FundingUIData>>()
    val historyData: LiveData<List<FundingUIData>> = _historyData
    private val _timeFilter = MutableLiveData<String>()
    val timeFilter: LiveData<String> = _timeFilter
    private val _typeList = MutableLiveData<List<ItemFundingData>>()
    val typeList: LiveData<List<ItemFundingData>> = _typeList
    private val _selectedType = MutableLiveData<String>()
    val selectedType: LiveData<String> = _selectedType

    //资金流水统计数据
    private val _statisticsFlow = MutableSharedFlow<HistoryFundStatisticsBean>()
    /**
     * A MutableSharedFlow built with default arguments keeps no replay, so a summary emitted while
     * nothing collects is lost; collect before calling initHistoryData or refresh.
     */
    val statisticsFlow = _statisticsFlow.asSharedFlow()

    //资金流水统计请求失败
    private val _statisticsErrorFlow = MutableSharedFlow<Boolean>()
    /**
     * Emits true for each statistics failure; false is never emitted here.
     */
    val statisticsErrorFlow = _statisticsErrorFlow.asSharedFlow()
    /**
     * Raw period strings from the last updateTimeFilter call; both stay null until the first
     * filter change.
     */
    var startDataStr: String? = null
    var endDataStr: String? = null

    /**
     * The fixed range and type set here are replaced by initHistoryData, so refreshing or paging
     * before init sends this fixed range.
     */
    private var requestParams = FundingRequestParams(
        type = "1",
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00",
        pageNum = 1,
        pageSize = 20,
        userId = UserSession.userId,
        accessToken = UserSession.accessToken,
        deviceId = UserSession.deviceId,
        platformVersion = ThemeUtils.versionCode()
    )
    /**
     * Page size 20 sets how many rows each list call asks for and so how many rows load-more
     * appends.
     */
    private var requestParamsV2 = FundingRequestParamsV2(
        userId = UserSession.userId,
        type = "1",
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00",
        pageNum = 1,
        pageSize = 20
    )
    /**
     * Carries no paging fields, so the summary covers the whole filtered range whatever page the
     * list is on.
     */
    private var requestParamsFundStatisticsV2 = FundStatisticsRequestParamsV2(
        userId = UserSession.userId,
        type = "1",
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00"
    )

    //资金流水统计数据
    private suspend fun doRequestStatisticsV2(): ApiResponse<HistoryFundStatisticsBean> {
        // Reads the params when called, so a batch started after a filter copy uses the new
        // filter.
        return ApiClient.service().fetchStatisticsV2(requestParamsFundStatisticsV2.toBody())
    }

    private suspend fun doRequestV2(): ApiResponse<ArrayList<FundingDataV2>> {
        return ApiClient.service().fetchFundingV2(requestParamsV2.toBody())
    }

    //资金流水列表数据请求结果
    private fun handleFundListResultV2(listResultData1: BatchRequestResult) {
        // Three cases end as RefreshingFailed: a failed batch entry, a payload that is not an
        // ApiResponse, and an unsuccessful response.
        val result = if (listResultData1.isSuccess()) listResultData1.getOrNull() as? ApiResponse<*> else null
        if (result == null || !result.isSuccess()) {
            _historyStatus.value = HistoryStatus.RefreshingFailed
            return
        }

        // The list is processed in a coroutine on the main dispatcher; onSuccessV2 still uses
        // postValue for its results.
        viewModelScope.launch(Dispatchers.Main) {
            processHistoryDataV2(
                result, HistoryStatus.Empty, HistoryStatus.RefreshingEnd
            )
        }
    }

    //资金流水统计数据请求失败
    private fun handleFundStatisticsError() {
        viewModelScope.launch {
            _statisticsErrorFlow.emit(true)
        }
    }

    //资金流水统计数据请求结果
    private fun handleFundStatisticsResult(listResult1: BatchRequestResult) {
        // Failed entries, unsuccessful responses and data that is not a HistoryFundStatisticsBean
        // each emit an error; a payload that is not an ApiResponse returns at the next step
        // without emitting.
        if (!listResult1.isSuccess()) {
            handleFundStatisticsError()
            return
        }
        val result1 = listResult1.getOrNull() as? ApiResponse<*> ?: return
        if (!result1.isSuccess()) {
            handleFundStatisticsError()
            return
        }
        val data = result1.data()
        if (data !is HistoryFundStatisticsBean) {
            handleFundStatisticsError()
            return
        }

        viewModelScope.launch {
            _statisticsFlow.emit(data)
        }
    }

    /**
     * Defaults match the refresh case; load-more passes NoMore and LoadingMoreEnd, which decide
     * whether rows replace or extend the list.
     */
    internal fun processHistoryDataV2(
        result: ApiResponse<*>,
        emptyStatus: HistoryStatus = HistoryStatus.Empty,
        successStatus: HistoryStatus = HistoryStatus.RefreshingEnd,
    ) {
        onSuccessV2(result as ApiResponse<ArrayList<FundingDataV2>>, emptyStatus, successStatus)
    }

    /**
     * Example: refresh with 3 records posts 3 mapped rows, then RefreshingEnd. Load-more with an
     * empty list posts the unchanged list and LoadingMoreEnd, then NoMore; postValue delivers only
     * the newest pending value, so NoMore can replace LoadingMoreEnd. Null data posts only the
     * empty status. Returns true when data is null or empty.
     */
    private fun onSuccessV2(
        successResp: ApiResponse<ArrayList<FundingDataV2>>,
        emptyStatus: HistoryStatus,
        successStatus: HistoryStatus,
    ): Boolean {
        successResp.data?.let {
            if(successStatus == HistoryStatus.RefreshingEnd){
                _historyData.postValue(it.map {
                    mappingToFundingUIDataV2(it)
                })
            }else if(successStatus == HistoryStatus.LoadingMoreEnd){
                // 直接在当前列表上追加
                val list = (_historyData.value as MutableList<FundingUIData>?) ?: mutableListOf<FundingUIData>()
                val list2 = it.map {
                    mappingToFundingUIDataV2(it)
                }
                list.addAll(list2)
                _historyData.postValue(list.toList())
            }
            _historyStatus.postValue(successStatus);
        }

        // The empty status depends on the caller: Empty for a refresh, NoMore for load-more.
        if (successResp.data.isNullOrEmpty()) {
            _historyStatus.postValue(emptyStatus);
            return true
        }
        return false
    }

    /**
     * 转换成ui展示类
     */
    private fun mappingToFundingUIDataV2(it: FundingDataV2): FundingUIData {
        // Each row repeats the localized labels; every source field goes through stringOrDefault
        // before display.
        return FundingUIData(
            id = it.dealId.stringOrDefault(),
            fundTime = it.createTimeStr.stringOrDefault(),
            fundTypeT = getString(R.string.type),
            fundType = it.fundTypeName.stringOrDefault(),
            symbolT = getString(R.string.symbol),
            symbol = it.symbol.stringOrDefault(),
            amountT = getString(R.string.old_amount),
            amount = it.amount.stringOrDefault(),
            remark = it.comment.stringOrDefault(),
        )
    }


    /**
     * Sets the default 7D range from the start of the day seven days before today to the end of
     * today; a date that fails to format becomes an empty string in the params.
     */
    fun initHistoryData() {
        _timeFilter.value = "7D"
        val today = DateUtils.formatDate(Date(), "yyyy-MM-dd 23:59:59") ?: ""
        // 获取今天日期
        val calendar = Calendar.getInstance()
        // 计算开始时间，向前推7天
        calendar.add(Calendar.DATE, -7)
        val startDate = DateUtils.formatDate(calendar.time, "yyyy-MM-dd 00:00:00") ?: ""
        requestParams = requestParams.copy(
            startTime = startDate,
            endTime = today,
            userId = UserSession.userId,
            accessToken = UserSession.accessToken,
            deviceId = UserSession.deviceId
        )
        requestParamsV2 = requestParamsV2.copy(
            userId = UserSession.userId,
            startTime = startDate,
            endTime = today,
            pageNum = 1
        )
        requestParamsFundStatisticsV2 = requestParamsFundStatisticsV2.copy(
            userId = UserSession.userId,
            startTime = startDate,
            endTime = today
        )
        // Initial is set before the batch so the screen can show its first-load state while both
        // calls run.
        _historyStatus.value = HistoryStatus.Initial
        // Result indexes follow the order of the request lambdas: 0 is the list and 1 is the
        // statistics. A whole-batch error sets only the list status and emits nothing on
        // statistics flows.
        requestNetBatch(
            success = {
                handleFundListResultV2(it[0])
                handleFundStatisticsResult(it[1])
            },
            error = {
                _historyStatus.value = HistoryStatus.RefreshingFailed
            },
            isShowLoading = false,
            allowPostProgress = true,
            { doRequestV2() },
            { doRequestStatisticsV2() }
        )
    }

    /**
     * Types are listed in display order, so 7 comes before 6; only ALL starts selected, and
     * updateTypeList needs exactly one entry to be selected.
     */
    fun initTypesList() {
        _typeList.value = mutableListOf(
            ItemFundingData(
                type = 1,
                typeEn = "ALL",
                typeUi = getString(R.string.old_all),
                selected = true
            ),
            ItemFundingData(
                type = 2,
                typeEn = "Deposit",
                typeUi = getString(R.string.deposit),
                selected = false
            ),
            ItemFundingData(
                type = 3,
                typeEn = "Withdraw",
                typeUi = getString(R.string.old_withdraw),
                selected = false
            ),
            ItemFundingData(
                type = 4,
                typeEn = "Credit Issuance",
                typeUi = getString(R.string.credit_issuance),
                selected = false
            ),
            ItemFundingData(
                type = 5,
                typeEn = "Credit Deduction",
                typeUi = getString(R.string.credit_deduction),
                selected = false
            ),
            ItemFundingData(
                type = 7,
                typeEn = "Funding Fee",
                typeUi = getString(R.string.old_funding_fee),
                selected = false
            ),
            ItemFundingData(
                type = 6,
                typeEn = "Other",
                typeUi = getString(R.string.other),
                selected = false
            )
        )
    }

    /**
     * Load-more takes its cursor from the last shown row's order field, or "" when no rows are
     * shown.
     */
    fun loadMoreHistoryData() {
        _historyStatus.value = HistoryStatus.LoadingMore
        requestParams = requestParams.copy(
            pageNum = requestParams.pageNum + 1,
            userId = UserSession.userId,
            accessToken = UserSession.accessToken,
            deviceId = UserSession.deviceId
        )
        requestParamsV2 = requestParamsV2.copy(
            userId = UserSession.userId,
            pageNum = requestParams.pageNum + 1,
            order = _historyData.value?.lastOrNull()?.order ?: ""
        )
        // Only the list call runs here; the statistics summary is unchanged while paging.
        requestNet(request = {
            doRequestV2()
        }, success = { responseV2 ->
            viewModelScope.launch(Dispatchers.Main) {
                // NoMore and LoadingMoreEnd make onSuccessV2 append rows and report an empty page
                // as the end of data.
                processHistoryDataV2(
                    responseV2, HistoryStatus.NoMore, HistoryStatus.LoadingMoreEnd
                )
            }
        }, error = {
            requestParams = requestParams.copy(pageNum = requestParams.pageNum - 1)
            _historyStatus.value = HistoryStatus.LoadingMoreFailed
        })
    }

    // 下拉刷新从头数据请求
    fun refreshHistoryData() {
        // Resets the page to 1 in both list param objects so the batch refetches from the first
        // page.
        _historyStatus.value = HistoryStatus.Refreshing
        requestParams = requestParams.copy(
            pageNum = 1,
            userId = UserSession.userId,
            accessToken = UserSession.accessToken,
            deviceId = UserSession.deviceId
        )
        requestParamsV2 = requestParamsV2.copy(
            userId = UserSession.userId,
            pageNum = 1
        )
        // The batch has the same shape as initHistoryData's, so results come back in the same
        // index order.
        requestNetBatch(
            success = {
                handleFundListResultV2(it[0])
                handleFundStatisticsResult(it[1])
            },
            error = {
                _historyStatus.value = HistoryStatus.RefreshingFailed
            },
            isShowLoading = false,
            allowPostProgress = true,
            { doRequestV2() },
            { doRequestStatisticsV2() }
        )
    }


    /**
     * Any exception is logged and swallowed, so a failure partway through can leave the label
     * changed without a refresh or tracking.
     */
    override fun updateTimeFilter(
        timePeriod: Pair<String, String>,
        selectedTimeType: String,
    ) {
        try {
            // Closes the time filter before the refresh sets Refreshing, so observers see both
            // statuses in order.
            _historyStatus.value = HistoryStatus.CloseTimeFilter
            if (selectedTimeType != "customized") {
                _timeFilter.value = selectedTimeType
            } else {
                // Custom ranges are shown as start and end in day/month/year joined by " - "; a
                // date that fails to convert becomes an empty string there.
                val formattedStartTime = DateUtils.convertDate(
                    timePeriod.first, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy", ) ?: ""
                val formattedEndTime =  DateUtils.convertDate(
                    timePeriod.second, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy", ) ?: ""
                _timeFilter.value = (formattedStartTime + " - " + formattedEndTime).trimEdges("-").stringOrDefault()
            }
            startDataStr = timePeriod.first
            endDataStr = timePeriod.second
            requestParams = requestParams.copy(startTime = timePeriod.first, endTime = timePeriod.second, userId = UserSession.userId, accessToken = UserSession.accessToken, deviceId = UserSession.deviceId)
            requestParamsV2 = requestParamsV2.copy(userId = UserSession.userId, startTime =timePeriod.first, endTime = timePeriod.second)
            requestParamsFundStatisticsV2 = requestParamsFundStatisticsV2.copy(userId = UserSession.userId, startTime =timePeriod.first, endTime = timePeriod.second)
            // Runs only after all three param objects hold the new range, because refresh reads
            // them when the calls are built.
            refreshHistoryData()
            TimeFilterTracker.track(selectedTimeType)
        }catch (e: Exception){
            e.logThrowable()
        }
    }

    /**
     * The numeric type is sent as a string to both the list and statistics calls, and the type
     * name is kept for the label.
     */
    fun updateTypeFilter(type: Int, typeUiName: String) {
        _historyStatus.value = HistoryStatus.CloseSymbolFilter
        _selectedType.value = typeUiName
        requestParams = requestParams.copy(type = type.toString(), userId = UserSession.userId, accessToken = UserSession.accessToken, deviceId = UserSession.deviceId)
        requestParamsV2 = requestParamsV2.copy(userId = UserSession.userId, type = type.toString())
        requestParamsFundStatisticsV2 = requestParamsFundStatisticsV2.copy(userId = UserSession.userId, type =type.toString())
        // Refresh follows the param copies so both calls run with the new type.
        refreshHistoryData()
    }

    /**
     * Moves the single selection to position; choosing the current item clears and then sets it
     * again, leaving it selected. Returns early when the list is unset or nothing is selected.
     */
    fun updateTypeList(position: Int) {
        val selectedIndex = typeList.value?.indexOfFirst { it.selected } ?: -1
        if (selectedIndex == -1) return

        // 直接修改当前列表的选中状态
        val updatedList = (_typeList.value as MutableList<ItemFundingData>?)?.apply {
            this[selectedIndex] = this[selectedIndex].copy(selected = false)
            this[position] = this[position].copy(selected = true)
        }
        _typeList.value = updatedList?.toList()
    }
}
