/*
 * Holds the state behind a candlestick chart screen for one product. It loads bar history over the
 * network, keeps polling for new bars, tracks the selected open order for the chart's price lines,
 * and checks or submits take-profit and stop-loss edits. A period change flows from
 * selectedInterval through switchChartPeriod and symbolsChartPeriod into symbolsChart, which picks
 * the ST or the regular history endpoint. Both responses meet in setKChartData, which posts the
 * bars to one of three event LiveData and restarts the polling job when needed. The product fields
 * data, symbol and digits must be set by initKlineProductData or updateData before the chart
 * requests and price checks read them. Polling stops on pause and clear, and each resume after the
 * first reloads; settings and the selected order number live in KLineGlobals.
 */
package cn.com.torrovo.page.setting.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import com.quavalor.vau.trade.bean.popup.DrawingBean2
import com.quavalor.vau.trade.bean.popup.MainBean
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.ShareProductData
import com.quavalor.vau.business.trade.KChartData
import cn.com.torrovo.trade.bean.kchart.ChartPriceChange
import cn.com.torrovo.trade.bean.kchart.KLineSettingData
import com.quavalor.vau.common.util.GsonUtil
import com.github.zaldavex.kchartlib.data.OrderData
import com.github.zaldavex.kchartlib.helper.bean.KLineEntity
import com.google.gson.JsonObject
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiProvider
import unnamed.AppEventBus
import unnamed.AppLog
import unnamed.DateParser
import unnamed.DrawDataManager
import unnamed.EventLiveData
import unnamed.KLineConfig
import unnamed.KLineGlobals
import unnamed.KLineTimeUtil
import unnamed.AnalyticsLogger as KLineTrace
import unnamed.MainChartType
import unnamed.MainChartTypeParser
import unnamed.OrderRecordEntity
import unnamed.OrderUtil
import unnamed.ServerTime
import unnamed.StateLiveData
import unnamed.StyleProvider
import unnamed.SubChartType
import unnamed.SubChartTypeParser
import unnamed.TimeFormatter
import unnamed.ToastHelper
import unnamed.TradeDataCache
import unnamed.UiState
import unnamed.UserState
import unnamed.divideBy
import unnamed.formatAmount
import unnamed.ifNull
import unnamed.mathAdd
import unnamed.mathCompare
import unnamed.mathDiv
import unnamed.mathSub
import unnamed.numFormat
import unnamed.requestNet
import unnamed.toFloatSafely
import unnamed.toLongSafely

/**
 * Also a DefaultLifecycleObserver, so the owner must register it for the onResume reloads and
 * onPause timer stops to happen.
 */
class KLineChartNewViewModel : BaseViewModel(), DefaultLifecycleObserver {
    // 产品数据
    var data: ShareProductData? = null

    // 产品名称
    var symbol = ""

    // 品类精度
    var digits: Int = 0

    // 周期
    var period: Int = 0

    // 是否是分时周期
    var isTimeShare: Boolean = false

    // 请求周期
    private var requestPeriod = 0

    // 当前选中的周期
    var selectedInterval = "15m"

    // 请求开始时间
    private var fromTime: String? = null

    // 结束时间
    private var toTime: Long = 0L

    /**
     * Wall-clock millis taken when symbolsChart issues a request. Every trace log for that request
     * passes it, and a newer request overwrites it before an older one answers.
     */
    private var startTimeMillisWs: Long = 0

    /**
     * Period label ("1m" … "1M") set in symbolsChart and read by the trace logs in the response
     * handlers. It is empty for periods outside the table, such as 0.
     */
    private var finalLogType: String? = null

    // 是否在请求结束
    var isRequestEnd = true

    // 是否在 请求加载更多
    var isRequestLoadMore = false

    // 是否在 横屏请求加载更多
    var isLandRequestLoadMore = false

    // 是否在 切换品类
    var isSwitching = false

    // 是否支持加载更多
    var isEnableLoadMore = true

    // 横屏是否支持加载更多
    var isLandEnableLoadMore = true

    /**
     * Posts true when a full (non-load-more) load fails or returns no bars, and false after any
     * successful load.
     */
    var noDataLiveData = EventLiveData<Boolean>()
    /**
     * Receives UiState.Success with the response payload, or UiState.Error with its message, from
     * tradeOrderTradeEmotion.
     */
    var tradeEmotionUiState = StateLiveData<UiState>()
    /**
     * Set silently by tradeOrderTradePriceChange when isMore is false, so no observer is notified
     * and readers must read it directly. It becomes null after any failed call.
     */
    var priceChangeData: ChartPriceChange? = null
    /**
     * Notified variant used when tradeOrderTradePriceChange runs with isMore true. It receives
     * null on any failure.
     */
    var priceChangeDataMore = StateLiveData<ChartPriceChange?>()

    /**
     * Full replacement list. The Boolean is the isResumeLoad flag, which is true when the reload
     * came from onResume.
     */
    var newListLiveData = EventLiveData<Pair<Boolean, MutableList<KLineEntity>>>()
    /**
     * Older bars fetched by a load-more request, already trimmed to those before the requested end
     * time.
     */
    var addListLiveData = EventLiveData<MutableList<KLineEntity>>()

    // 最后一个k线图数据 用于轮询传参
    var lastKLineEntity: KLineEntity? = null

    // 自动刷新
    var autoRefreshLiveData = EventLiveData<MutableList<KLineEntity>>()

    // 定时器请求任务
    private var requestKLineTimerJob: Job? = null

    /**
     * Receives the response info when a position update returns code 10100051.
     */
    val tokenErrorLiveData by lazy { EventLiveData<String>() }

    /**
     * Set to true after a symbol switch finishes loading, and whenever a take-profit or stop-loss
     * update is rejected or errors.
     */
    val resetLineLiveData by lazy { EventLiveData<Boolean>() }

    // 缩放比例
    var klineScale = 1.0f

    // 是否显示画图工具
    var isShowDraw = true

    // MA, BOLL, BBI
    var mainChartNames: List<MainChartType> = listOf(
        MainChartType.MA,
        MainChartType.BOLL,
        MainChartType.BBI,
    )

    // VOL, MACD, KDJ, RSI, CCI, KD
    var subChartNames: List<SubChartType> = listOf(
        SubChartType.VOL,
        SubChartType.MACD,
        SubChartType.KDJ,
        SubChartType.RSI,
        SubChartType.CCI,
        SubChartType.KD
    )

    companion object {
        private const val TAG = "KLineChartNewViewModel"
        // Log tag for request tracing in symbolsChart.
        private const val REQUEST_TAG = "KLineChartNewViewModelREquest"
    }

    /**
     * Seven drawing tools, built once on first access. Each pairs a text key with a theme
     * attribute and a false flag.
     */
    val drawingList: List<DrawingBean2> by lazy {
        val list = arrayListOf<DrawingBean2>()
        list.add(
            DrawingBean2(
                "Markets_Kline_DrawTrendline", R.attr.icon2KlineDrawTrendLineSelect,
                false
            )
        )
        list.add(DrawingBean2("Markets_Kline_DrawRays", R.attr.icon2KlineDrawRaysSelect, false))
        list.add(
            DrawingBean2(
                "Markets_Kline_DrawHorizontalLine",
                R.attr.icon2KlineDrawLineHorizontalSelect,
                false
            )
        )
        list.add(
            DrawingBean2(
                "Markets_Kline_DrawVerticalLine",
                R.attr.icon2KlineDrawLineVerticalSelect,
                false
            )
        )
        list.add(
            DrawingBean2(
                "Markets_Kline_DrawParallelLines",
                R.attr.icon2KlineDrawParallelLineSelect,
                false
            )
        )
        list.add(
            DrawingBean2(
                "Markets_Kline_DrawBezier",
                R.attr.icon2KlineDrawShapeBezierSelect,
                false
            )
        )
        list.add(
            DrawingBean2(
                "Markets_Kline_DrawRectangle",
                R.attr.icon2KlineDrawShapeRectangleSelect,
                false
            )
        )
        list
    }

    // 当前显示的主图指标
    var mainIndicatorList: List<MainChartType> = arrayListOf()

    // 当前显示的副图指标
    var subIndicatorList: List<SubChartType> = arrayListOf()

    /**
     * Built once on first access from mainChartNames and then subChartNames, skipping NONE.
     * Reassigning those lists later does not change it, because lazy caches the first result.
     */
    val chartTypeDataList: List<MainBean> by lazy {
        val list = ArrayList<MainBean>()
        for (item in mainChartNames) {
            if (item != MainChartType.NONE) {
                list.add(MainBean(item, item.chartName()))
            }
        }
        for (item in subChartNames) {
            if (item != SubChartType.NONE) {
                list.add(MainBean(item, item.chartName()))
            }
        }
        list
    }

    /**
     * The order whose lines the chart shows, chosen by setOrderLine from shareOrderList.
     */
    var shareOrderData: ShareOrderData? = null
    /**
     * Open orders for the current product, refilled by initOrderData.
     */
    var shareOrderList: ArrayList<ShareOrderData> = arrayListOf()

    /**
     * Created on first access with the login account read at that moment, the ViewModel's scope
     * and the current style. The account is not read again afterwards.
     */
    val drawDataManager: DrawDataManager by lazy {
        DrawDataManager(UserState.loginAccount(), viewModelScope).apply {
            setStyle(StyleProvider.currentStyle())
        }
    }

    // 是否是竖屏
    var isScreenPortrait: Boolean = true

    val screenChangeRefreshLiveData by lazy { StateLiveData<Unit>() }

    val landScreenChangeRefreshLiveData by lazy { StateLiveData<Unit>() }

    val screenChangeNewGuideLiveData by lazy { StateLiveData<Unit>() }

    /**
     * Posted just before each polling refresh in requestKLineIntervals.
     */
    val drawNextDataLiveData by lazy { EventLiveData<Unit>() }

    // 折线图数据是否是第一次加载
    private var isFirstLoad = true

    var isClickDrawSwitch = false

    var intervalList: List<String> = listOf("Tick", "1m", "15m", "1h", "1D", "1W")
    var moreIntervalList: List<String> = listOf("5m", "30m", "4h", "1M")
    /**
     * Lists all ten periods in the same order that intervalToPosition and positionToInterval use.
     * Portrait splits them between intervalList and moreIntervalList.
     */
    var landIntervalList: List<String> = listOf("Tick", "1m", "5m", "15m", "30m", "1h", "4h", "1D", "1W", "1M")

    /**
     * Returns the index of an interval in landIntervalList. Any unknown label falls back to 7, the
     * "1D" slot. positionToInterval is its inverse, e.g. "30m" -> 4 -> "30m".
     */
    fun intervalToPosition(interval: String): Int = when (interval) {
        "Tick" -> 0
        "1m" -> 1
        "5m" -> 2
        "15m" -> 3
        "30m" -> 4
        "1h" -> 5
        "4h" -> 6
        "1D" -> 7
        "1W" -> 8
        "1M" -> 9
        else -> 7
    }

    /**
     * Inverse of intervalToPosition. Positions outside 0..9 map to "1D".
     */
    fun positionToInterval(position: Int): String = when (position) {
        0 -> "Tick"
        1 -> "1m"
        2 -> "5m"
        3 -> "15m"
        4 -> "30m"
        5 -> "1h"
        6 -> "4h"
        7 -> "1D"
        8 -> "1W"
        9 -> "1M"
        else -> "1D"
    }

    // 更新
    fun updateData() {
        // Re-reads the cached product matching the current symbol so price and digits stay
        // current. If the symbol is no longer in the cache, data, symbol and digits keep their old
        // values.
        val item = TradeDataCache.getProductList().firstOrNull { it.symbol == symbol }
        if (item != null) {
            symbol = item.symbol
            data = item
            digits = item.digits
        }
    }

    /**
     * 初始化 shareProductData
     */
    fun initKlineProductData(
        shareProductData: ShareProductData?,
        productSymbol: String,
    ) {
        // Must run before loading, since chart requests read data and symbol. digits becomes 0
        // when shareProductData is null.
        data = shareProductData
        symbol = productSymbol
        digits = data?.digits ?: 0
    }

    /**
     * Filters cached orders by data's symbol, not by the symbol field, so initKlineProductData
     * must run first. It then picks the selected order.
     */
    fun initOrderData() {
        shareOrderList.clear()
        shareOrderList.addAll(TradeDataCache.getOrderList().filter { it.symbol == data?.symbol })
        setOrderLine()
    }

    /**
     * Example with orders A and B: if KLineGlobals.selectedOrderNo is "B", index 1 is chosen. If
     * it is "0", A is chosen and its number is written back to the global. An unknown number falls
     * back to index 0. An empty list sets the selection to null and leaves the global unchanged.
     */
    fun setOrderLine() {
        shareOrderData = if (shareOrderList.isNotEmpty()) {
            val index = if (KLineGlobals.selectedOrderNo != "0") {
                findIndexForOrderNo()
            } else {
                KLineGlobals.selectedOrderNo = shareOrderList[0].order
                0
            }
            shareOrderList[index]
        } else {
            null
        }
    }

    /**
     * Does nothing until initKLineSettingData has filled KLineGlobals.kLineSettingData.
     */
    fun initChartIndicatorList() {
        val settingData = KLineGlobals.kLineSettingData ?: return
        // Unknown or NONE names are dropped, so a stored list of only unknown names yields an
        // empty indicator list.
        mainIndicatorList = (settingData.mainChartNameList
            .mapNotNull { name -> MainChartTypeParser.fromName(name).takeIf { it != MainChartType.NONE } }
            .takeIf { it.isNotEmpty() } ?: emptyList())
            .toMutableList()
        // Keeps at most the first four valid sub-chart indicators.
        subIndicatorList = (settingData.subChartNameList
            .mapNotNull { name -> SubChartTypeParser.fromName(name).takeIf { it != SubChartType.NONE } }
            .takeIf { it.isNotEmpty() } ?: emptyList())
            .take(4)
            .toMutableList()
    }

    /**
     * Checks a typed price against the limits from computeMarketTakeProfitAndStopLoss, and
     * equality counts as valid. Buy: TP must be at or above tpPrice, SL at or below slPrice. Sell:
     * TP at or below tpPrice, SL at or above slPrice. With no product, both limits are "0".
     */
    fun isTpSlPriceValidate(price: String, isTp: Boolean): Boolean {
        val (tpPrice, slPrice) = computeMarketTakeProfitAndStopLoss()
        if (OrderUtil.isBuyOrder(shareOrderData?.cmd)) {
            return if (isTp) {
                price.mathCompare(tpPrice) != -1
            } else {
                price.mathCompare(slPrice) != 1
            }
        } else {
            return if (isTp) {
                price.mathCompare(tpPrice) != 1
            } else {
                price.mathCompare(slPrice) != -1
            }
        }
    }

    /**
     * valueUnit turns stopslevel into a price distance by dividing it by 10^digits to 8 decimals,
     * with digits defaulting to 2. Example: stopslevel 30 with digits 3 gives 0.03. A buy at bid
     * 1.234 then gets TP 1.264 and SL 1.204, both formatted to 3 digits.
     */
    private fun computeMarketTakeProfitAndStopLoss(): Pair<String, String> {
        data ?: return Pair("0", "0")
        val stopsLevel = data?.stopslevel
        val valueUnit = stopsLevel.mathDiv(
            Math.pow(10.0, data?.digits?.toDouble() ?: 2.0).toString(),
            8
        )
        // Any cmd not judged a buy takes this ask-based branch.
        return if (!OrderUtil.isBuyOrder(shareOrderData?.cmd)) {
            // 空单TP 为当前 ask - stopslevel， SL 为 ask + stopslevel
            Pair(
                data?.ask.toString().mathSub(valueUnit)
                    .numFormat(data?.digits ?: 2),
                data?.ask.toString().mathAdd(valueUnit)
                    .numFormat(data?.digits ?: 2)
            )
        } else {
            // 多单TP 为当前 bid + stopslevel， SL 为 bid - stopslevel
            Pair(
                data?.bid.toString().mathAdd(valueUnit)
                    .numFormat(data?.digits ?: 2),
                data?.bid.toString().mathSub(valueUnit)
                    .numFormat(data?.digits ?: 2)
            )
        }
    }

    /**
     * Builds the message shown when isTpSlPriceValidate fails. It quotes the same limit price and
     * uses the direction (more or less) that the buy or sell rule required.
     */
    fun tpSlToastTipStr(isTp: Boolean, context: Context): String {
        val (tpPrice, slPrice) = computeMarketTakeProfitAndStopLoss()
        return if (OrderUtil.isBuyOrder(shareOrderData?.cmd)) {
            if (isTp)
                context.getString(
                    R.string.take_profit_price_to_be_more_x,
                    tpPrice
                )
            else
                context.getString(
                    R.string.stop_loss_price_to_be_less_x,
                    slPrice
                )
        } else {
            if (isTp)
                context.getString(
                    R.string.take_profit_price_to_be_less_x,
                    tpPrice
                )
            else
                context.getString(
                    R.string.stop_loss_price_to_be_more_x,
                    slPrice
                )
        }
    }

    /**
     * Loads the user's stored settings only once. An existing global is kept, so later calls do
     * not reload.
     */
    fun initKLineSettingData() {
        if (KLineGlobals.kLineSettingData == null) {
            KLineGlobals.kLineSettingData = KLineSettingData.getUserData()
        }
    }

    /**
     * Sets the drawing precision (2 when there is no product) before loading the drawings stored
     * for the current symbol.
     */
    fun initDrawData() {
        drawDataManager.setDigits(data?.digits.ifNull(2))
        drawDataManager.loadData(symbol, "")
    }

    // 获取类型请求时间间隔
    fun getSecondFromInterval(): Long = when (selectedInterval) {
        "Tick", "1m" -> 60L
        "5m" -> 300L
        "15m" -> 900L
        "30m" -> 1800L
        "1h" -> 3600L
        "4h" -> 3600L * 4
        "1D" -> 3600L * 24
        "1W" -> 3600L * 24 * 7
        "1M" -> 3600L * 24 * 30
        else -> 3600L * 24
    }

    /**
     * 获取当前选中订单的下标
     */
    private fun findIndexForOrderNo(): Int {
        // The return inside the inline forEachIndexed leaves this function with the first matching
        // index. If nothing matches, it returns 0, the first order.
        shareOrderList.forEachIndexed { index, bean ->
            if (bean.order == KLineGlobals.selectedOrderNo) {
                return index
            }
        }
        return 0
    }

    // 距下一个周期整点的毫秒数
    private fun calculateDelayTime(): Long {
        // Milliseconds until the next bar boundary, counted from the top of the hour, so it lines
        // up only for periods that divide 60. Example: period 15 at mm:ss 07:30 gives
        // currentSeconds 450, remaining 450 and a delay of 450000 ms. Period 60 at the same time
        // waits 3150000 ms.
        val interval = (period * 60).toLong()
        val cp = Calendar.getInstance()
        val min = cp.get(Calendar.MINUTE)
        val sec = cp.get(Calendar.SECOND)
        val currentSeconds = (min * 60 + sec)
        val remaining = currentSeconds % interval
        return (interval - remaining) * 1000
    }

    // 重复执行
    private suspend fun repeatWhile(
        initialDelay: Long,
        interval: Long,
        repeatAction: () -> Unit,
    ) {
        // coroutineScope ties isActive to the calling job. Cancelling that job interrupts delay
        // with a CancellationException, so no further action runs after a cancel.
        coroutineScope {
            delay(initialDelay)
            repeatAction()
            while (isActive) {
                delay(interval)
                repeatAction()
            }
        }
    }

    /**
     * 开启K线定时请求
     */
    private fun startTimerRequestKline(isForeStart: Boolean = false) {
        // Restarts polling only when forced, when no job is running, or when the period changed
        // since the last start. Otherwise the running schedule is kept, so every successful load
        // can call this without shifting it.
        AppLog.info("KLineChartNewViewModel", "准备开启 isActive: ${requestKLineTimerJob?.isActive}, isForeStart:${isForeStart}, requestPeriod:${requestPeriod}, period:${period}")
        if (isForeStart || requestKLineTimerJob?.isActive != true || requestPeriod != period) {
            // 设置周期
            requestPeriod = period
            AppLog.info("KLineChartNewViewModel", "取消定时任务 requestPeriod:$requestPeriod")
            // 取消以前的定时任务
            requestKLineTimerJob?.cancel()
            // 仅小于等于1h的周期执行定时任务
            if (period <= 60) {
                // Only periods up to 60 minutes poll. For 4h and longer, the old job is cancelled
                // and none replaces it. Example: period 15 gives an interval of 900000 ms after
                // the initial boundary delay.
                val initialDelay = calculateDelayTime()
                val interval = (period * 60 * 1000).toLong()
                AppLog.info(
                    "KLineChartNewViewModel",
                    "定时任务开启 initialDelay:${initialDelay}, interval:${interval}"
                )
                // The job lives in viewModelScope, so it also ends when the ViewModel is cleared.
                requestKLineTimerJob = viewModelScope.launch {
                    AppLog.info("KLineChartNewViewModel", "调用")
                    repeatWhile(initialDelay, interval) {
                        AppLog.info(
                            "KLineChartNewViewModel",
                            "请求接口 initialDelay:${initialDelay}, interval:${interval}"
                        )
                        requestKLineIntervals()
                    }
                }
            }
        }
    }


    /**
     * 停止定时任务
     */
    fun stopTimerRequest() {
        AppLog.info("KLineChartNewViewModel", "停止定时任务")
        requestKLineTimerJob?.cancel()
    }

    /**
     * Skips the refresh while the product's ask and bid are both 0. A null product does not match
     * this test and still refreshes.
     */
    private fun requestKLineIntervals() {
        if (data?.ask == 0f && data?.bid == 0f) {
            return
        }
        // Signals observers before the request is sent, not after it returns.
        drawNextDataLiveData.postValue(Unit)
        // 刷新K线图
        symbolsChart(isShowLoading = false, isLoadMore = false, isAutoRefresh = true)
    }

    /**
     * Writes the current indicators back as names and saves them. Does nothing when the settings
     * were never loaded.
     */
    fun updateAndSaveKLineSettingData() {
        val userData = KLineGlobals.kLineSettingData ?: return
        userData.mainChartNameList = mainIndicatorList.mapTo(ArrayList()) { it.chartName() }
        userData.subChartNameList = subIndicatorList.mapTo(ArrayList()) { it.chartName() }
        userData.save()
    }

    /**
     * 按选中的周期获取K线图数据
     */
    fun switchChartPeriod(isShowLoading: Boolean, isSwitchingSymbol: Boolean = false) {
        // Maps the label to minutes, e.g. "4h" -> 240 and "1M" -> 43200. An unknown label returns
        // without sending any request. This local shadows the period field, which
        // symbolsChartPeriod sets.
        val period = when (selectedInterval) {
            "Tick" -> 0
            "1m" -> 1
            "5m" -> 5
            "15m" -> 15
            "30m" -> 30
            "1h" -> 60
            "4h" -> 60 * 4
            "1D" -> 1440
            "1W" -> 60 * 24 * 7
            "1M" -> 60 * 24 * 30
            else -> return
        }
        symbolsChartPeriod(isShowLoading, period, isSwitchingSymbol)
    }

    private fun symbolsChartPeriod(
        isShowLoading: Boolean,
        period: Int,
        isSwitchingSymbol: Boolean = false,
    ) {
        // Tick is requested as 1-minute bars, with isTimeShare set to true.
        isTimeShare = period == 0
        this.period = if (isTimeShare) 1 else period
        symbolsChart(
            isShowLoading, false, false, isSwitchingSymbol = isSwitchingSymbol
        )
    }

    /**
     * 请求K线图数据
     */
    fun symbolsChart(
        isShowLoading: Boolean,
        isLoadMore: Boolean,
        isAutoRefresh: Boolean,
        toTimeStr: String? = null,
        isSwitchingSymbol: Boolean = false,
        isResumeLoad: Boolean = false,
    ) {
        // Entry point for every history load: full loads, load-more pages, polling refreshes and
        // resume reloads all pass through here.
        AppLog.info(
            REQUEST_TAG,
            "请求k线数据 [symbolsChart]: isLoadMore: $isLoadMore, isAutoRefresh: $isAutoRefresh"
        )
        if (isShowLoading) {
            showLoading()
        }
        // 设置为请求中
        isRequestEnd = false
        // 是否为ST账户
        val isSTSymbol = UserState.isStAccount()
        // 请求参数
        val params = HashMap<String, String>().apply {
            put("symbol", data?.symbol.ifNull())
            put("period", period.toString())
            // toTimeStr becomes the end time only when loading more and only if it parses.
            // Otherwise the end is now in seconds shifted by ServerTime.zoneOffsetHours; an offset
            // of 3 adds 10800 s.
            val timeLong = toTimeStr.toLongSafely(-1L)
            // Qualified because inside apply, this refers to the map.
            this@KLineChartNewViewModel.toTime =
                if (timeLong == -1L || !isLoadMore) System.currentTimeMillis() / 1000 + ServerTime.zoneOffsetHours * 60 * 60L else timeLong
        }
        // Label used for tracing only.
        val logType = when (period) {
            1 -> "1m"
            5 -> "5m"
            15 -> "15m"
            30 -> "30m"
            60 -> "1h"
            240 -> "4h"
            1440 -> "1D"
            10080 -> "1W"
            43200 -> "1M"
            else -> ""
        }
        // Stored in fields so the asynchronous handlers log the same start time and type.
        startTimeMillisWs = System.currentTimeMillis()
        finalLogType = logType
        // ST accounts use a separate endpoint and body format.
        if (isSTSymbol) {
            stChartHistory(params, isLoadMore, isAutoRefresh, toTimeStr, isSwitchingSymbol, isResumeLoad)
        } else {
            chartHistory(params, isLoadMore, isAutoRefresh, toTimeStr, isSwitchingSymbol, isResumeLoad)
        }
    }

    /**
     * Sends the symbol as a JSON string nested under "data", so the body is JSON carrying an
     * encoded JSON string.
     */
    fun tradeOrderTradeEmotion() {
        val params = HashMap<String, Any>()
        params["data"] = GsonUtil.gson().toJson(
            mapOf(
                "symbol" to data?.symbol.ifNull()
            )
        )
        val requestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            GsonUtil.gson().toJson(params).toString()
        )
        // No error handler is passed here, so tradeEmotionUiState changes only when a response is
        // received.
        requestNet(
            request = { ApiProvider.tradeApi().getTradeEmotion(requestBody) },
            success = { res ->
                if (res.isSuccess()) {
                    tradeEmotionUiState.postValue(UiState.Success(res.getData()))
                } else {
                    tradeEmotionUiState.postValue(UiState.Error(res.message()))
                }
            }
        )
    }


    fun tradeOrderTradePriceChange(isMore: Boolean = false) {
        val params = HashMap<String, Any>()
        // server is sent only for a logged-in account whose server is not hidden. Otherwise it is
        // empty.
        params["data"] = GsonUtil.gson().toJson(
            mapOf(
                "symbol" to data?.symbol.ifNull(),
                "server" to if (UserState.loginAccount().isNotEmpty() && !UserState.isServerHidden()) UserState.serverId() else "",
                "login" to UserState.loginAccount(),
            )
        )
        val requestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            GsonUtil.gson().toJson(params).toString()
        )
        requestNet(
            request = { ApiProvider.tradeApi().getPriceChange(requestBody) },
            success = {
                if (it.isSuccess()) {
                    // isMore chooses between the observable LiveData and the silent field. Both
                    // become null on any failure.
                    if (isMore) {
                        priceChangeDataMore.postValue(it.getData())
                    } else {
                        priceChangeData = it.getData()
                    }
                } else {
                    if (isMore) {
                        priceChangeDataMore.postValue(null)
                    } else {
                        priceChangeData = null
                    }
                }
            },
            error = {
                if (isMore) {
                    priceChangeDataMore.postValue(null)
                } else {
                    priceChangeData = null
                }
            }
        )
    }

    /**
     * Builds the regular-account request. Size-based platforms page by count: "to" is added only
     * when loading more, polling asks for 5 bars and other loads for 300, and fromTime is computed
     * only for logging. Other platforms page by time range: "to" is always sent, and "from" is
     * either the last full-load bar's timestamp (when polling) or KLineTimeUtil.calcFromTime.
     */
    private fun chartHistory(
        params: HashMap<String, String>,
        isLoadMore: Boolean,
        isAutoRefresh: Boolean,
        toTimeStr: String? = null,
        isSwitchingSymbol: Boolean = false,
        isResumeLoad: Boolean = false
    ) {
        if (UserState.isSizeBasedPlatform()) {
            if (isLoadMore) {
                params["to"] = toTime.toString()
            }
            params["size"] = if (isAutoRefresh) "5" else "300"
            fromTime = KLineTimeUtil.calcFromTime(period, toTime).toString()
        } else {
            params["to"] = toTime.toString()
            // 是否为自动刷新，自动刷新则取最后一根k线的时间
            if (isAutoRefresh) {
                // If no full load has set lastKLineEntity, polling sends no "from" and fromTime
                // keeps its previous value.
                lastKLineEntity?.let {
                    fromTime = it.timestamp.ifNull()
                    params["from"] = fromTime ?: ""
                }
            } else {
                fromTime = KLineTimeUtil.calcFromTime(period, toTime).toString()
                params["from"] = fromTime ?: ""
            }
        }
        // Server is blank for guests and hidden servers, matching tradeOrderTradePriceChange.
        if (TextUtils.isEmpty(UserState.loginAccount()) || UserState.isServerHidden()) {
            params["server"] = ""
        } else {
            params["server"] = UserState.serverId()
        }
        params["type"] = "1"
        if (UserState.isLoggedIn()) {
            params["login"] = UserState.loginAccount()
        }
        // Times are in seconds, so "000" is appended to format them as millis. fromTime may be
        // left over from an earlier request, which affects only the log text.
        KLineTrace.logStart(
            "symbol:${data?.symbol}  type:${finalLogType}  from:${TimeFormatter.formatMillis(fromTime + "000", "yyyy-MM-dd HH:mm:ss")}  to:${TimeFormatter.formatMillis("$toTime" + "000", "yyyy-MM-dd HH:mm:ss")}",
            "k-line",
            startTimeMillisWs
        )
        // The params map is serialized and nested under "data" as a string. stChartHistory instead
        // sends the map directly.
        val logParams = HashMap<String, Any>()
        logParams["data"] = GsonUtil.gson().toJson(params)
        val requestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            GsonUtil.gson().toJson(logParams).toString()
        )
        requestNet(
            request = { ApiProvider.tradeApi().getKLineHistory(requestBody) },
            success = { baseData ->
                AppLog.debug("KLineChartNewViewModel", "接口返回:${baseData.getObj()}")
                setKChartData(
                    baseData,
                    false,
                    isLoadMore,
                    isAutoRefresh,
                    toTimeStr,
                    isSwitchingSymbol,
                    isResumeLoad
                )
            },
            error = {
                if (isSwitchingSymbol) {
                    isSwitching = false
                }
                isRequestLoadMore = false
                isLandRequestLoadMore = false
                hideLoading()
                if (!isLoadMore) {
                    // On a transport error, the switching and load-more flags are cleared and
                    // loading is hidden. Only full loads report no data, and polling is stopped.
                    noDataLiveData.postValue(true)
                }
                stopTimerRequest()
                KLineTrace.logFailure(
                    "symbol:${data?.symbol}  type:${finalLogType}  from:${TimeFormatter.formatMillis(fromTime + "000", "yyyy-MM-dd HH:mm:ss")}  to:${TimeFormatter.formatMillis("$toTime" + "000", "yyyy-MM-dd HH:mm:ss")}",
                    "-1",
                    "k-line",
                    startTimeMillisWs
                )
            }
        )
    }

    /**
     * ST history always asks for 300 bars, ending at toTime when loading more and with no "to"
     * otherwise. No "from", server or login is added, so fromTime in the logs is whatever an
     * earlier regular request left.
     */
    private fun stChartHistory(
        params: HashMap<String, String>,
        isLoadMore: Boolean,
        isAutoRefresh: Boolean,
        toTimeStr: String? = null,
        isSwitchingSymbol: Boolean = false,
        isResumeLoad: Boolean = false
    ) {
        if (isLoadMore) {
            params["to"] = toTime.toString()
        }
        params["size"] = "300"
        KLineTrace.logStart(
            "symbol:${data?.symbol}  type:${finalLogType}  from:${TimeFormatter.formatMillis(fromTime + "000", "yyyy-MM-dd HH:mm:ss")}  to:${TimeFormatter.formatMillis("$toTime" + "000", "yyyy-MM-dd HH:mm:ss")}",
            "k-line",
            startTimeMillisWs
        )
        val requestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            GsonUtil.gson().toJson(params).toString()
        )
        requestNet(
            request = { ApiProvider.stTradeApi().getStKLineHistory(requestBody) },
            success = { baseData ->
                // K线图数据赋值
                setKChartData(
                    baseData,
                    true,
                    isLoadMore,
                    isAutoRefresh,
                    toTimeStr,
                    isSwitchingSymbol,
                    isResumeLoad
                )
            },
            error = {
                if (isSwitchingSymbol) {
                    isSwitching = false
                }
                isRequestLoadMore = false
                isLandRequestLoadMore = false
                hideLoading()
                if (!isLoadMore) {
                    // Same cleanup as the error path in chartHistory, including stopping polling.
                    noDataLiveData.postValue(true)
                }
                // 暂停定时任务
                stopTimerRequest()
                KLineTrace.logFailure(
                    "symbol:${data?.symbol}  type:${finalLogType}  from:${TimeFormatter.formatMillis(fromTime + "000", "yyyy-MM-dd HH:mm:ss")}  to:${TimeFormatter.formatMillis("$toTime" + "000", "yyyy-MM-dd HH:mm:ss")}",
                    "-1",
                    "k-line",
                    startTimeMillisWs
                )
            }
        )
    }


    // K线图数据赋值
    private fun setKChartData(
        baseData: ApiResponse<KChartData>,
        isStSymbol: Boolean,
        isLoadMore: Boolean,
        isAutoRefresh: Boolean,
        toTimeStr: String? = null,
        isSwitchingSymbol: Boolean = false,
        isResumeLoad: Boolean = false,
    ) {
        // isDistributionSymbol marks a missing payload and isDataCorrct an empty bar list. Both
        // checks read the payload that matches UserState.isStAccount at response time.
        var isDataCorrct = false
        var isDistributionSymbol: Boolean
        val isSTSymbol = UserState.isStAccount()
        isDistributionSymbol = if (isSTSymbol && baseData.getData() == null) {
            true
        } else if (!isSTSymbol && baseData.getObj() == null) {
            true
        } else {
            false
        }
        isDataCorrct = if (isSTSymbol && baseData.getData()?.data?.list?.isEmpty() == true) {
            true
        } else if (!isSTSymbol && baseData.getObj()?.data?.list?.isEmpty() == true) {
            true
        } else {
            false
        }
        // These request flags are cleared before the result is judged, so both branches end the
        // request state.
        isRequestEnd = true
        isRequestLoadMore = false
        isLandRequestLoadMore = false
        hideLoading()
        // Needs a successful response with a payload and at least one bar. An empty load-more page
        // therefore takes the failure branch but posts nothing.
        if (baseData.isSuccess() && !isDistributionSymbol && !isDataCorrct) {
            val entities = ArrayList<KLineEntity>()
            if (isStSymbol) {
                val kChartData = baseData.getData()?.data
                kChartData?.list?.let { entities.addAll(it) }
                // Chart precision follows the server's digits only when bars arrived and digits is
                // positive. Otherwise the product's digits remain.
                if (entities.isNotEmpty() && kChartData?.digits.ifNull() > 0) {
                    KLineConfig.setDigits(kChartData?.digits.ifNull())
                    digits = kChartData?.digits.ifNull()
                }
            } else {
                val kChartData = baseData.getObj()?.data
                kChartData?.list?.let { entities.addAll(it) }
                if (entities.isNotEmpty() && kChartData?.digits.ifNull() > 0) {
                    KLineConfig.setDigits(kChartData?.digits.ifNull())
                    digits = kChartData?.digits.ifNull()
                }
            }
            // 移除时间不早于 toTimeStr 的数据
            val timeMillisLong = toTimeStr.toLongSafely(-1L)
            // Drops bars at or after the requested end time, walking backwards so removals do not
            // shift indices not yet visited. Example: an end of 1000 with timestamps 900, 1000 and
            // 1100 keeps only 900.
            if (timeMillisLong != -1L) {
                for (i in entities.size - 1 downTo 0) {
                    if (entities.getOrNull(i)?.timestampLong.ifNull() >= timeMillisLong) {
                        entities.removeAt(i)
                    }
                }
            }
            if (isSwitchingSymbol) {
                isSwitching = false
            }
            noDataLiveData.postValue(false)
            // Load-more pages go to addListLiveData and do not touch polling. Polling results go
            // to autoRefreshLiveData. Full loads replace the list. Both polling and full loads
            // then call startTimerRequestKline.
            if (isLoadMore) {
                addListLiveData.postValue(entities)
            } else {
                if (isAutoRefresh) {
                    autoRefreshLiveData.postValue(entities)
                } else {
                    // 最后一个k线图数据 用于轮询传参
                    lastKLineEntity = entities.lastOrNull()
                    // Only full loads move lastKLineEntity, so polling keeps asking from the same
                    // anchor until the next full load.
                    newListLiveData.postValue(Pair(isResumeLoad, entities))
                    if (isSwitchingSymbol) {
                        resetLineLiveData.setValue(true)
                    }
                }
                // 开启轮询
                startTimerRequestKline()
            }

            KLineTrace.logSuccess(
                "symbol:${data?.symbol}  type:${finalLogType}  from:${TimeFormatter.formatMillis(fromTime + "000", "yyyy-MM-dd HH:mm:ss")}  to:${TimeFormatter.formatMillis("$toTime" + "000", "yyyy-MM-dd HH:mm:ss")}  count:${if (entities.isEmpty()) 0 else entities.size}",
                "k-line",
                startTimeMillisWs
            )
        } else {
            // This failure branch does not stop polling, unlike the transport-error handlers.
            if (isSwitchingSymbol) {
                isSwitching = false
            }
            if (!isLoadMore) {
                noDataLiveData.postValue(true)
            }

            KLineTrace.logFailure(
                "symbol:${data?.symbol}  type:${finalLogType}  from:${TimeFormatter.formatMillis(fromTime + "000", "yyyy-MM-dd HH:mm:ss")}  to:${TimeFormatter.formatMillis("$toTime" + "000", "yyyy-MM-dd HH:mm:ss")}",
                "${baseData.code()}",
                "k-line",
                startTimeMillisWs
            )
        }
    }

    // 修改止盈止损
    fun setTakeProfitOrStopLoss(tpPrice: Float, slPrice: Float, bean: ShareOrderData?) {
        // ST accounts go to stTradePositionUpdate before the null check here; that method repeats
        // the check.
        val isSTSymbol = UserState.isStAccount()
        if (isSTSymbol) {
            stTradePositionUpdate(tpPrice, slPrice, bean)
            return
        }
        bean ?: return
        val data = JsonObject().apply {
            addProperty("login", UserState.loginAccount())
            addProperty("price", bean.openPrice)
            addProperty("tp", tpPrice)
            addProperty("sl", slPrice)
            addProperty("order", bean.order)
            addProperty("token", UserState.token())
            addProperty("cmd", bean.cmd)
            addProperty("symbol", bean.symbol)
            // Volume is divided by 10000 or 100 and any fractional part is dropped. If the
            // quotient text is 2.5, 2 is sent.
            val currentContractSize = if (UserState.isSizeBasedPlatform()) "10000" else "100"
            var volume = bean.volume.divideBy(currentContractSize)
            if (volume.contains(".")) {
                volume = volume.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            }
            addProperty("volume", volume)
            addProperty("serverId", UserState.serverId())
        }
        val params = JsonObject().apply {
            addProperty("data", data.toString())
        }
        // The position JSON is sent as a string under "data".
        val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        requestNet(
            request = { ApiProvider.tradeApi().updatePosition(requestBody) },
            success = {
                if (it.code == "10100051") {
                    // Code 10100051 only reaches tokenErrorLiveData, with no toast and no line
                    // reset.
                    tokenErrorLiveData.postValue(it.info)
                } else {
                    AppLog.info("KLineChartNewViewModel", "code:${it.code}, info:${it.info}, msg:${it.msg}")
                    // Code 200 posts the change_of_open_order event on AppEventBus and shows the
                    // info. Any other code shows the info and resets the lines.
                    if (it.code == "200") {
                        AppEventBus.getDefault().post("change_of_open_order")
                        ToastHelper.show(it.info)
                    } else {
                        ToastHelper.show(it.info)
                        resetLineLiveData.setValue(true)
                    }
                }
            },
            error = {
                resetLineLiveData.setValue(true)
            }, loading = true
        )
    }

    /**
     * ST update. It identifies the position by portfolio and stOrder (empty when missing), and it
     * toasts msg rather than info.
     */
    private fun stTradePositionUpdate(
        tp: Float,
        sl: Float,
        shareOrderData: ShareOrderData?,
    ) {
        shareOrderData ?: return
        val params = JsonObject().apply {
            addProperty("portfolioId", UserState.portfolioId())
            addProperty("positionId", shareOrderData.stOrder ?: "")
            addProperty("takeProfit", tp)
            addProperty("stopLoss", sl)
        }
        val requestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(), params.toString()
        )
        requestNet(
            request = { ApiProvider.stTradeApi().updateStPosition(requestBody) },
            success = {
                if (it.code == "200") {
                    AppEventBus.getDefault().post("change_of_open_order")
                    ToastHelper.show(it.msg)
                } else {
                    ToastHelper.show(it.msg)
                    resetLineLiveData.setValue(true)
                }
            },
            error = {
                resetLineLiveData.setValue(true)
            }, loading = true
        )
    }



    override fun onCleared() {
        super.onCleared()
        // Cancels the polling job when the ViewModel is cleared.
        stopTimerRequest()
    }

    /**
     * The first resume only clears isFirstLoad. Each later resume reloads the full list with
     * isResumeLoad true, which also restarts polling on success. A resume during a symbol switch
     * does nothing and leaves the switch's own load in charge.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        AppLog.info("KLineChartNewViewModelREquest", "onResume isFirstLoad:$isFirstLoad, $owner")
        if (isSwitching) {
            return
        }
        if (isFirstLoad) {
            isFirstLoad = false
        } else {
            symbolsChart(false, false, false, isResumeLoad = true)
        }
    }

    /**
     * Stops polling whenever the owner pauses. Polling restarts only through the reload in
     * onResume.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        AppLog.info("KLineChartNewViewModelREquest", "onPause $owner")
        stopTimerRequest()
    }

    /**
     * Maps the selected order to the chart library's OrderData. It prefers profitUI and otherwise
     * formats profit. Returns null when no order is selected, and is built anew on every read.
     */
    val orderData: OrderData?
        get() {
            val shareOrderData = shareOrderData ?: return null
            val profitUI = if (!shareOrderData.profitUI.isNullOrEmpty()) {
                shareOrderData.profitUI
            } else {
                shareOrderData.profit.formatAmount()
            }
            return OrderData(
                shareOrderData.volume ?: "",
                shareOrderData.order ?: "",
                OrderUtil.isBuyOrder(shareOrderData.cmd),
                shareOrderData.openPrice.toFloatSafely(),
                shareOrderData.takeProfit.toFloatSafely(),
                shareOrderData.stopLoss.toFloatSafely(),
                shareOrderData.cmd,
                profitUI ?: "",
                UserState.currencyType()
            )
        }

    /**
     * Returns one marker per cached order whose symbol matches the symbol field. Each marker holds
     * the order's side and its open time, parsed with dd/MM/yyyy hh:mm:ss and divided down to
     * seconds. The list is rebuilt from TradeDataCache on every read.
     */
    val orderRecordEntityList: List<OrderRecordEntity>
        get() {
            val resultList: ArrayList<OrderRecordEntity> = arrayListOf()
            val orderList = TradeDataCache.getOrderList()
                .filter { symbol == it.symbol }
            orderList.forEach {
                resultList.add(OrderRecordEntity().apply {
                    time = (DateParser.toMillis(it.openTimeStr, "dd/MM/yyyy hh:mm:ss") / 1000)
                    isBuy = OrderUtil.isBuyOrder(it.cmd)
                })
            }
            return resultList
        }

}
