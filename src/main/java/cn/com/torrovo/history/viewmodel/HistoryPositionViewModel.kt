/*
 * Backs a screen of closed position history. It loads one page of closed orders plus a statistics
 * summary over a chosen date range and symbol. Every filter change (symbol, time range) rewrites
 * the request parameter sets and reloads from page one, while load-more fetches the next page and
 * appends it. The list and paging state go out through LiveData, and the statistics go out through
 * shared flows. Which service and which response shape are used is decided by UserManager.isSt(),
 * and the same check picks the matching parsing path.
 */
package cn.com.torrovo.history.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import cn.com.torrovo.history.data.HistoryItemData
import cn.com.torrovo.history.data.HistoryItemUiData
import com.quavalor.vau.business.trade.bean.HistoryListBaseBean
import com.quavalor.vau.business.trade.bean.HistoryOrderStatisticsBean
import cn.com.torrovo.history.data.ItemSymbolData
import com.quavalor.vau.business.trade.bean.OrderStatisticsRequestParams
import com.quavalor.vau.business.trade.bean.PositionRequestParams
import com.quavalor.vau.business.trade.bean.RequestParamsWrapper
import com.quavalor.vau.business.trade.bean.StOrderStatisticsRequestParams
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient2
import unnamed.ApiResult
import unnamed.DateUtils
import unnamed.DialogStatus
import unnamed.HistoryStatus
import unnamed.PnlFormatter
import unnamed.TimeFilterListener
import unnamed.TimeFilterTracker
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.launchRequest
import unnamed.launchRequests
import unnamed.orDefault
import unnamed.orEmptyList
import unnamed.orFallback
import kotlin.text.substringBefore
import unnamed.toLiveData

class HistoryPositionViewModel : BaseViewModel(), TimeFilterListener {

    /**
     * Paging and loading phase for the UI. It is set with value on the main thread and with
     * postValue from the IO coroutines that parse responses.
     */
    private val _historyStatus = MutableLiveData<HistoryStatus>()
    val historyStatus: LiveData<HistoryStatus> = _historyStatus.toLiveData()

    /**
     * Current rows. Append mode reads this value and extends it, so its content must stay in step
     * with the last posted page.
     */
    private val _historyData = MutableLiveData<List<HistoryItemUiData> >()
    val historyData: LiveData<List<HistoryItemUiData>> = _historyData

    /**
     * Built on first use from the shared product list, leaving out products whose enable flag is
     * "0". An "ALL" entry is placed at index 0 and starts out selected. inputSymbolFilter relies
     * on that index to keep "ALL" out of search results.
     */
    private val originSymbolList by lazy {
        TradeDataManager.shareProductList().filter { it.enable != "0" }.map {
            ItemSymbolData(it.symbol, it.baseSymbol, false)
        }.toMutableList().apply {
            add(0, ItemSymbolData("ALL", "ALL", true, isAll = true))
        }
    }

    private val _symbolList = MutableLiveData<List<ItemSymbolData>>()
    val symbolList: LiveData<List<ItemSymbolData>> = _symbolList

    private val _selectedSymbol = MutableLiveData<String>()
    val selectedSymbol: LiveData<String> = _selectedSymbol

    private val _timeFilter = MutableLiveData<String>()
    val timeFilter: LiveData<String> = _timeFilter

    private val _dialogStatus = MutableLiveData<DialogStatus>()
    val dialogStatus: LiveData<DialogStatus> = _dialogStatus

    /**
     * No replay is configured, so statistics emitted while nothing is collecting are not delivered
     * later.
     */
    private val _statisticsFlow = MutableSharedFlow<HistoryOrderStatisticsBean>()
    val statisticsFlow = _statisticsFlow.asSharedFlow()

    private val _statisticsErrorFlow = MutableSharedFlow<Boolean>()
    val statisticsErrorFlow = _statisticsErrorFlow.asSharedFlow()

    /**
     * The literal dates here are placeholders only. init replaces start and end in all three
     * parameter sets before the first request.
     */
    private var requestParams = PositionRequestParams(
        symbol = "ALL",
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00",
        pageNum = 1,
        pageSize = 20
    )

    private var requestParamsOrderStatistics = OrderStatisticsRequestParams(
        symbol = "ALL",
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00",
        pageNum = 1
    )

    private var requestParamsStOrderStatistics = StOrderStatisticsRequestParams(
        startTime = "2024-12-01 00:00:00",
        endTime = "2024-12-09 00:00:00"
    )

    /**
     * Sets a default window covering the last seven days up to today. For example, if today is the
     * 9th, the range runs from the 2nd at 00:00:00 to the 9th at 23:59:59, and the first load
     * starts at once.
     */
    init {
        val now = DateUtils.format(Date(), "dd/MM/yyyy")
        val calendarNow = Calendar.getInstance()
        calendarNow.add(Calendar.DATE, -7)
        _timeFilter.value =
            "${
                DateUtils.format(
                    calendarNow.time,
                    "dd/MM/yyyy"
                )
            } - $now".substringBefore("-")

        // The time part is fixed in the pattern, so the window ends at the end of today and starts
        // at the beginning of the day seven days back.
        val endTime =
            DateUtils.format(Date(), "yyyy-MM-dd 23:59:59").orEmpty()
        val startTime =
            DateUtils.format(calendarNow.time, "yyyy-MM-dd 00:00:00").orEmpty()
        // The same window is copied into all three parameter sets, so the list and both statistics
        // requests cover the same range.
        requestParams = requestParams.copy(startTime = startTime, endTime = endTime)
        requestParamsOrderStatistics =
            requestParamsOrderStatistics.copy(startTime = startTime, endTime = endTime)
        requestParamsStOrderStatistics =
            requestParamsStOrderStatistics.copy(startTime = startTime, endTime = endTime)
        initHistoryData()
    }

    /**
     * Both branches return an untyped response. processHistoryData later casts it using the same
     * isSt() check, so the two checks must stay aligned.
     */
    private suspend fun doRequest(): ApiResponse<*> {
        return if (UserManager.isSt()) {
            ApiClient2.apiService().positionHistory(requestParams)
        } else {
            ApiClient2.stService().positionHistory(RequestParamsWrapper(requestParams.toString()))
        }
    }

    private suspend fun doRequestStatistics(): ApiResponse<HistoryOrderStatisticsBean> {
        return if (UserManager.isSt()) {
            ApiClient2.apiService().orderStatistics(requestParamsStOrderStatistics)
        } else {
            ApiClient2.stService()
                .orderStatistics(RequestParamsWrapper(requestParamsOrderStatistics.toJson()))
        }
    }

    /**
     * Failure sets Error directly on the main thread. On success, parsing moves to the IO
     * dispatcher, which is why the success handlers use postValue. A success whose data is not an
     * ApiResponse is dropped with no status change.
     */
    private fun handleOrderListResult(result: ApiResult) {
        if (result.isSuccess) {
            (result.data as? ApiResponse<*>)?.let { response ->
                viewModelScope.launch(Dispatchers.IO) {
                    processHistoryData(response)
                }
            }
        }else{
            _historyStatus.value = HistoryStatus.Error
        }
    }

    private fun handleOrderStatisticsError(){
        viewModelScope.launch {
            _statisticsErrorFlow.emit(true)
        }
    }

    /**
     * Statistics are emitted only when both the outer result and the inner response succeed and
     * the payload is the expected bean. Every other case signals the error flow.
     */
    private fun handleOrderStatisticsResult(result: ApiResult) {
        if (result.isSuccess) {
            (result.data as? ApiResponse<*>)?.let { response ->
                if(response.isSuccess && response.data() is HistoryOrderStatisticsBean) {
                    viewModelScope.launch {
                        _statisticsFlow.emit(response.data() as HistoryOrderStatisticsBean)
                    }
                }else{
                    handleOrderStatisticsError()
                }
            }
        }else{
            handleOrderStatisticsError()
        }
    }

    /**
     * Resets to page one and runs the list and statistics requests together. results[0] is the
     * list and results[1] is the statistics, in the order of request1 and request2. Request errors
     * are swallowed by the empty errorBlock.
     */
    private fun initHistoryData() {
        _historyStatus.value = HistoryStatus.Loading
        requestParams = requestParams.copy(pageNum = 1)
        launchRequests(
            errorBlock = {},
            isNotifyIsNetWorkError = false,
            switchToMainThread = true,
            request1 = { doRequest() },
            request2 = { doRequestStatistics() },
            successBlock = { results ->
                handleOrderListResult(results[0])
                handleOrderStatisticsResult(results[1])
            },
        )
    }

    // Returns true when the response holds no items
    private suspend fun onStSuccess(
        result: ApiResponse<ArrayList<HistoryItemData>>, status: HistoryStatus,
        finalStatus: HistoryStatus
    ): Boolean {
        // A null data field is treated as an empty list, so Replace with no data clears the rows.
        val list = result.data.orEmptyList()

        when (finalStatus) {
            HistoryStatus.Replace -> {
                _historyData.postValue(list.map {
                    transform(it)
                }.toMutableList())
            }

            HistoryStatus.Append -> {
                // Append reads the current rows, adds the transformed page and posts a fresh copy.
                // With no current list it starts from an empty one.
                val oldList = (_historyData.value as? MutableList<HistoryItemUiData>) ?: mutableListOf()
                oldList.addAll(list.map {
                    transform(it)
                })
                _historyData.postValue(oldList.toMutableList())
            }

            else -> {}
        }
        // finalStatus is posted first. When the page is empty, the fallback status is posted after
        // it, so that value is the last one set.
        _historyStatus.postValue(finalStatus)

        if (result.data.isNullOrEmpty()) {
            _historyStatus.postValue(status)
            return true
        } else {
            return false
        }
    }

    // Returns true when the response holds no items
    private suspend fun onSuccess(
        result: ApiResponse<HistoryListBaseBean<HistoryItemData>>, status: HistoryStatus,
        finalStatus: HistoryStatus
    ): Boolean {
        // Rows come from obj.list here. A missing obj or list counts as an empty page.
        val list = result.obj?.list.orEmptyList()

        when (finalStatus) {
            HistoryStatus.Replace -> {
                _historyData.postValue(list.map {
                    transform(it)
                }.toMutableList())
            }

            HistoryStatus.Append -> {
                val oldList = (_historyData.value as? MutableList<HistoryItemUiData>) ?: mutableListOf()
                oldList.addAll(list.map {
                    transform(it)
                })
                _historyData.postValue(oldList.toMutableList())
            }

            else -> {}
        }
        _historyStatus.postValue(finalStatus)
        // Emptiness is checked on the raw list, not on the transformed rows.
        if (result.obj?.list.isNullOrEmpty()) {
            _historyStatus.postValue(status)
            return true
        } else {
            return false
        }
    }


    /**
     * The casts are unchecked, so a response whose shape does not match the isSt() branch fails
     * only when its items are read.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun processHistoryData(
        result: ApiResponse<*>,
        status: HistoryStatus = HistoryStatus.Content,
        finalStatus: HistoryStatus = HistoryStatus.Replace,
    ) {
        // Defaults Content and Replace fit a first load or refresh. Load-more passes Empty and
        // Append so that an empty next page marks the end.
        if (UserManager.isSt()) {
            onStSuccess(result as ApiResponse<ArrayList<HistoryItemData>>, status, finalStatus)
        } else {
            onSuccess(result as ApiResponse<HistoryListBaseBean<HistoryItemData>>, status, finalStatus)
        }
    }

    /**
     * The display keeps baseSymbol, but all three requests filter on symbol. Filter is set and
     * then replaced at once by Refresh when refreshHistoryData runs.
     */
    private fun updateSymbolFilter(item: ItemSymbolData) {
        _historyStatus.value = HistoryStatus.Filter
        _selectedSymbol.value = item.baseSymbol
        requestParams = requestParams.copy(symbol = item.symbol)
        requestParamsOrderStatistics = requestParamsOrderStatistics.copy(symbol = item.symbol)
        requestParamsStOrderStatistics = requestParamsStOrderStatistics.copy(symbol = item.symbol)
        refreshHistoryData()
    }

    fun initSymbolList() {
        _symbolList.value = originSymbolList
    }

    /**
     * Search always works on the full original list. Clearing the text restores every entry,
     * including "ALL", with no highlight. For example, "usd" matches any product whose symbol
     * contains "USD" in any case.
     */
    fun inputSymbolFilter(symbol: String) {
        if (symbol.isEmpty()) {
            _symbolList.value = originSymbolList.map {
                it.copy(highlight = "")
            }.toMutableList()
            return
        }
        // The first entry ("ALL") is never part of a search result
        val filterResult = originSymbolList.filterIndexed { index, product ->
            index != 0 && product.symbol.contains(symbol, ignoreCase = true)
        }.map {
            // The typed text is stored as the highlight, and the selected flags come from the
            // original list.
            it.copy(highlight = symbol)
        }.toMutableList()
        _symbolList.value = filterResult
    }

    /**
     * pageNum is moved forward before the request. On error it is moved back, so a retry asks for
     * the same page again. For example, page 3 fails, goes back to 2, and the next call asks for 3
     * again.
     */
    fun loadMoreHistoryData(){
        _historyStatus.value = HistoryStatus.LoadMore
        requestParams = requestParams.copy(pageNum = requestParams.pageNum + 1)
        launchRequest(
            request = { doRequest() },
            successBlock = { response ->
                viewModelScope.launch(Dispatchers.IO) {
                    processHistoryData(response, HistoryStatus.Empty, HistoryStatus.Append)
                }
            },
            errorBlock = {
                requestParams = requestParams.copy(pageNum = requestParams.pageNum - 1)
                _historyStatus.value = HistoryStatus.LoadMoreError
            }
        )
    }

    /**
     * Same two-request flow as initHistoryData, but it reports Refresh instead of Loading.
     */
    fun refreshHistoryData() {
        _historyStatus.value = HistoryStatus.Refresh
        requestParams = requestParams.copy(pageNum = 1)
        launchRequests(
            errorBlock =  {},
            isNotifyIsNetWorkError = false,
            switchToMainThread = true,
            request1 = { doRequest() },
            request2 = { doRequestStatistics() },
            successBlock = { results ->
                handleOrderListResult(results[0])
                handleOrderStatisticsResult(results[1])
            },
        )
    }

    /**
     * Clears every selected flag and then marks only the entry at position, so at most one entry
     * ends up selected. An out-of-range position throws inside the try and is printed, which
     * leaves the list and the filter unchanged.
     */
    fun selectSymbol(position: Int) {
        try {
            val currentList = _symbolList.value?.toMutableList() ?: mutableListOf()
            currentList.forEachIndexed { index, item ->
                if (item.selected){
                    currentList[index] = currentList[index].copy(selected = false)
                }
            }
            currentList[position] = currentList[position].copy(selected = true)
            _symbolList.value = currentList.toMutableList()
            // Applying the filter reloads the data with the newly selected symbol.
            currentList[position]?.let { updateSymbolFilter(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDialog(dialogStatus: DialogStatus){
        _dialogStatus.value = dialogStatus
    }

    /**
     * cmd 0 maps to "B" with one colour and any other value maps to "S" with another. Labels are
     * resolved through getString and getColor.
     */
    suspend fun transform(it: HistoryItemData) = HistoryItemUiData(
        type = if (it.cmd == 0) "B" else "S",
        typeColor = getColor(if (it.cmd == 0) R.color.c00c79c else R.color.cf44040),
        symbol = it.symbol,
        baseSymbol = it.baseSymbol,
        order = it.order,
        lastLabel = if (it.partClose) {
            // Only the partially closed text carries the colour span. The span runs from the
            // builder's length before the append to its length after it, so it covers just that
            // text.
            SpannableStringBuilder().apply {
                val color = getColor(R.color.ce35728)
                val colorSpan = ForegroundColorSpan(color)
                val start = length
                append(getString(R.string.partially_closed))
                setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }
        } else {
            SpannableStringBuilder().apply {
                append(getString(R.string.closed))
            }.let { SpannedString(it) }
        },
        closingPnlLabel = getString(R.string.closing_pnl),
        closingPnl = PnlFormatter.format(it.profit),
        netPnlLabel = getString(R.string.net_pnl),
        netPnl = PnlFormatter.format(it.totalProfit),
        volumeLabel = "${getString(R.string.closed)}/${getString(R.string.vol_lots)} (${getString(R.string.lots)})",
        volume = "${it.volume}/${it.totalVolume}",
        entryPriceLabel = getString(R.string.entry_price),
        entryPrice = it.openPrice,
        chargesSwapLabel = "${getString(R.string.charges)}/${getString(R.string.swap)}",
        chargesSwap = "${it.commission ?: "-"}".plus("/${it.swap ?: "-"}")
            .substringBefore("/")
            .orFallback("-/-"),
        avgClosePriceLabel = getString(R.string.avg_close_price),
        avgClosePrice = it.closePrice,
        openTimeLabel = getString(R.string.open_time),
        openTime = it.openTimeStr.orDefault(),
        closeTimeLabel = getString(R.string.close_time),
        closeTime = it.closeTimeStr.orDefault(),
        openTimeMs = it.openTime,
        closeTimeMs = it.closeTime,
        recentlyCloseOrderDeal = it.recentlyCloseOrderDeal,
        positionOpenPrice = it.openPrice,
        orderType = it.cmd.toString()
    )

    /**
     * The incoming pair is expected as "yyyy-MM-dd HH:mm:ss" strings. They are reformatted only
     * for display, while the requests receive the raw strings. An exception partway through is
     * printed and swallowed, and any parameter assignments made before it stay in place.
     */
    override fun updateTimeFilter(time: Pair<String, String>, selectedTimeType: String) {
        try {
            _historyStatus.value = HistoryStatus.TimeFilter
            val start = DateUtils.convert(
                time.first,
                "yyyy-MM-dd HH:mm:ss",
                "dd/MM/yyyy"
            ).orEmpty()
            val end = DateUtils.convert(
                time.second,
                "yyyy-MM-dd HH:mm:ss",
                "dd/MM/yyyy"
            ).orEmpty()
            _timeFilter.value = "${start}- ${end}".substringBefore("-")
            requestParams = requestParams.copy(startTime = time.first, endTime = time.second)
            requestParamsOrderStatistics = requestParamsOrderStatistics.copy(startTime = time.first, endTime = time.second)
            requestParamsStOrderStatistics = requestParamsStOrderStatistics.copy(startTime = time.first, endTime = time.second)
            refreshHistoryData()
            // Tracking runs after the refresh is started and is skipped if an earlier step throws.
            TimeFilterTracker.track(selectedTimeType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
