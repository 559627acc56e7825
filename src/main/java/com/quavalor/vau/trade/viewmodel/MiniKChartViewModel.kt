/*
 * Holds the state of a compact candlestick chart: it loads history through a KlineRepository,
 * republishes each result as a numbered request state, and forwards live bar pushes to the view.
 * Results of request type 2 (load more) go out on a shared flow, and every other result replaces
 * the state flow value and restarts the push subscription; both streams are merged into
 * klineRequestFlow. Reconnects and detected time gaps trigger fresh history requests, throttled by
 * one shared timestamp. initKlineDataRepository must run before any request, because every
 * repository call is skipped while the repository is null.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import com.quavalor.vau.common.R
import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.quavalor.vau.trade.bean.kchart.KLineSettingData
import com.torrovo.kline.enums.CandleAppearanceStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import unnamed.AppHolder
import unnamed.IndicatorTypeParser
import unnamed.KLineOptionHolder
import unnamed.KLineSettingsHolder
import unnamed.KlineGapChecker
import unnamed.KlineRepository
import unnamed.KlineRepositoryImpl
import unnamed.KlineRequestParams
import unnamed.KlineRequestState
import unnamed.KlineStreamEvent
import unnamed.MainIndicatorKind
import unnamed.MmkvCaches
import unnamed.RequestConfig
import unnamed.StateLiveData
import unnamed.ThemeColors3
import unnamed.getSpValue
import unnamed.logDebugWithTag
import unnamed.viewModelCoroutineScope

/**
 * mini K线
 */
class MiniKChartViewModel() : BaseViewModel() {
    //数字小数位
    var digits: Int = 0

    //加载更多
    var isRequestLoadMore = false

    //是否请求更多K线数据
    var isEnableLoadMore = true

    //首次加载K线
    private var isFirstLoad = true


    //是否切换中
    var isSwitching = false

    //是否展开
    private val _isExpand = StateLiveData(false)

    /**
     * Read-only view of the expand flag; a WebSocket SubscribeEvent reloads history only while
     * this is true.
     */
    val isExpand: LiveData<Boolean> = _isExpand


    //基础信息
    var symbol = ""

    /**
     * Stays null until initKlineDataRepository is called, and every use is null-safe, so until
     * then requests, subscriptions and period changes do nothing.
     */
    private var klineDataRepository: KlineRepository? = null

    /**
     * Holds at most one push collector, which each refresh result replaces.
     */
    private var pushFlowCollectJob: Job? = null
    /**
     * Zero means no request has been accepted yet, so the first call always passes the throttle.
     */
    private var lastKlineRequestTimeMs: Long = 0L

    /**
     * K线请求防抖：5 秒内重复触发只执行第一次；返回 false 表示本次丢弃。
     */
    private fun tryAcquireKlineRequestSlot(): Boolean {
        val now = System.currentTimeMillis()
        val last = lastKlineRequestTimeMs
        // The window starts at the last accepted request, because rejected calls leave the
        // timestamp unchanged. For example, with last = 10_000, a call at 14_999 (diff 4_999) is
        // dropped and a call at 15_000 passes.
        if (last > 0 && now - last < KLINE_REQUEST_DEBOUNCE_MS) {
            logDebugWithTag(TAG, "K线请求 5s 内重复触发，忽略")
            return false
        }
        lastKlineRequestTimeMs = now
        return true
    }

    //K线风格
    var klineStyle: CandleAppearanceStyle? = null

    //K线涨跌颜色
    private val pairKlineColorStyle1 by lazy {
        // Built at construction, since currentColorStylePair starts with this pair.
        Pair(
            ThemeColors3.getUpdownUpFillPrimaryColor(),
            ThemeColors3.getUpdownDownFillPrimaryColor()
        )
    }

    /**
     * Pairs an up colour from the common resources with the same down colour as style 1. It is
     * built only when initKlineOptionData selects a colour style other than 4.
     */
    private val pairKlineColorStyle2 by lazy {
        Pair(
            ContextCompat.getColor(unnamed.AppHolder.appContext, R.color.c007fff),
            ThemeColors3.getUpdownDownFillPrimaryColor()
        )
    }

    //默认为风格1
    var currentColorStylePair: Pair<Int, Int> = pairKlineColorStyle1

    //k线状态请求
    private val _klineRequestFlow: MutableStateFlow<KlineRequestState?> = MutableStateFlow(null)


    /**
     * Incremented for every result on either path, so each emitted state carries a new number even
     * when the same data comes back twice.
     */
    private var klineRequestId = 0L

    //k线状态请求当前图表 与 加载更多k线图表
    private val _klineLoadMoreRequestFlow = MutableSharedFlow<KlineRequestState>()
    /**
     * A new collector gets the latest refresh state again, with the initial null filtered out. It
     * gets no earlier load-more states, because that shared flow has no replay.
     */
    val klineRequestFlow = merge(_klineRequestFlow.filterNotNull(), _klineLoadMoreRequestFlow)

    //主图指标集合
    var mainIndicatorList: MutableList<MainIndicatorKind> = mutableListOf()

    //KLine指标数据
    val klineIndicatorData: KLineOptionData by lazy {
        // Shared through KLineOptionHolder, so the option data is created once and then reused by
        // later instances.
        KLineOptionHolder.optionData ?: KLineOptionHolder.createOptionData().also {
            KLineOptionHolder.optionData = it
        }
    }



    /**
     * 初始化K线数据仓库
     */
    fun initKlineDataRepository(klineDataRepository: KlineRepository) {
        // Skips reassignment when the repository is already equal to the stored one.
        if (this.klineDataRepository == klineDataRepository) return // 已是同一仓库时跳过
        this.klineDataRepository = klineDataRepository
    }

    /**
     * K线 WebSocket 连接事件流
     */
    fun getKlineWsConnectEvent() = run {
        // Null when no repository has been set.
        klineDataRepository?.getWebsocketConnectionStateFlow()


    }

    /**
     * 处理K线数据仓库WebSocket连接事件
     */
    fun handleKlineWsConnectEvent(state: KlineStreamEvent, config: KlineRequestParams) {
        // A reconnect reloads history without a loading indicator. It also consumes a throttle
        // slot, which can block a gap refill within the next five seconds.
        when (state) {
            KlineStreamEvent.UnsubscribeEvent -> {
                logDebugWithTag(TAG, "WS断开，取消K线推送订阅")
                klineDataRepository?.unsubscribe()
            }

            KlineStreamEvent.SubscribeEvent -> {
                if (_isExpand.value == true && tryAcquireKlineRequestSlot()) {
                    logDebugWithTag(TAG, "WS重连成功，立即请求历史K线")
                    requestKChartData(false, config)
                }
            }


        }
    }

    /**
     * 获取当前K线周期
     */
    fun getSelectedKlineInterval() = run {
        // Falls back to "15m" without a repository, which getSecondFromInterval maps to 900
        // seconds.
        klineDataRepository?.getPeriod() ?: "15m"
    }

    /**
     * 设置当前K线周期
     */
    fun setSelectedKlineInterval(interval: String) {
        klineDataRepository?.setPeriod(interval)

    }
    /**
     * Restores the period through the repository and returns null when none is set.
     */
    fun updateSelectedKlineInterval() = klineDataRepository?.resetPeriod()

    /**
     * 获取价格类型
     */
    fun getPriceType() = run {
        (klineDataRepository as? KlineRepositoryImpl)?.getPriceTypeCode()
    }

    /**
     * 更新价格类型
     */
    fun updatePriceType() {
        (klineDataRepository as? KlineRepositoryImpl)?.reloadPriceType()
    }

    /**
     * 请求K线数据
     */
    fun requestKChartData(
        loading: Boolean,
        requestParams: KlineRequestParams
    ) {
        // The loading indicator is shown before the coroutine starts and hidden on each emitted
        // result.
        if (loading) {
            showLoading()
        }

        viewModelCoroutineScope.launch {
            val ds = klineDataRepository ?: return@launch
            val source = ds.fetchKlines(requestParams) ?: return@launch
            source.collect { result ->
                if (loading) {
                    hideLoading()
                }

                // 请求类型 1：切换
                if (result.getRequestType() == 1) {
                    // A type 1 result clears the switching flag and then still takes the refresh
                    // branch below.
                    isSwitching = false
                }

                // 请求类型 2：加载更多
                if (result.getRequestType() == 2) {
                    // Without buffer or replay, emit suspends until current collectors take the
                    // state, or drops it when there are none.
                    klineRequestId++
                    _klineLoadMoreRequestFlow.emit(
                        KlineRequestState(klineRequestId, result)
                    )
                } else {
                    // Writing the state flow replaces the previous refresh state; subscribing here
                    // means every refresh result restarts live pushes.
                    klineRequestId++
                    _klineRequestFlow.value = KlineRequestState(klineRequestId, result)
                    // 仅刷新路径订阅推流
                    subscribeKlineChartPush(requestParams.symbol)
                }
            }
        }
    }

    /**
     * K线推送订阅流
     */
    private val _klineChartPushFlow = MutableSharedFlow<KlinePushData?>(0, 64, BufferOverflow.SUSPEND)
    /**
     * Up to 64 pushes are buffered. When the buffer is full, emit suspends the collecting
     * coroutine instead of dropping data.
     */
    val klineChartPushFlow = _klineChartPushFlow.asSharedFlow()

    private fun subscribeKlineChartPush(symbol: String) {
        // An empty symbol starts no subscription and leaves any existing collector running.
        if (symbol.isEmpty()) return
        // Cancelling first keeps one collector at a time, so pushes are never forwarded twice.
        pushFlowCollectJob?.cancel()
        pushFlowCollectJob = viewModelCoroutineScope.launch {
            val ds = klineDataRepository ?: return@launch
            // The period is read when the subscription starts, so a later setSelectedKlineInterval
            // applies only after the next refresh result.
            val config = ds.createRequest(
                RequestConfig.fromPeriod(getSelectedKlineInterval())
            )
            ds.subscribeKlines(symbol, config).collect {
                data ->

                val kLineData = data?.data?.firstOrNull()
                // Only the first bar of each push is logged, while the whole push is forwarded.
                val time = data?.barTime
                val iAsk = kLineData?.ask
                val bid = kLineData?.bid
                val iHightPrice = kLineData?.highPrice
                val openPrice = kLineData?.openPrice
                val iLowPrice = kLineData?.lowPrice
                val closePrice = kLineData?.closePrice
                logDebugWithTag(
                    PUSH_TAG,
                    "mini转发kline time:$time, ask:$iAsk, bid:$bid, hightPrice:$iHightPrice, openPrice:$openPrice, lowPrice:$iLowPrice, closePrice:$closePrice"
                )
                _klineChartPushFlow.emit(data)
            }
        }
    }

    /**
     * Stops both the local forwarding coroutine and the repository subscription.
     */
    fun unSubscribeKlineChartPush() {
        pushFlowCollectJob?.cancel()
        pushFlowCollectJob = null
        // 解除K线推送订阅
        klineDataRepository?.unsubscribe()
    }

    /**
     * 初始化主指标
     */
    fun initMainIndicatorList() {
        // Missing settings are replaced with defaults and stored back in the holder, so later
        // readers see the same object.
        if (KLineSettingsHolder.settings == null) {
            KLineSettingsHolder.settings = KLineSettingData.createDefault()
        }
        // Names that parse to NONE are dropped. When the settings have no name list, the current
        // mainIndicatorList is kept.
        KLineSettingsHolder.settings?.mainChartNameList?.let { list ->
            mainIndicatorList = list
                .mapNotNull { name ->
                    IndicatorTypeParser.parse(name)
                        .takeIf { it != MainIndicatorKind.NONE }
                }
                .toMutableList()
        }

    }

    /**
     * 初始化KLine指标数据配置
     */
    fun initKlineIndicatorData() {


    }

    /**
     * 初始化KLine指标配置
     */
    fun initKlineOptionData() {
        MmkvCaches.ensureInit()
        // Default 1 maps to ALL_SOLID, and unknown stored values also fall back to ALL_SOLID.
        val klineStyleValue = getSpValue("chart_setting_kline_style", 1)
        klineStyle = when (klineStyleValue) {
            0 -> CandleAppearanceStyle.ALL_HOLLOW
            1 -> CandleAppearanceStyle.ALL_SOLID
            2 -> CandleAppearanceStyle.RISE_HOLLOW
            3 -> CandleAppearanceStyle.FALL_HOLLOW
            4 -> CandleAppearanceStyle.US_LINE
            else -> CandleAppearanceStyle.ALL_SOLID
        }
        MmkvCaches.ensureInit()
        // Only value 4, which is also the default, selects style 1; any other stored value selects
        // style 2.
        val colorStyle = getSpValue("chart_setting_style", 4)
        currentColorStylePair =
            if (colorStyle == 4) pairKlineColorStyle1
            else pairKlineColorStyle2
        MmkvCaches.ensureInit()
        val vibrate = getSpValue("chart_setting_vibrate", true)
        isVibrate = vibrate
    }

    //是否触发震动
    var isVibrate = true
    /**
     * 获取当前K线周期对应的秒数
     */
    fun getSecondFromInterval(): Long {
        // Maps the period to the bar length used by the gap check. For example, "4h" gives 14400,
        // "1M" is counted as 30 days (2592000), "Tick" and "1m" both give 60, and an unknown
        // period gives 86400.
        return when (getSelectedKlineInterval()) {
            "3m" -> 180L
            "5m" -> 300L
            "15m" -> 900L
            "30m" -> 1800L
            "1h" -> 3600L
            "2h" -> 7200L
            "4h" -> 14400L
            "6h" -> 21600L
            "8h" -> 28800L
            "12h" -> 43200L
            "1D" -> 86400L
            "1W" -> 604800L
            "1M" -> 2592000L
            "Tick" -> 60L
            "1m" -> 60L
            "3D" -> 259200L

            else -> 86400L
        }
    }


    /**
     * 推送 K 线时间与当前最后 K 时间不连续时：
     * 1) 取消当前 WS 标的订阅；
     * 2) HTTP 请求历史K线补洞；
     * 3) 防抖：5s 内重复触发只执行首次。
     * 存在跳变时返回 true。
     */
    fun isGapCandleForRequestKlineData(
        request: KlineRequestParams,
        lastCandleTime: Long,
        curPushCandleTime: Long
    ): Boolean {
        val diffTime = getSecondFromInterval()
        if (!KlineGapChecker.isGap(lastCandleTime, curPushCandleTime, diffTime)) return false
        // When the throttle rejects the call, the gap is still reported as true, but no request is
        // made.
        if (!tryAcquireKlineRequestSlot()) return true
        //取消 WS 标的订阅
        klineDataRepository?.unsubscribe()
        // The refill result goes through the refresh branch, which subscribes to pushes again for
        // the request's symbol.
        requestKChartData(false, request)
        logDebugWithTag(
            TAG,
            "K线推送时间跳变过大，触发 HTTP 补洞 lastMs=$lastCandleTime pushMs=$curPushCandleTime periodSec=${getSecondFromInterval()}"
        )
        return true
    }

    fun refreshExpandStatus(expand: Boolean) {
        // Collapsing only unsubscribes at the repository, and expanding makes no request here.
        _isExpand.value = expand
        // 收起时取消推送订阅
        if (!expand) {
            klineDataRepository?.unsubscribe()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the push forwarding coroutine when the ViewModel is cleared.
        pushFlowCollectJob?.cancel()


    }

    init {
        // Runs on Dispatchers.Default, so klineStyle, currentColorStylePair, isVibrate and
        // mainIndicatorList are written off the main thread, some time after construction.
        viewModelCoroutineScope.launch(Dispatchers.Default) {
            initMainIndicatorList()
            initKlineIndicatorData()
            initKlineOptionData()
        }

    }

    companion object {
        private const val TAG = "MiniKChartViewModel"
        private const val PUSH_TAG = "MiniKChartViewModel_PUSH"
        /**
         * A single window shared by the reconnect reload and the gap refill.
         */
        private const val KLINE_REQUEST_DEBOUNCE_MS = 5_000L
    }
}
