/*
 * Drives a funding-history screen: it fetches a paged funding list and a fund statistics summary
 * for one type filter and one time range, and publishes the results through LiveData and shared
 * flows. Three request-parameter copies share the filter; init sets a seven-day default range and
 * starts the first load, and each filter change rewrites the copies and then calls
 * refreshHistoryData, which resets to page 1. List responses are mapped to UI rows on a background
 * coroutine and either replace or extend historyData, depending on the success status passed in.
 * UserManager.isStAccount() picks the service and the response shape, and it is checked again when
 * requesting and when parsing.
 */
package cn.com.torrovo.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import com.quavalor.vau.business.trade.bean.FundStatisticsRequestParams
import cn.com.torrovo.history.data.FundingData
import com.quavalor.vau.business.trade.bean.FundingRequestParams
import com.quavalor.vau.business.trade.bean.FundingUIData
import com.quavalor.vau.business.trade.bean.HistoryFundStatisticsBean
import com.quavalor.vau.business.trade.bean.HistoryListBaseBean
import com.quavalor.vau.trade.history.data.ItemFundingData
import com.quavalor.vau.business.trade.bean.RequestParamsWrapper
import com.quavalor.vau.business.trade.bean.StFundStatisticsRequestParams
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient2
import unnamed.AppDispatchers
import unnamed.DateUtils
import unnamed.EventTracker
import unnamed.HistoryFilterListener
import unnamed.HistoryStatus
import unnamed.MutableLiveValue
import unnamed.NumberFormatter
import unnamed.ResultWrapper
import unnamed.UserManager
import unnamed.distinctUntilChanged
import unnamed.formatBySeparator
import unnamed.ifNull
import unnamed.orEmptyList
import unnamed.request
import unnamed.requestMultiple

/**
 * Also acts as the HistoryFilterListener, so a time range picked elsewhere arrives through
 * updateTimeFilter.
 */
class FundingHistoryViewModel : BaseViewModel(), HistoryFilterListener {

    private val _historyStatus = MutableLiveValue<HistoryStatus>()

    /**
     * Observers read this distinctUntilChanged view, while the class writes only to
     * _historyStatus.
     */
    val historyStatus: LiveData<HistoryStatus> = _historyStatus.distinctUntilChanged()

    /**
     * Holds the rows shown; a refresh replaces it and a load-more appends to it.
     */
    private val _historyData = MutableLiveValue<MutableList<FundingUIData>>()
    val historyData: LiveData<MutableList<FundingUIData>> = _historyData

    /**
     * Range label in dd/MM/yyyy form, set by init and updateTimeFilter; requests use their own
     * full timestamps instead.
     */
    private val _timeFilter = MutableLiveValue<String>()
    val timeFilter: LiveData<String> = _timeFilter

    private val _typeList = MutableLiveValue<MutableList<ItemFundingData>>()
    val typeList: LiveData<MutableList<ItemFundingData>> = _typeList

    /**
     * Display name of the chosen type; requests use the numeric type instead.
     */
    private val _selectedType = MutableLiveValue<String>()
    val selectedType: LiveData<String> = _selectedType

    // 私有MutableSharedFlow（可发射数据）
    private val _statisticsFlow = MutableSharedFlow<HistoryFundStatisticsBean>()

    // 暴露给外部的只读SharedFlow（不可修改）
    val statisticsFlow = _statisticsFlow.asSharedFlow()

    /**
     * Emits true whenever the statistics call fails or returns an unsuccessful or wrongly typed
     * body.
     */
    private val _statisticsErrorFlow = MutableSharedFlow<Boolean>()
    val statisticsErrorFlow = _statisticsErrorFlow.asSharedFlow()

    /**
     * The same type and time range are kept in all three objects, and every filter method updates
     * all three together so the list and the statistics always describe the same filter; only the
     * list parameters carry paging, starting at page 1.
     */
    private var requestParams =
        FundingRequestParams("1", "2024-12-01 00:00:00", "2024-12-09 00:00:00", 1, 20)
    private var requestParamsFundStatistics =
        FundStatisticsRequestParams("1", "2024-12-01 00:00:00", "2024-12-09 00:00:00")
    private var requestParamsStFundStatistics =
        StFundStatisticsRequestParams("1", "2024-12-01 00:00:00", "2024-12-09 00:00:00")

    init {
        // The label and the request range both come from the same calendar, so they name the same
        // start day.
        val endTime = DateUtils.formatDate(Date(), "dd/MM/yyyy")
        // 创建Calendar实例
        val calendar = Calendar.getInstance().apply {
            // 减去7天
            add(Calendar.DATE, -7)
        }

        val startTime = DateUtils.formatDate(calendar.time, "dd/MM/yyyy")
        _timeFilter.setValue("$startTime - $endTime")
        // The patterns fix the clock part, so the range runs from 00:00:00 seven days back to
        // 23:59:59 today and covers both end days whole; a null format result is sent as an empty
        // time.
        val endTimeRequest = DateUtils.formatDate(Date(), "yyyy-MM-dd 23:59:59") ?: ""
        val startTimeRequest =
            DateUtils.formatDate(calendar.time, "yyyy-MM-dd 00:00:00") ?: ""
        requestParams = requestParams.copy(
            startTime = startTimeRequest,
            endTime = endTimeRequest
        )
        requestParamsFundStatistics = requestParamsFundStatistics.copy(
            startTime = startTimeRequest,
            endTime = endTimeRequest
        )
        requestParamsStFundStatistics = requestParamsStFundStatistics.copy(
            startTime = startTimeRequest,
            endTime = endTimeRequest
        )
        // Must run after the parameters are set, or the first request would use the initial
        // placeholder range.
        initHistoryData()
    }

    /**
     * The return type is ApiResponse<*> because the two services return differently shaped bodies;
     * processHistoryData resolves the shape later by checking the account type again.
     */
    private suspend fun doRequest(): ApiResponse<*> {
        return if (UserManager.isStAccount()) {
            ApiClient2.getStService().stFundingHistory(requestParams)
        } else {
            ApiClient2.getService().fundingHistory(RequestParamsWrapper(requestParams.toString()))
        }
    }

    /**
     * ST accounts send the parameter object directly, while others send
     * requestParamsFundStatistics serialized to JSON inside a RequestParamsWrapper.
     */
    private suspend fun doRequestStatistics(): ApiResponse<HistoryFundStatisticsBean> {
        return if (UserManager.isStAccount()) {
            ApiClient2.getStService().stFundStatistics(requestParamsStFundStatistics)
        } else {
            ApiClient2.getService().fundStatistics(RequestParamsWrapper(requestParamsFundStatistics.toJson()))
        }
    }

    /**
     * Only the wrapper's success decides RefreshFailed; a successful wrapper whose result is not
     * an ApiResponse posts nothing. The Refresh statuses are fixed here because only the initial
     * load and refresh route through this method.
     */
    private fun handleFundListResult(it: ResultWrapper) {
        if (it.isSuccess()) {
            val response = it.getResult() as? ApiResponse<*>
            response?.let { res ->
                viewModelScope.launch(AppDispatchers.background()) {
                    processHistoryData(res, HistoryStatus.RefreshEmpty, HistoryStatus.RefreshSuccess)
                }
            }
        } else {
            _historyStatus.setValue(HistoryStatus.RefreshFailed)
        }
    }

    /**
     * A body is emitted only when the wrapper and the response both succeed and the data is a
     * HistoryFundStatisticsBean; every other outcome that reaches the else branches emits an error
     * instead. The flow has no replay, so a value emitted while nothing collects is dropped.
     */
    private fun handleFundStatisticsResult(it: ResultWrapper) {
        if (it.isSuccess()) {
            val response = it.getResult() as? ApiResponse<*>
            response?.let { res ->
                if (res.isSuccess()
                    && res.data() is HistoryFundStatisticsBean
                ) {
                    val data = res.data() as HistoryFundStatisticsBean
                    viewModelScope.launch {
                        _statisticsFlow.emit(data)
                    }
                } else {
                    handleFundStatisticsError()
                }
            }
        } else {
            handleFundStatisticsError()
        }
    }

    /**
     * Same as refreshHistoryData except for the InitLoading status; it[0] and it[1] follow the
     * order of the two request lambdas, list first and statistics second.
     */
    private fun initHistoryData() {
        _historyStatus.setValue(HistoryStatus.InitLoading)
        requestParams = requestParams.copy(pageNum = 1)
        // Runs the list and statistics requests and passes both results on success
        requestMultiple(
            {
                handleFundListResult(it[0] as ResultWrapper)
                handleFundStatisticsResult(it[1] as ResultWrapper)
            },
            {
            },
            false,
            true,
            {
                doRequest()
            },
            {
                doRequestStatistics()
            },
        )
    }

    /**
     * The ST body is a plain list. For RefreshSuccess the mapped rows replace the list; for
     * LoadMoreSuccess they are appended to the current list and a fresh copy is posted so LiveData
     * sees a new instance. Example: 20 rows shown and page 2 returns 15, so 35 rows are posted
     * with LoadMoreSuccess; if page 2 returns none, the 20 rows stay and LoadMoreEmpty follows.
     * The Boolean result (true when empty) is ignored by processHistoryData.
     */
    private suspend fun onStSuccess(
        it: ApiResponse<ArrayList<FundingData>>,
        statusNoData: HistoryStatus,
        statusSuccess: HistoryStatus
    ): Boolean {
        val data = it.data.orEmptyList()
        if (statusSuccess == HistoryStatus.RefreshSuccess) {
            val dataValue = data.map { data ->
                mappingToFundingUIData(data)
            }
            _historyData.postValue(dataValue.toMutableList())
        } else if (statusSuccess == HistoryStatus.LoadMoreSuccess) {
            val fundings = _historyData.value ?: mutableListOf()
            val dataValue = data.map { data ->
                mappingToFundingUIData(data)
            }
            fundings.addAll(dataValue)
            _historyData.postValue(fundings.toMutableList())
        }
        _historyStatus.postValue(statusSuccess)

        if (it.data.isNullOrEmpty()) {
            _historyStatus.postValue(statusNoData)
            return true
        }
        return false
    }

    /**
     * Same flow as onStSuccess, but the rows come from obj.list, and a null obj counts as an empty
     * page.
     */
    private suspend fun onSuccess(
        it: ApiResponse<HistoryListBaseBean<FundingData>>,
        statusNoData: HistoryStatus,
        statusSuccess: HistoryStatus
    ): Boolean {
        val data = it.obj?.list.orEmptyList()
        if (statusSuccess == HistoryStatus.RefreshSuccess) {
            val dataValue = data.map { data ->
                mappingToFundingUIData(data)
            }
            _historyData.postValue(dataValue.toMutableList())
        } else if (statusSuccess == HistoryStatus.LoadMoreSuccess) {
            val fundings = _historyData.value ?: mutableListOf()
            val dataValue = data.map { data ->
                mappingToFundingUIData(data)
            }
            fundings.addAll(dataValue)
            _historyData.postValue(fundings.toMutableList())
        }
        _historyStatus.postValue(statusSuccess)

        if (it.obj?.list.isNullOrEmpty()) {
            _historyStatus.postValue(statusNoData)
            return true
        }
        return false
    }

    /**
     * Row labels come from string resources, and every row shows the current login account; null
     * fields fall back through ifNull before the amount is formatted.
     */
    private fun mappingToFundingUIData(data: FundingData): FundingUIData {
        return FundingUIData(
            orderText = data.order.ifNull(),
            loginText = UserManager.getLoginAccount(),
            timeText = data.timeStr.ifNull(),
            typeTxt = getString(R.string.type),
            typeText = data.typeName.ifNull(),
            symbolTxt = getString(R.string.symbol),
            symbolText = data.symbol.ifNull(),
            amountTxt = getString(R.string.amount),
            amountText = NumberFormatter.formatAmount(data.amount.ifNull()),
            commentText = data.comment.ifNull(),
        )
    }

    /**
     * Nothing in this class calls this, yet updateTypeList returns early until it has run. "ALL"
     * starts as the only selected item, and the ids run from 1 to 6.
     */
    fun initTypesList() {
        val list = mutableListOf<ItemFundingData>()
        list.add(ItemFundingData(1, "ALL", getString(R.string.all), true))
        list.add(ItemFundingData(2, "Deposit", getString(R.string.deposit), false))
        list.add(ItemFundingData(3, "Withdraw", getString(R.string.withdraw), false))
        list.add(
            ItemFundingData(
                4,
                "Credit Issuance",
                getString(R.string.credit_issuance),
                false
            )
        )
        list.add(
            ItemFundingData(
                5,
                "Credit Deduction",
                getString(R.string.credit_deduction),
                false
            )
        )
        list.add(ItemFundingData(6, "Other", getString(R.string.other), false))
        _typeList.setValue(list)
    }

    /**
     * Callers run this on the background dispatcher. The casts are unchecked, so because of type
     * erasure a wrong element type would only fail later while the rows are mapped.
     */
    suspend fun processHistoryData(
        it: ApiResponse<*>,
        statusNoData: HistoryStatus = HistoryStatus.RefreshEmpty,
        statusSuccess: HistoryStatus = HistoryStatus.RefreshSuccess
    ) {
        if (UserManager.isStAccount()) {
            onStSuccess(
                it as ApiResponse<ArrayList<FundingData>>,
                statusNoData,
                statusSuccess
            )
        } else {
            onSuccess(
                (it as ApiResponse<HistoryListBaseBean<FundingData>>),
                statusNoData,
                statusSuccess
            )
        }
    }

    /**
     * The page is raised before the request and lowered again on failure, so a retry asks for the
     * same page. Example: page 3 requests page 4; if it fails, the page goes back to 3, and if it
     * succeeds the page stays at 4 even when the result is empty.
     */
    fun loadMoreHistoryData() {
        _historyStatus.setValue(HistoryStatus.LoadingMore)
        requestParams = requestParams.copy(pageNum = requestParams.pageNum + 1)
        request(
            {
                doRequest()
            },
            {
                viewModelScope.launch(AppDispatchers.background()) {
                    processHistoryData(it, HistoryStatus.LoadMoreEmpty, HistoryStatus.LoadMoreSuccess)
                }
            },
            {
                requestParams =
                    requestParams.copy(pageNum = requestParams.pageNum - 1)
                _historyStatus.setValue(HistoryStatus.LoadMoreFailed)
            },
        )
    }

    /**
     * Resets to page 1 and fetches the statistics again, so the summary follows every filter
     * change.
     */
    fun refreshHistoryData() {
        _historyStatus.setValue(HistoryStatus.Refreshing)
        requestParams = requestParams.copy(pageNum = 1)
        requestMultiple(
            {
                handleFundListResult(it[0] as ResultWrapper)
                handleFundStatisticsResult(it[1] as ResultWrapper)
            },
            {
            },
            false,
            true,
            {
                doRequest()
            },
            {
                doRequestStatistics()
            },
        )
    }

    /**
     * The numeric type is stored as a string in all three parameter objects; the page reset comes
     * from refreshHistoryData.
     */
    fun updateTypeFilter(type: Int, typeUiName: String) {
        _historyStatus.setValue(HistoryStatus.TypeFilterLoading)
        _selectedType.setValue(typeUiName)
        requestParams = requestParams.copy(type = type.toString())
        requestParamsFundStatistics = requestParamsFundStatistics.copy(type = type.toString())
        requestParamsStFundStatistics =
            requestParamsStFundStatistics.copy(type = type.toString())
        refreshHistoryData()
    }

    /**
     * The pair holds start and end as "yyyy-MM-dd HH:mm:ss" strings; they go into the requests
     * unchanged and are converted to dd/MM/yyyy only for the label. A failed conversion gives an
     * empty part of the label rather than an exception, and any exception thrown here is only
     * printed.
     */
    override fun updateTimeFilter(
        time: Pair<String, String>,
        selectedTimeType: String
    ) {
        try {
            _historyStatus.setValue(HistoryStatus.TimeFilterLoading)
            val startTimeTxt = DateUtils.convertDateFormat(
                time.first, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"
            ) ?: ""
            val endTimeTxt = DateUtils.convertDateFormat(
                time.second, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"
            ) ?: ""
            val day: String = "$startTimeTxt- $endTimeTxt"
            val timeStart = day.formatBySeparator("-")
            _timeFilter.setValue(timeStart)

            requestParams = requestParams.copy(
                startTime = time.first,
                endTime = time.second
            )
            requestParamsFundStatistics = requestParamsFundStatistics.copy(
                startTime = time.first,
                endTime = time.second
            )
            requestParamsStFundStatistics =
                requestParamsStFundStatistics.copy(
                    startTime = time.first,
                    endTime = time.second
                )
            refreshHistoryData()
            // Tracked after the refresh starts, and skipped if anything above throws.
            EventTracker.trackTimeFilter(selectedTimeType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * position is a list index, not an item id. Example: with ALL selected at index 0, position 2
     * clears index 0 and selects index 2, "Withdraw" with id 3. The list is changed in place and
     * then posted as a copy; if position is the current selection, it stays selected.
     */
    fun updateTypeList(position: Int) {
        val lastSelectedId = _typeList.value?.indexOfFirst { it.selected } ?: -1
        if (lastSelectedId == -1) return
        val typeList = _typeList.value
        typeList?.set(lastSelectedId, typeList[lastSelectedId].copy(selected = false))
        // 更新当前选中位置
        typeList?.set(
            position,
            typeList[position].copy(selected = true)
        )
        _typeList.setValue(typeList?.toMutableList())
    }

    /**
     * Launched in viewModelScope because emit suspends; handleFundStatisticsResult calls this from
     * non-suspending code.
     */
    private fun handleFundStatisticsError() {
        viewModelScope.launch {
            _statisticsErrorFlow.emit(true)
        }
    }
}
