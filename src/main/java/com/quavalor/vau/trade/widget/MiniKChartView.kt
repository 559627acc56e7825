/*
 * Hosts a collapsible mini candlestick chart with a horizontal row of interval tabs above it,
 * inside a FrameLayout. The chart sits in a ViewStub that inflates the first time it is made
 * visible. Its inflate listener binds the chart, applies the config built from the KChartProvider,
 * and then asks the provider for data. Most public methods forward to the inflated chart view and
 * do nothing before inflation. isExpand decides the visibility of the stub and the tab row, the
 * height (0 or 230dp), which no-data state is restored, and what expandStateListener receives.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushChartData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.quavalor.vau.trade.databinding.IncludeMiniKlineChartLayoutBinding
import com.quavalor.vau.trade.databinding.IncludePortraitKlineChartTipsLayoutBinding
import com.quavalor.vau.trade.databinding.LayoutMiniKchartViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.enums.CandleAppearanceStyle
import com.torrovo.ui.R as UiR

import unnamed.KChartProvider
import unnamed.KlineTabAdapter
import unnamed.MainIndicatorKind
import unnamed.SensorsTracker
import unnamed.SimpleKChartUiConfig
import unnamed.SpacingItemDecoration
import unnamed.ThemeColors
import unnamed.animateHeight
import unnamed.dp
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.logDebugWithTag

class MiniKChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /** 展开态下最近一次 showNoData 的状态，重新展开时恢复 */
    private var noDataFlag = false
    /**
     * Holds the isDataEmpty argument of the last showNoData made while expanded, paired with
     * noDataFlag, and passed back to the chart on each re-expand.
     */
    private var dataEmptyFlag = false

    /**
     * Supplies colors, intervals and data callbacks. It stays null until applyKChartHelper, so
     * every use is null-safe with a fallback.
     */
    private var kChartHelper: KChartProvider? = null
    /**
     * Inflates the layout with this view as parent on first access; setupInflateListener in init
     * is that first access.
     */
    private val binding: LayoutMiniKchartViewBinding by lazy {
        LayoutMiniKchartViewBinding.inflate(LayoutInflater.from(context), this)
    }
    /**
     * Assigned only by the ViewStub inflate listener; while it is null, each forwarding method is
     * a silent no-op.
     */
    private var chartBinding: IncludeMiniKlineChartLayoutBinding? = null
    private var tipsBinding: IncludePortraitKlineChartTipsLayoutBinding? = null
    private var intervalClickListener: ((String) -> Unit)? = null
    private var collapseClickListener: (() -> Unit)? = null
    /**
     * Computed once from getExpandedHeight and used as the animation target and fixed height when
     * expanding.
     */
    private val miniKHeight: Int by lazy { getExpandedHeight() }

    private val intervalAdapter: KlineTabAdapter by lazy { KlineTabAdapter(R.layout.item_mini_kline_tab_interval) }
    /**
     * Flipped by switchExpandKline, ensureExpandedForBottomPanel and markCollapsedForBottomPanel;
     * outside callers can only read it.
     */
    var isExpand = false
        private set

    /**
     * 是否使用底部面板外观：为 true 且间隔行可见时显示收起箭头，并去掉间隔行右侧 padding（见 [updatePanelPadding]）。
     */
    private var isBottomPanelDefaultPrimaryChrome = false

    /**
     * chartBinding is still null here, so bindKChartConfig returns at once; the chart gets its
     * config later, in the inflate listener.
     */
    init {
        bindKChartConfig()
        setupInflateListener()
    }

    /**
     * Hides the chart and tab row first so updatePanelPadding sees the row hidden and hides the
     * collapse arrow. It clears the chart's no-data overlay but leaves noDataFlag and
     * dataEmptyFlag, so the next expand can restore them.
     */
    private fun resetChartViews() {
        binding.vsKlineChart.isVisible = false
        binding.clIntervalBar.isVisible = false
        updatePanelPadding()
        chartBinding?.simpleKChartView?.apply {
            showNoData(false)
            cleanHighLighting()
        }
        tipsBinding?.clChartTipFloat?.isVisible = false
    }

    /**
     * 初始化K线间隔Tab的RecyclerView和Adapter
     */
    private fun setupIntervalBar() {
        binding.intervalRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.intervalRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Guards against stacking another spacing decoration when applyKChartHelper is called more
        // than once.
        if (binding.intervalRecyclerView.itemDecorationCount == 0) {
            val spacePx = 4.dp()
            binding.intervalRecyclerView.addItemDecoration(SpacingItemDecoration(spacePx, startSpace = 0, endSpace = 0))
        }
        binding.intervalRecyclerView.adapter = intervalAdapter

        intervalAdapter.H0(kChartHelper?.intervals())
        val selected = kChartHelper?.selectedInterval() ?: "15m"
        // 初始化时同步已绑定的 simpleKChartView，选中周期缺省 15m
        selectInterval(selected, false)
        chartBinding?.simpleKChartView?.applyKlineMainIndicator()
        // The arrow only reports the click; it does not change isExpand, so the listener must call
        // a collapse method itself.
        binding.ivBottomCollapseArrow.setOnClickListener {
            collapseClickListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The external listener hears of the new interval before the tab and chart switch, with
        // isIntervalItemClick set to true.
        intervalAdapter.setOnItemClickListener { _, _, position ->
            val interval = intervalAdapter.getItem(position) as String
            intervalClickListener?.invoke(interval)
            selectInterval(interval, true)
        }
    }

    private fun getExpandedHeight() = 230.dp()

    /**
     * Each config value falls back when the provider is missing or returns null: accuracy 5, every
     * price-line and countdown flag false, interval "15m", and no main indicators.
     */
    private fun bindKChartConfig() {
        val chartBinding = this.chartBinding ?: return
        val chart = chartBinding.simpleKChartView
        val config = SimpleKChartUiConfig(
            riseColor = kChartHelper?.riseColor() ?: ThemeColors.instance.defaultRiseColor(),
            downColor = kChartHelper?.downColor() ?: ThemeColors.instance.defaultDownColor(),
            accuracy = kChartHelper?.accuracy() ?: 5,
            isEnableCurrentPrice = kChartHelper?.isEnableCurrentPrice() ?: false,
            isEnableCountdown = kChartHelper?.isEnableCountdown() ?: false,
            isEnableLastBuyPrice = kChartHelper?.isEnableLastBuyPrice() ?: false,
            isEnableLastSellPrice = kChartHelper?.isEnableLastSellPrice() ?: false,
            candleStyle = CandleAppearanceStyle.ALL_SOLID,
            klineIndicatorData = kChartHelper?.klineOptionData(),
            selectedInterval = kChartHelper?.selectedInterval() ?: "15m",
            mainIndicatorList = kChartHelper?.mainIndicatorList() ?: emptyList(),
        )
        chart.applyKChartConfig(config)
        // These callbacks read the kChartHelper field when they fire, so they reach whichever
        // provider is set at that time.
        chart.setOnLoadMoreListener { endTime ->
            kChartHelper?.loadMoreOld(endTime)
        }
        chart.setOnNoDataRetry {
            kChartHelper?.retryNoData()
        }
        chart.setOnChangeIntervalListener {
            kChartHelper?.changeInterval(it)
        }
    }

    /**
     * Order matters: the chart binding must exist before bindKChartConfig, and the chart is
     * configured before the provider is told it is ready and asked for data.
     */
    private fun setupInflateListener() {
        binding.vsKlineChart.setOnInflateListener { _, inflated ->
            chartBinding = IncludeMiniKlineChartLayoutBinding.bind(inflated)
            bindKChartConfig()
            kChartHelper?.onChartReady()
            kChartHelper?.onChartDataRequested()
        }
    }

    fun addData(data: List<LineDataBean>) {
        chartBinding?.simpleKChartView?.addData(data)
    }

    /**
     * 切换底部面板外观：开启时背景透明，关闭时去掉背景，并刷新间隔行的 padding 与收起箭头。
     */
    fun applyBottomPanelChrome(enabled: Boolean) {
        // Stored first because updatePanelPadding reads this flag.
        isBottomPanelDefaultPrimaryChrome = enabled
        if (enabled) {
            setBackgroundColor(Color.TRANSPARENT)
        } else {
            background = null
        }
        updatePanelPadding()
    }

    /**
     * Also fills and selects the tab row, so call it before relying on the intervals; it does not
     * reapply chart config if the stub is already inflated.
     */
    fun applyKChartHelper(kChartHelper: KChartProvider) {
        this.kChartHelper = kChartHelper
        this.setupIntervalBar()
    }

    fun applyKlineIndicatorSetting(klineIndicatorData: KLineOptionData?) {
        this.chartBinding?.simpleKChartView?.applyKlineIndicatorSetting(klineIndicatorData)
    }

    fun applyKlineOptionSetting(
        klineStyle: CandleAppearanceStyle? = null,
        isVibrate: Boolean? = null,
        colorStylePair: Pair<Int, Int>? = null,
    ) {
        chartBinding?.simpleKChartView?.applyKlineOptionSetting(klineStyle, isVibrate, colorStylePair)
    }

    fun applyShowBuySellLine(isShowBuyLine: Boolean, isShowSellLine: Boolean) {
        chartBinding?.simpleKChartView?.applyShowBuySellLine(isShowBuyLine, isShowSellLine)
    }

    fun applyShowCountdown(isShowCountdown: Boolean) {
        chartBinding?.simpleKChartView?.applyShowCountdown(isShowCountdown)
    }

    fun cleanHighLighting() {
        chartBinding?.simpleKChartView?.cleanHighLighting()
        tipsBinding?.clChartTipFloat?.isVisible = false
    }

    fun clearDataList() {
        chartBinding?.simpleKChartView?.clearDataList()
    }

    fun clearExtraData() {
        chartBinding?.simpleKChartView?.clearExtraData()
    }

    /**
     * Returns null when no provider is set.
     */
    fun currentInterval(): String? = kChartHelper?.selectedInterval()

    fun currentSymbol(): String? = kChartHelper?.productData()?.symbol

    fun drawNextData(pushTimeMs: Long, pushData: KlinePushChartData) {
        chartBinding?.simpleKChartView?.drawNextData(pushTimeMs, pushData)
    }

    /**
     * 展开 K 线（不做收起↔展开切换）；首次展开时上报埋点并通知展开状态监听。
     */
    fun ensureExpandedForBottomPanel() {
        // Making the stub visible inflates it on the first call. Unlike switchExpandKline, this
        // leaves the view's height unchanged.
        binding.vsKlineChart.isVisible = true
        binding.clIntervalBar.isVisible = true
        updatePanelPadding()
        chartBinding?.simpleKChartView?.showNoData(noDataFlag, dataEmptyFlag)
        // Tracking and the listener fire only on a real collapsed-to-expanded change, so repeated
        // calls are harmless.
        if (!isExpand) {
            isExpand = true
            SensorsTracker.trackDefault("TradePage_BottomChart_Click")
            expandStateListener?.invoke(true)
        }
    }

    fun finishLoadMoreOld(noMore: Boolean) {
        chartBinding?.simpleKChartView?.finishLoadMoreOld(noMore)
    }

    fun getKLineDataListLastTimeMs() = chartBinding?.simpleKChartView?.getKLineDataListLastTimeMs()

    /**
     * Does nothing when already collapsed; like ensureExpandedForBottomPanel, it does not touch
     * the height.
     */
    fun markCollapsedForBottomPanel() {
        if (isExpand) {
            resetChartViews()
            isExpand = false
            expandStateListener?.invoke(false)
        }
    }

    /**
     * indexOf gives -1 for an interval not in the adapter data, and then nothing scrolls.
     */
    fun scrollToPosition(interval: String) {
        val position = intervalAdapter.data.indexOf(interval)
        if (position == -1) return
        binding.intervalRecyclerView.scrollToPosition(position)
    }

    /**
     * The tab selection updates even before inflation; the chart part applies only once
     * chartBinding exists.
     */
    fun selectInterval(interval: String, isIntervalItemClick: Boolean = false) {
        intervalAdapter.setSelectedTab(interval)
        chartBinding?.simpleKChartView?.selectInterval(interval, isIntervalItemClick)
    }

    fun setExpandStateListener(callback: ((isExpand: Boolean) -> Unit)? = null) {
        expandStateListener = callback
    }

    fun setOnBottomCollapseClick(listener: (() -> Unit)?) {
        collapseClickListener = listener
    }

    fun setOnExpandedIntervalClick(listener: ((String) -> Unit)?) {
        intervalClickListener = listener
    }

    fun showLoading(isShowLoading: Boolean) {
        chartBinding?.simpleKChartView?.showLoading(isShowLoading)
    }

    /**
     * Calls made while collapsed are dropped entirely, not recorded.
     */
    fun showNoData(isNoData: Boolean, isDataEmpty: Boolean = false) {
        // 仅在展开态下应用并记录，收起后再次展开时由记录的状态恢复
        if (isExpand) {
            chartBinding?.simpleKChartView?.showNoData(isNoData, isDataEmpty)
            noDataFlag = isNoData
            dataEmptyFlag = isDataEmpty
        }
    }

    /**
     * 切换 K 线展开/收起状态
     *
     * @param needAnimation 是否使用动画效果
     */
    fun switchExpandKline(needAnimation: Boolean) {
        // Snapshot of the state before the toggle; for example, false means this call expands and
        // isExpand ends up true.
        val expand = isExpand

        logDebugWithTag("MiniKChartView", "switchExpandKline: from:${expand} to ${!expand}")

        if (expand) {
            if (needAnimation) {
                // Views are reset inside the block given to animateHeight rather than immediately,
                // so the chart stays visible while the height shrinks.
                animateHeight(0, 300L) {
                    resetChartViews()
                }
            } else {
                layoutParams = layoutParams.apply { height = 0 }
                resetChartViews()
            }
        } else {
            // On the first expand this visibility change inflates the stub, which runs the inflate
            // listener before the height changes.
            binding.vsKlineChart.isVisible = true
            binding.clIntervalBar.isVisible = true
            updatePanelPadding()
            // Reapplies the no-data state recorded by showNoData while last expanded.
            chartBinding?.simpleKChartView?.showNoData(noDataFlag, dataEmptyFlag)
            if (needAnimation) {
                animateHeight(miniKHeight, 300L)
            } else {
                layoutParams = layoutParams.apply { height = miniKHeight }
            }
            SensorsTracker.trackDefault("TradePage_BottomChart_Click")
        }
        // The flag flips at once, even while an animation is still running, and the listener
        // receives the new value.
        isExpand = !isExpand

        expandStateListener?.invoke(isExpand)
    }

    fun syncKChartViewAccuracy() {
        // Uses the same fallback accuracy of 5 as bindKChartConfig when no provider is set.
        chartBinding?.simpleKChartView?.syncKChartViewAccuracy(kChartHelper?.accuracy() ?: 5)
    }

    fun syncKChartViewMainIndicator(mainIndicatorList: List<MainIndicatorKind>?) {
        chartBinding?.simpleKChartView?.syncKChartViewMainIndicator(mainIndicatorList)
    }

    fun updateKlineLoadNewData(
        requestType: Int,
        data: MutableList<LineDataBean>,
        ask: Double? = null,
        bid: Double? = null,
        hostType: String,
        symbol: String,
        priceType: Int?,
    ) {
        chartBinding?.simpleKChartView?.updateKlineLoadNewData(requestType, data, ask, bid, hostType, symbol, priceType)
    }

    fun updateLastData(pushData: KlinePushChartData?) {
        chartBinding?.simpleKChartView?.updateLastData(pushData)
    }

    /**
     * 间隔行左侧 inset 恒定；底部面板外观下间隔行可见时显示收起箭头，右侧 padding 置 0，否则右侧同为 inset。
     */
    fun updatePanelPadding() {
        // For example, with bottom-panel chrome on and the row visible, the arrow shows and the
        // end padding is 0. With chrome off, the arrow hides and both sides get the inset.
        val barReserved = isBottomPanelDefaultPrimaryChrome && binding.clIntervalBar.isVisible
        binding.ivBottomCollapseArrow.isVisible = barReserved
        val inset = resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_xl)
        val endPadding = if (barReserved) 0 else inset
        val rv = binding.intervalRecyclerView
        // Skips setPaddingRelative when the padding already matches.
        if (rv.paddingStart != inset || rv.paddingEnd != endPadding) {
            rv.setPaddingRelative(inset, 0, endPadding, 0)
        }
    }

    /** 展开状态变化监听 */
    private var expandStateListener: ((isExpand: Boolean) -> Unit)? = null

    companion object
}
