/*
 * Loads a symbol's history of available amounts in two forms: a paged list for display and a
 * per-day series for a line chart. Both are exposed as state flows, and each load outcome is
 * broadcast as a LoadState on a shared flow. requestInsuranceFundAccount resets paging and starts
 * both requests. loadMore then fetches later pages into a separate append flow, using the paging
 * counters and the isLoading/isNoMoreData flags that the first-page request sets. initDigits
 * should run before any request, because digits is read when records are mapped, not when they are
 * displayed.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpRiskReverseHistoryItem
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.math.RoundingMode
import unnamed.AmountFormatter
import unnamed.ApiClient
import unnamed.DateUtils
import unnamed.DeviceInfo
import unnamed.HistoryItemUi
import unnamed.LoadState
import unnamed.PerpRiskReverseHistoryChartData
import unnamed.doubleOrDefault
import unnamed.formatDecimal
import unnamed.formatString
import unnamed.requestNetDefaults
import unnamed.toLongOrDefault

class KlineInsuranceFundAccountViewModel : BaseViewModel() {

    /**
     * Starts as all-null chart data, and the same all-null value is restored on failure or an
     * empty response, so collectors see one "no chart" shape.
     */
    private val _fundingRateHistoryOfDay = MutableStateFlow(PerpRiskReverseHistoryChartData(null, null, null, null))
    val fundingRateHistoryOfDay = _fundingRateHistoryOfDay.asStateFlow()

    private val _fundingRateHistoryList =
        MutableStateFlow<List<HistoryItemUi>>(emptyList())
    val fundingRateHistoryList = _fundingRateHistoryList.asStateFlow()

    /**
     * Holds only the records of the most recent loadMore page; each page replaces the previous
     * value rather than adding to it.
     */
    private val _fundingRateHistoryAppendList =
        MutableStateFlow<List<HistoryItemUi>>(emptyList())
    val fundingRateHistoryAppendList = _fundingRateHistoryAppendList.asStateFlow()

    /**
     * Callbacks update these with postValue, so a cleared or set flag is seen only after the main
     * thread runs the posted update.
     */
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    private val isNoMoreData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * With no replay, effects emitted while nobody collects are lost; the extra buffer lets up to
     * 8 effects queue for slow collectors without suspending emit.
     */
    private val _effects = MutableSharedFlow<LoadState>(extraBufferCapacity = 8)
    val effects = _effects.asSharedFlow()

    private var totalCount: Int = 0
    private val pageSize: Int = 20
    private var currentPage: Int = 1
    private var loadedCount: Int = 0
    private var chartJob: Job? = null
    /**
     * Defaults to 2 until initDigits replaces it with the decimal places of the product's qc.
     */
    var digits = 2

    private val isRtlLanguage: Boolean by lazy { DeviceInfo.isRtl() }

    fun initDigits(productData: PerpetualProductData?) {
        digits = AmountFormatter.decimalPlaces(productData?.qc)
    }

    /**
     * 广播
     */
    private fun emitEffect(effect: LoadState) {
        // Launching here lets non-suspending callbacks emit without waiting for collectors.
        viewModelScope.launch {
            _effects.emit(effect)
        }
    }

    fun requestInsuranceFundAccount(symbol: String) {
        requestContractFundingRateHistory(symbol)

        requestFundingRateHistoryOfDay(symbol)
    }

    private fun requestContractFundingRateHistory(symbol: String) {
        // Paging state is reset so a refresh or a new symbol always begins at page 1.
        currentPage = 1
        totalCount = 0
        loadedCount = 0
        isNoMoreData.value = false
        isLoading.value = true
        requestNetDefaults(
            {
                ApiClient.service().getRiskReverseHistory(symbol, currentPage, pageSize)
            },
            {
                isLoading.postValue(false)
                val records = it.data()?.resultList ?: emptyList()
                totalCount = it.data()?.totalCount ?: 0
                loadedCount = records.size
                // 更新列表
                _fundingRateHistoryList.value = records.map { record ->
                    toHistoryItemUI(record)
                }
                // With totalCount 45 and a first page of 20, paging continues; an empty response
                // gives 0 >= 0 and ends paging at once.
                if (loadedCount >= totalCount) {
                    isNoMoreData.postValue(true)
                }
                emitEffect(LoadState.Success)
            },
            {
                isLoading.postValue(false)
                _fundingRateHistoryList.value = emptyList()
                emitEffect(LoadState.Success)
            },
            false,
            isShowError = true
        )
    }

    private fun requestFundingRateHistoryOfDay(symbol: String) {
        // Cancels the previous chart request so that a late response for an earlier symbol cannot
        // overwrite newer chart state.
        chartJob?.cancel()
        chartJob = requestNetDefaults(
            {
                ApiClient.service().getRiskReverseHistoryOfDays(symbol)
            },
            {
                _fundingRateHistoryOfDay.value = toLineChartUI(it.data() ?: emptyList())
            },
            {
                _fundingRateHistoryOfDay.value = PerpRiskReverseHistoryChartData(null, null, null, null)
            },
            false,
            isShowError = true
        )
    }

    /**
     * availableStr puts the formatted amount before the currency, or the currency first when the
     * device language is right-to-left.
     */
    private fun toHistoryItemUI(data: PerpRiskReverseHistoryItem): HistoryItemUi {
        return HistoryItemUi(
            symbol = data.symbol,
            currency = data.currency,
            available = data.available,
            snapshotTime = DateUtils.formatTime(data.snapshotTime.toLongOrDefault(), CHART_POINT_TIME_PATTERN),
            availableStr = "${
                if (isRtlLanguage) {
                    "${data.currency} ${
                        data.available.formatDecimal(digits)
                    }"
                } else {
                    "${
                        data.available.formatDecimal(digits)
                    } ${data.currency}"
                }
            }",
        )
    }

    private fun toLineChartUI(data: List<PerpRiskReverseHistoryItem>): PerpRiskReverseHistoryChartData {
        if (data.isEmpty()) {
            return PerpRiskReverseHistoryChartData(null, null, null, null)
        }
        // Values are truncated toward zero at digits before becoming doubles, so 1.239 with digits
        // 2 plots as 1.23.
        val available = data.map { item ->
            item.available.formatString(
                digits = digits,
                roundMode = RoundingMode.DOWN
            ).doubleOrDefault()
        }
        val snapshotTime = data.map { item ->
            formatChartPointTime(item.snapshotTime, HISTORY_TIME_PATTERN)
        }
        // x-axis labels: one per distinct day
        val timeStr = data.map { item ->
            formatChartPointTime(item.snapshotTime, CHART_X_AXIS_PATTERN)
        }.distinct()

        return PerpRiskReverseHistoryChartData(
            digits = digits,
            timeStr = timeStr,
            available = available,
            snapshotTime = snapshotTime
        )
    }

    /**
     * Guards run in order: finished paging first, then an in-flight request, then a blank symbol.
     */
    fun loadMore(symbol: String) {
        // 判断列表是否已加载完毕
        if (isNoMoreData.value == true) {
            emitEffect(LoadState.Failed(true))
            return
        }

        // 判断是否正在加载中
        if (isLoading.value == true) {
            return
        }

        if (symbol.isEmpty()) {
            emitEffect(LoadState.Failed(true))
            return
        }

        // The page is advanced before the request; the failure path steps it back so the next
        // attempt asks for the same page.
        currentPage += 1
        isLoading.value = true
        requestNetDefaults(
            {
                ApiClient.service().getRiskReverseHistory(symbol, currentPage, pageSize)
            },
            {
                isLoading.postValue(false)
                val records = it.data()?.resultList ?: emptyList()
                loadedCount += records.size
                _fundingRateHistoryAppendList.value = records.map { record ->
                    toHistoryItemUI(record)
                }
                // An empty page also ends paging, even if loadedCount is still below totalCount.
                val isLoadFinish = loadedCount >= totalCount || records.isEmpty()
                if (isLoadFinish) {
                    isNoMoreData.postValue(true)
                }
                // Successful pages also report through LoadState.Failed; its flag tells whether
                // paging has ended.
                emitEffect(LoadState.Failed(isLoadFinish))
            },
            {
                isLoading.postValue(false)
                currentPage -= 1
                emitEffect(LoadState.Failed(false))
            },
            false,
            isShowError = true
        )
    }

    /**
     * Accepts either epoch milliseconds or an ISO-like local date-time string and formats it with
     * pattern; a blank input yields an empty string.
     */
    private fun formatChartPointTime(raw: String, pattern: String): String {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) {
            return ""
        }
        // Zero, negative or non-numeric values skip the epoch path and are parsed as a date string
        // instead.
        val epochMillis = trimmed.toLongOrNull()?.takeIf { it > 0 }
        if (epochMillis != null) {
            return DateUtils.formatTime(epochMillis, pattern)
        }
        // drop a trailing time-zone offset such as "+08:00"
        val isoLike = if (trimmed.contains("+")) trimmed.substringBefore("+") else trimmed
        // If convertDate returns null, orEmpty turns it into an empty label.
        return DateUtils.convertDate(isoLike, SETTLE_TIME_ISO_PATTERN, pattern).orEmpty()
    }

    companion object {
        private const val CHART_POINT_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
        private const val CHART_X_AXIS_PATTERN = "MM-dd"
        private const val HISTORY_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
        private const val SETTLE_TIME_ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
