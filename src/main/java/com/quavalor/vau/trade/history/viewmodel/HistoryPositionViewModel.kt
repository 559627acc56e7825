/*
 * Drives the closed-position history screen: it holds a time window and a symbol filter, pages
 * through closed positions from the V2 history endpoint, and publishes rows, load state and order
 * statistics. Construction sets a seven-day window and fires the first batch of list and
 * statistics requests. Time and symbol changes rewrite every request parameter object, reset the
 * paging cursor and call refreshHistoryData. loadMoreHistoryData advances the page number and
 * takes its cursor from the last row held. List results are mapped to HistoryItemUiData on
 * Dispatchers.IO and posted to LiveData, while statistics go out through SharedFlows without
 * replay.
 */
package com.quavalor.vau.trade.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.HistoryItemData
import com.quavalor.vau.business.trade.bean.HistoryItemDataV2
import com.quavalor.vau.business.trade.bean.HistoryItemUiData
import com.quavalor.vau.business.trade.bean.HistoryOrderStatisticsBean
import com.quavalor.vau.business.trade.bean.OrderStatisticsRequestParams
import com.quavalor.vau.business.trade.bean.OrderStatisticsRequestParamsV2
import com.quavalor.vau.business.trade.bean.PositionRequestParams
import com.quavalor.vau.business.trade.bean.PositionRequestParamsV2
import com.quavalor.vau.business.trade.bean.StOrderStatisticsRequestParams
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.history.data.ItemSymbolData
import com.quavalor.vau.trade.history.data.uiStatus.HistoryStatus
import com.quavalor.vau.trade.history.data.uiStatus.PositionDialogStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient5
import unnamed.BatchRequestResult
import unnamed.DataFlowCenter
import unnamed.DateUtils
import unnamed.ImpRouter
import unnamed.TimeFilterUpdateApi
import unnamed.asReadOnly
import unnamed.batchRequestNet2
import unnamed.getShortTime
import unnamed.ifNull
import unnamed.intOrDefault
import unnamed.logThrowable
import unnamed.removeSpaceBeginEnd
import unnamed.requestNet
import unnamed.stringOrDefault
import java.util.Calendar
import java.util.Date

internal class HistoryPositionViewModel: BaseViewModel(), TimeFilterUpdateApi {

    /**
     * Raw start and end strings of the last applied time filter; they stay null until
     * updateTimeFilter runs, since init writes only the request parameters.
     */
    var startDataStr: String? = null
    var endDataStr: String? = null
    private var requestParams = PositionRequestParams("ALL", "2024-12-01 00:00:00", "2024-12-09 00:00:00", 1, 20)

    /**
     * Parameters actually sent for the list; lastCloseTime and lastModifyTime act as a cursor
     * taken from the last loaded row, and "1" marks a request from the start.
     */
    private var requestParamsV2 = PositionRequestParamsV2(
        baseSymbol = "ALL",
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00",
        pageNum = 1,
        pageSize = 20,
        lastCloseTime = "1",
        lastModifyTime = "1",
    )
    private val _historyStatus = MutableLiveData<HistoryStatus>()
    val historyStatus: LiveData<HistoryStatus> = _historyStatus.asReadOnly()
    private val _historyData = MutableLiveData<MutableList<HistoryItemUiData>>()
    val historyData: LiveData<MutableList<HistoryItemUiData>> = _historyData
    private var requestParamsOrderStatistics = OrderStatisticsRequestParams("ALL", "2024-12-01 00:00:00", "2024-12-09 00:00:00", 1)
    /**
     * This is the statistics object that refreshHistoryData and initHistoryData send; both filters
     * update it along with the others.
     */
    private var requestParamsOrderStatisticsV2 = OrderStatisticsRequestParamsV2(
        baseSymbol = "ALL",
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00",
    )
    private var requestParamsStOrderStatistics = StOrderStatisticsRequestParams(
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00",
    )

    /**
     * Built once on first use from the shared product list, keeping entries whose canShow() is
     * true, with a synthetic "ALL" entry at index 0 that starts selected; later lists are built
     * from copies, so these entries keep their flags.
     */
    private val originSymbolList by lazy {
        ImpRouter.service().data().shareProductList()
            .filter { it.canShow() }
            .map { ItemSymbolData(it.symbol, it.baseSymbol, false) }
            .toMutableList().apply {
                add(0, ItemSymbolData("ALL", "ALL", true, isAll = true))
            }
    }
    private val _symbolList = MutableLiveData<List<ItemSymbolData>>()
    val symbolList: LiveData<List<ItemSymbolData>> = _symbolList

    private val _selectedSymbol = MutableLiveData<ItemSymbolData>()
    val selectedSymbol: LiveData<ItemSymbolData> = _selectedSymbol

    private val _timeFilter = MutableLiveData<String>()
    val timeFilter: LiveData<String> = _timeFilter

    private val _dialogStatus = MutableLiveData<PositionDialogStatus>()
    val dialogStatus: LiveData<PositionDialogStatus> = _dialogStatus

    /**
     * No replay or buffer is configured, so a value emitted while no collector is active is
     * dropped rather than delivered later.
     */
    private val _statisticsFlow = MutableSharedFlow<HistoryOrderStatisticsBean>()
    val statisticsFlow: SharedFlow<HistoryOrderStatisticsBean> = _statisticsFlow.asSharedFlow()
    private val _statisticsErrorFlow = MutableSharedFlow<Boolean>()
    val statisticsErrorFlow: SharedFlow<Boolean> = _statisticsErrorFlow.asSharedFlow()

    init {
        // The default window is seven days ending today: start is six days back at 00:00:00 and
        // end is today at 23:59:59, so with today as day 10 it covers days 4 through 10 inclusive.
        _timeFilter.value = "7D"
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        val endDate = DateUtils.formatDate4(Date(), "yyyy-MM-dd 23:59:59").orEmpty()
        val startDate = DateUtils.formatDate4(calendar.time, "yyyy-MM-dd 00:00:00").orEmpty()

        // Every parameter object gets the same window, so list and statistics agree from the first
        // request, which initHistoryData sends only after these copies.
        requestParams = requestParams.copy(startTime = startDate, endTime = endDate)

        requestParamsV2 = requestParamsV2.copy(startTime = startDate, endTime = endDate)
        requestParamsOrderStatistics = requestParamsOrderStatistics.copy(startTime = startDate, endTime = endDate)
        requestParamsOrderStatisticsV2 = requestParamsOrderStatisticsV2.copy(startTime = startDate, endTime = endDate)
        requestParamsStOrderStatistics = requestParamsStOrderStatistics.copy(startTime = startDate, endTime = endDate)
        initHistoryData()
    }

    /**
     * Marks each entry whose symbol equals the given one as selected and clears the rest; an
     * unknown symbol leaves nothing selected, not even "ALL".
     */
    fun initSymbolList(symbol: String) {
        _symbolList.value = originSymbolList.map {
            it.copy(selected = (it.symbol == symbol))
        }.toMutableList()
    }

    fun inputSymbolFilter(symbol: String) {
        if (symbol.isEmpty()) {
            // Empty input restores the full list with no highlight; if no symbol has been picked
            // yet, selectedSymbol is null and no row, "ALL" included, comes out selected.
            _symbolList.value = originSymbolList.map {
                it.copy(selected = (selectedSymbol.value?.symbol == it.symbol), highlight = "")
            }.toMutableList()
        } else {
            // Index 0 is the "ALL" entry, which is left out of search results
            val newList = originSymbolList.filterIndexed { index, itemSymbolData ->
                (index != 0) && (itemSymbolData.symbol.startsWith(symbol, ignoreCase = true))
            }.map {
                // Matching is a case-insensitive prefix test, so "ab" matches "ABCD" but not
                // "XABC"; the typed text is stored as highlight.
                it.copy(selected = (selectedSymbol.value?.symbol == it.symbol), highlight = symbol)
            }
            _symbolList.value = newList.toMutableList()
        }
    }


    /**
     * Paging cursor: closeTimeLong of the last loaded row, with "1" passed as the default, or "1"
     * outright when the caller asks for a reset.
     */
    private fun getLastClosedTime(isClearParam: Boolean = false): String {
        return if (isClearParam) {
            "1"
        } else {
            _historyData.value?.lastOrNull()?.closeTimeLong.stringOrDefault("1")
        }
    }

    /**
     * Reads positionId of the last row the same way; its result is sent as lastModifyTime.
     */
    private fun getLastPositionId(isClearParam: Boolean = false): String {
        return if (isClearParam) {
            "1"
        } else {
            _historyData.value?.lastOrNull()?.positionId.stringOrDefault("1")
        }
    }

    fun loadMoreHistoryData() {
        _historyStatus.value = HistoryStatus.LoadingMore
        // Page number and cursor advance before the request, so the cursor comes from the last row
        // of the list as it stands now.
        requestParams = requestParams.copy(pageNum = requestParams.pageNum + 1)
        requestParamsV2 = requestParamsV2.copy(
            pageNum = requestParamsV2.pageNum + 1,
            lastCloseTime = getLastClosedTime(),
            lastModifyTime = getLastPositionId(),
        )
        // Success is handled on Dispatchers.IO, which is why onSuccessV2 uses postValue; an empty
        // page ends as NoMore.
        this.requestNet(
            { this.doRequestV2() },
            onSuccess = {
                viewModelScope.launch(Dispatchers.IO) {
                    processHistoryDataV2(
                        it,
                        noDataStatus = HistoryStatus.NoMore,
                        endStatus = HistoryStatus.LoadingMoreEnd
                    )
                }
            },
            onFailed = {
                requestParams = requestParams.copy(pageNum = requestParams.pageNum - 1)
                requestParamsV2 = requestParamsV2.copy(pageNum = requestParamsV2.pageNum - 1)
                _historyStatus.value = HistoryStatus.LoadingMoreFailed
            }
        )
    }

    fun refreshHistoryData() {
        _historyStatus.value = HistoryStatus.Refreshing
        // Page 1 with both cursors at "1" restarts from the newest rows, so after two loadMore
        // calls pageNum falls from 3 back to 1.
        requestParams = requestParams.copy(pageNum = 1)
        requestParamsV2 = requestParamsV2.copy(
            pageNum = 1,
            lastCloseTime = getLastClosedTime(true),
            lastModifyTime = getLastPositionId(true),
        )
        // The handler reads entry 0 as the list result and entry 1 as the statistics result,
        // matching the order of doRequest1 and doRequest2; the other lambda only marks the refresh
        // as failed.
        batchRequestNet2(
            {
                handleOrderListResultV2(it[0])
                handleOrderStatisticsResult(it[1])
            },
            {
                _historyStatus.value = HistoryStatus.RefreshingFailed
            },
            false,
            true,
            doRequest1 = { doRequestV2() },
            doRequest2 = { doRequestStatisticsV2() },
        )
    }

    /**
     * First load from init; it resets the page number but leaves the cursor fields untouched,
     * which at construction still hold "1".
     */
    private fun initHistoryData() {
        _historyStatus.value = HistoryStatus.Initial
        requestParams = requestParams.copy(pageNum = 1)
        requestParamsV2 = requestParamsV2.copy(pageNum = 1)
        batchRequestNet2(
            {
                handleOrderListResultV2(it[0])
                handleOrderStatisticsResult(it[1])
            },
            {
                _historyStatus.value = HistoryStatus.RefreshingFailed
            },
            false,
            true,
            doRequest1 = { doRequestV2() },
            doRequest2 = { doRequestStatisticsV2() },
        )
    }

    private suspend fun doRequestV2(): ApiResponse<ArrayList<HistoryItemDataV2>> {
        return ApiClient5.service().historyPositionListV2(requestParamsV2.toBody())
    }

    private suspend fun doRequestStatisticsV2(): ApiResponse<HistoryOrderStatisticsBean> {
        return ApiClient5.service().historyOrderStatisticsV2(requestParamsOrderStatisticsV2.toBody())
    }


    /**
     * Only a batch entry that succeeded and wraps an ApiResponse whose isSuccess is true is
     * processed; every other case, a wrong result type included, ends as RefreshingFailed.
     */
    private fun handleOrderListResultV2(it: BatchRequestResult) {
        if (it.isSuccess) {
            val value = it.result as? ApiResponse<*>
            if (value != null && value.isSuccess) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The default statuses Empty and RefreshingEnd apply here, so this path
                    // replaces the whole list.
                    processHistoryDataV2(value)
                }
                return
            }
        }
        _historyStatus.value = HistoryStatus.RefreshingFailed
    }

    /**
     * Casts the response to the list type without checking; the statuses chosen by the caller also
     * decide whether rows replace or extend the list.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun processHistoryDataV2(
        data: ApiResponse<*>,
        noDataStatus: HistoryStatus = HistoryStatus.Empty,
        endStatus: HistoryStatus = HistoryStatus.RefreshingEnd
    ) {
        //处理数据逻辑
        onSuccessV2(data as ApiResponse<ArrayList<HistoryItemDataV2>>, noDataStatus, endStatus)
    }

    /**
     * Emits the bean when the call succeeded and its data is a HistoryOrderStatisticsBean;
     * otherwise it signals statisticsErrorFlow.
     */
    private fun handleOrderStatisticsResult(it: BatchRequestResult) {
        if (it.isSuccess) {
            val value = it.result as? ApiResponse<*>
            // If the batch entry succeeded but its result is not an ApiResponse, neither flow
            // emits.
            if (value != null) {
                val data = value.data()
                if (value.isSuccess &&
                    data is HistoryOrderStatisticsBean
                ) {
                    viewModelScope.launch {
                        _statisticsFlow.emit(data)
                    }
                    return
                }
                handleOrderStatisticsError()
            }
        } else handleOrderStatisticsError()
    }

    private fun handleOrderStatisticsError() {
        viewModelScope.launch {
            _statisticsErrorFlow.emit(true)
        }
    }


    /**
     * Publishes a page of rows and the resulting status, returning true when the page had no rows.
     */
    private suspend fun onSuccessV2(
        data: ApiResponse<ArrayList<HistoryItemDataV2>>,
        noDataStatus: HistoryStatus,
        endStatus: HistoryStatus
    ): Boolean {
        data.data?.let {
            // RefreshingEnd replaces the list with the mapped page and LoadingMoreEnd appends it
            // after the rows held; any other endStatus posts no rows.
            if (endStatus == HistoryStatus.RefreshingEnd) {
                _historyData.postValue(
                    it.map { item -> transformV2(item) }.toMutableList()
                )
            } else if (endStatus == HistoryStatus.LoadingMoreEnd) {
                // With nothing loaded yet, the page becomes the whole list.
                val list = _historyData.value ?: mutableListOf()
                list.addAll(it.map { item -> transformV2(item) })
                _historyData.postValue(list.toMutableList())
            }
            _historyStatus.postValue(endStatus)
        }
        // An empty page posts noDataStatus right after endStatus; postValue keeps only the latest
        // pending value, so observers may see just Empty or NoMore.
        if (!data.data.isNullOrEmpty()) {
            return false
        }
        _historyStatus.postValue(noDataStatus)
        return true
    }



    /**
     * Maps a V2 row: orderType 0 becomes direction "B" and any other value "S", partialClose 1
     * picks the partially closed label, lots reads closed volume over total volume followed by the
     * lots string, and digits goes through intOrDefault(2).
     */
    suspend fun transformV2(item: HistoryItemDataV2): HistoryItemUiData {
        return HistoryItemUiData(
            direction = if (item.orderType == 0) "B" else "S",
            symbol = item.symbol,
            baseSymbol = item.baseSymbol,
            orderId = item.orderId,
            positionId = item.positionId,
            label = if (item.partialClose == 1) getString(R.string.old_partially_closed) else getString(R.string.closed),
            totalPL = item.profit,
            profit = item.profit,
            lots = "${item.closeVolume}/${item.totalVolume} ${getString(R.string.lots)}".removeSpaceBeginEnd(" ").ifNull(),
            closingVolume = item.closeVolume,
            tradePrice = item.closePrice,
            closeTime = item.closeTimeStr.getShortTime(),
            originOpenTime = item.openTime,
            originCloseTime = item.closeTime,
            closeDeal = item.recentlyCloseOrderDeal,
            openPrice = item.openPrice,
            lastCloseOrderId = item.lastCloseOrderId,
            origin = item.orderType.toString(),
            precision = item.digits.intOrDefault(2)
        )
    }


    /**
     * Same mapping for the HistoryItemData shape, where cmd gives the direction and partClose the
     * label; positionId and lastCloseOrderId are not set here.
     */
    suspend fun transform(item: HistoryItemData): HistoryItemUiData {
        return HistoryItemUiData(
            direction = if (item.cmd == 0) "B" else "S",
            symbol = item.symbol,
            baseSymbol = item.baseSymbol,
            orderId = item.order,
            label = if (item.partClose) getString(R.string.old_partially_closed) else getString(R.string.closed),
            totalPL = item.profit,
            profit = item.profit,
            lots = "${item.volume}/${item.totalVolume} ${getString(R.string.lots)}".removeSpaceBeginEnd(" ").ifNull(),
            closingVolume = item.volume,
            tradePrice = item.closePrice,
            closeTime = item.closeTimeStr.getShortTime(),
            originOpenTime = item.openTime,
            originCloseTime = item.closeTime,
            closeDeal = item.recentlyCloseOrderDeal,
            openPrice = item.openPrice,
            origin = item.cmd.toString(),
            precision = item.digits.intOrDefault(2)
        )
    }

    /**
     * Sets the filter-closing status first, then gives the symbol to every parameter object and
     * resets the cursor; the refresh that follows moves the status to Refreshing.
     */
    private fun updateSymbolFilter(item: ItemSymbolData) {
        _historyStatus.value = HistoryStatus.CloseSymbolFilter
        _selectedSymbol.value = item
        requestParams = requestParams.copy(symbol = item.symbol)

        requestParamsV2 = requestParamsV2.copy(
            baseSymbol = item.symbol,
            lastCloseTime = getLastClosedTime(true),
            lastModifyTime = getLastPositionId(true),
        )
        requestParamsOrderStatistics = requestParamsOrderStatistics.copy(symbol = item.symbol)
        requestParamsOrderStatisticsV2 = requestParamsOrderStatisticsV2.copy(baseSymbol = item.symbol)
        requestParamsStOrderStatistics = requestParamsStOrderStatistics.copy(symbol = item.symbol)
        refreshHistoryData()
    }

    /**
     * Moves the single selection to position; an out-of-range index throws at list[position]
     * before _symbolList is written, so the exception is logged and nothing changes.
     */
    fun selectSymbol(position: Int) {
        try {
            val list = _symbolList.value?.toMutableList() ?: mutableListOf()
            list.forEachIndexed { index, itemSymbolData ->
                if (itemSymbolData.selected) list[index] = itemSymbolData.copy(selected = false)
            }
            list[position] = list[position].copy(selected = true)
            _symbolList.value = list.toMutableList()
            updateSymbolFilter(list[position])
        } catch (e: Exception) {
            e.logThrowable()
        }
    }

    /**
     * time holds start and end as yyyy-MM-dd HH:mm:ss; a preset type is shown as is, while
     * "customized" shows both dates as dd/MM/yyyy joined by " - ".
     */
    override fun updateTimeFilter(time: Pair<String, String>, selectedTimeType: String) {
        try {
            _historyStatus.value = HistoryStatus.CloseTimeFilter
            if (selectedTimeType != "customized") {
                _timeFilter.value = selectedTimeType
            } else {
                val startDate = DateUtils.convertDate(time.first, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy").orEmpty()
                val endDate = DateUtils.convertDate(time.second, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy").orEmpty()
                _timeFilter.value = "$startDate - $endDate".removeSpaceBeginEnd("-").ifNull()
            }
            startDataStr = time.first
            endDataStr = time.second
            requestParams = requestParams.copy(startTime = time.first, endTime = time.second)

            // All parameter objects take the same window and the cursor is reset before
            // refreshing, so list and statistics cover the same range.
            requestParamsV2 = requestParamsV2.copy(
                startTime = time.first,
                endTime = time.second,
                lastCloseTime = getLastClosedTime(true),
                lastModifyTime = getLastPositionId(true),
            )
            requestParamsOrderStatistics = requestParamsOrderStatistics.copy(startTime = time.first, endTime = time.second)
            requestParamsOrderStatisticsV2 = requestParamsOrderStatisticsV2.copy(startTime = time.first, endTime = time.second)
            requestParamsStOrderStatistics = requestParamsStOrderStatistics.copy(startTime = time.first, endTime = time.second)
            refreshHistoryData()
            // The time type is shared through DataFlowCenter only after the refresh has started;
            // an exception earlier in the block is logged and skips this step.
            DataFlowCenter.updateTimeType(selectedTimeType)
        } catch (e: Exception) {
            e.logThrowable()
        }
    }

    fun showDialog(status: PositionDialogStatus) {
        _dialogStatus.value = status
    }

}
