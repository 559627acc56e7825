/*
 * Hosts a trading chart view together with a current-price overlay, a highlight overlay, a
 * business-info layer for positions and TP/SL lines, and a drawing layer, and connects them to
 * three activity-scoped view models. Subclasses supply the five views through factory methods, and
 * each view is created lazily on first use. initView runs the setup in a fixed order: it resolves
 * spot mode, creates the drawing data provider, applies every chart config and binds the overlays,
 * and only then sets initialized. Most public entry points check isReady, which requires both an
 * attached fragment and that flag, so calls that arrive before initView finishes are silently
 * ignored. Candle data enters through setKLineData, appendPushedKline and updateLastKline, which
 * either replace the chart list or merge new bars into it before calling setData again.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushChartData
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.bean.popup.MainBean
import com.quavalor.vau.trade.fragment.kchart.biz.BizInfoKLineView
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCommonViewModel
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.biz.common.DrawBusinessType
import com.torrovo.kline.biz.common.DrawViewWrapper
import com.torrovo.kline.biz.common.IDrawViewDataProvider
import com.torrovo.kline.config.ConfigUtils
import com.torrovo.kline.config.DEFAULT_TIME_LINE_SHADOW_BOTTOM_COLOR
import com.torrovo.kline.enums.CandleAppearanceStyle
import com.torrovo.kline.enums.ChartDisplayType
import com.torrovo.kline.enums.MainIndicatorType
import com.torrovo.kline.enums.SubIndicatorType
import com.torrovo.kline.enums.TradingWay
import com.torrovo.kline.enums.YAxisScaleType
import com.torrovo.kline.widget.KLineCurrentPriceView
import com.torrovo.kline.widget.MainHighlightingView
import com.torrovo.ui.R as UiR
import java.math.RoundingMode
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountInfoHelper
import unnamed.AnalyticsTracker
import unnamed.CandleStyleSettings
import unnamed.ChartRefreshTask
import unnamed.Comparators
import unnamed.DateUtils
import unnamed.DensityUtils
import unnamed.DensityUtils2
import unnamed.DialogUtils
import unnamed.DrawDataProviderFactory
import unnamed.FlowCache
import unnamed.IndicatorConfigMapper
import unnamed.IndicatorType
import unnamed.ItemDragListener
import unnamed.KlineDataAction
import unnamed.KlineDataConverter
import unnamed.KlineViewCallbacks
import unnamed.ListSortUtil
import unnamed.Logger
import unnamed.MainIndicatorKind
import unnamed.Position
import unnamed.ScreenUtils
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.TpSlItem
import unnamed.TradeAnalyticsTracker
import unnamed.TradeChartCallbacks
import unnamed.VisibilityListener
import unnamed.formatNumber
import unnamed.intOrDefault
import unnamed.stringOrDefault
import unnamed.toStringOrDefault

/**
 * K 线图表 Fragment 基类
 * 提供图表初始化、数据设置、交互监听等通用功能
 */
abstract class BaseKlineChartFragment<VB : ViewBinding> : BaseMvvmBindingFragment<VB>(), KlineViewCallbacks,
    VisibilityListener {

    /**
     * Scoped to the activity, so every chart fragment under the same activity shares the selected
     * interval, the order data and the product data held here.
     */
    val chartDataViewModel: KlineChartDataViewModel by activityViewModels()

    /*  K 线设置ViewModel（共享状态，包含 klineIndicatorData 等）*/
    val commonViewModel: KlineCommonViewModel by activityViewModels()
    /**
     * Supplies the symbol, the price and count digits and the product host type that decide
     * accuracy and which position lines are enabled.
     */
    val klineViewModel: KLineViewModel by activityViewModels()

    /*交易图表视图*/
    val chartView: TradingChartView by lazy {
        // Created on first access through the subclass factory, so a subclass must be able to
        // build its view whenever onViewReady or initView first touches chartView.
        createChartView()
    }

    /*当前价格视图*/
    val currentPriceView: KLineCurrentPriceView by lazy {
        // Also lazy; it is bound to chartView in applyChartConfigs and is fed by
        // onLastPointDrawChanged on every last-point redraw.
        createCurrentPriceView()
    }

    /*高亮显示视图*/
    val highlightingView: MainHighlightingView by lazy {
        // Lazy; it only receives the chart binding and an empty quick-order listener in
        // applyChartConfigs.
        createHighlightingView()
    }

    /*业务信息视图*/
    val bizInfoView: BizInfoKLineView by lazy {
        // Lazy; it carries the drag listeners for positions and TP/SL lines, the chart-tip
        // listener and the product data, and it is bound to chartView after all of them are set.
        createBizInfoView()
    }

    /*绘图视图*/
    val drawView: DrawViewWrapper by lazy {
        // Lazy; applyChartConfigs gives it the period, the symbol and dataProvider before binding,
        // so dataProvider must already be assigned when it is first configured.
        createDrawView()
    }

    /*图表交互回调接口*/
    val parentCallback: TradeChartCallbacks? by lazy {
        // Resolves to null when the parent fragment does not implement TradeChartCallbacks, and
        // every use below goes through a safe call, so those actions then do nothing.
        parentFragment as? TradeChartCallbacks
    }

    /*是否为现货模式*/
    @JvmField
    var isSpotMode = true// 默认是现货模式

    /*  是否已初始化 */
    var initialized = false

    /*图表数据提供者，用于绘图功能*/
    lateinit var dataProvider: IDrawViewDataProvider

    // 缓存颜色值
    private val primaryColor = ThemeColors3.functionInfoBorderColor()
    /**
     * These theme colors are read once, when the fragment object is constructed, rather than on
     * each call to applyChartConfigs.
     */
    private val highlightTextColor = ThemeColors3.contentInverseColor()
    private val highlightLineColor = ThemeColors3.baseInverseColor()
    private val dividerColor = ThemeColors3.borderPrimaryColor()
    protected val textColorMaxAndMin = ThemeColors3.contentPrimaryColor()

    abstract fun createChartView(): TradingChartView

    abstract fun createCurrentPriceView(): KLineCurrentPriceView

    abstract fun createHighlightingView(): MainHighlightingView

    abstract fun createBizInfoView(): BizInfoKLineView

    abstract fun refreshIndicators()

    abstract fun createDrawView(): DrawViewWrapper

    open fun onLayoutModeChanged() {}

    /**
     * Registers the chart's scale and vertical-axis listeners. onKlineScaleChanged stores each new
     * horizontal scale in commonViewModel, and applyChartConfigs and applyKlineScale later restore
     * it from there.
     */
    override fun onViewReady() {
        super.onViewReady()
        chartView.apply {
            setOnScaleXChangeListener { scaleX, maxScrollX, currentScrollX ->
                onKlineScaleChanged(scaleX, maxScrollX, currentScrollX)
            }
            setOnMainLayerVerticalAxisScaleFinishListener {
                onMainVerticalAxisScaleFinished()
            }
        }
    }

    /**
     * Shared by every open position line. A drag end becomes a TP/SL submission based on the
     * position's trading way, while clicks and releases are ignored.
     */
    private val onPositionDragListener = object : ItemDragListener<Position> {
        override fun onItemClick(item: Position) {}
        // Runs on each drag movement and notifies the parent, whatever the y value is.
        override fun onItemDrag(item: Position, y: Float) {
            parentCallback?.onLoadFinished()
        }

        // value is the price the line was dropped at. sell and buy are passed through so
        // submitTpSlPrice can decide whether the drop is a take profit or a stop loss.
        override fun onItemDragEnd(item: Position, value: Double, sell: Double?, buy: Double?) {
            submitTpSlPrice(item.way, value, sell, buy)
        }

        // Asks the parent to reset when the chart cancels the drag.
        override fun onDragReset() {
            parentCallback?.reset()
        }

        override fun onItemRelease(item: Position) {}
    }

    /**
     * Handles existing TP/SL lines. Unlike position lines, a click opens the cancel confirmation,
     * and a drag end submits a new price through the same path used for positions.
     */
    private val onTpSlDragListener = object : ItemDragListener<TpSlItem> {
        override fun onItemClick(item: TpSlItem) {
            showCancelTpSlDialog(item)
        }

        override fun onItemDrag(item: TpSlItem, y: Float) {
            parentCallback?.onLoadFinished()
        }

        override fun onItemDragEnd(item: TpSlItem, value: Double, sell: Double?, buy: Double?) {
            submitTpSlPrice(item.way, value, sell, buy)
        }

        override fun onItemRelease(item: TpSlItem) {
        }

        override fun onDragReset() {
            parentCallback?.reset()
        }
    }


    /**
     * Recomputes the ratio height once the next layout pass has produced real view sizes. A
     * landscape layout with a zero view height otherwise falls back to an estimate based on the
     * screen size.
     */
    protected fun scheduleLayoutRefresh() {
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself before doing any work, so it fires on exactly one
                // layout change and does not stack up when this method is called again.
                v.removeOnLayoutChangeListener(this)
                updateLineRatioHeight()
                chartView.requestLayout()
            }
        })
    }


    /**
     * Used after spot mode changes. The plot types are refreshed first, and then the height ratio
     * is recomputed from the current sub-indicator list.
     */
    protected fun refreshSubPlotsAndLayout() {
        updateSubPlotTypes()
        updateLineRatioHeight()
    }

    /**
     * Writes both the formatted string and the raw number for each side into the chart's extra
     * line data, rounding HALF_UP at the product digits with 2 as the fallback. A null price is
     * still passed through to every setter.
     */
    protected fun updateLastPrices(buyPrice: Double?, sellPrice: Double?) {
        val dig = klineViewModel.digits.intOrDefault(2)
        val extraDataOnLine = chartView.getExtraDataOnLine()
        extraDataOnLine.setLastSellPriceStr(sellPrice.formatNumber(dig, RoundingMode.HALF_UP))
        extraDataOnLine.setLastSellPriceNum(sellPrice)
        extraDataOnLine.setLastBuyPriceStr(buyPrice.formatNumber(dig, RoundingMode.HALF_UP))
        extraDataOnLine.setLastBuyPriceNum(buyPrice)
        bizInfoView.setBuySellPrice(buyPrice, sellPrice)
    }

    /**
     * 应用涨跌颜色
     */
    protected fun applyColorStyle() {
        // Only changes the rise and fall colors in the config and does not redraw.
        // refreshChartStyle calls invalidateConfigChange afterwards.
        chartView.getConfigs().apply {
            riseColor = commonViewModel.currentColorStylePair.first
            downColor = commonViewModel.currentColorStylePair.second
        }
    }


    fun setCountdownEnabled(enabled: Boolean) {
        // Used by onLineSettingChanged after the preference has been saved in commonViewModel;
        // this call only pushes the value into the live config.
        chartView.configs.mainLayerConfigs.enableCountdown = enabled
        chartView.invalidateConfigChange(true)
    }

    fun setInvertedViewEnabled(enabled: Boolean) {
        chartView.configs.mainLayerConfigs.isInvertedView = enabled
        chartView.invalidateConfigChange(true)
    }

    /**
     * 设置 K 线数据到图表
     * @param data K线数据列表
     * @param klineDataAction 数据加载动作类型
     * @param containsCurrentTime 是否包含当前时间
     * @param isPullToRefresh 是否为下拉刷新
     */
    open fun setKLineData(
        data: List<LineDataBean>,
        klineDataAction: KlineDataAction,
        containsCurrentTime: Boolean = false,
        isPullToRefresh: Boolean = false
    ) {
        // Returns without doing anything until initView has finished, so data delivered earlier is
        // dropped rather than queued.
        if (!isReady()) return
        val currentInterval = chartDataViewModel.selectedKlineInterval
        // A chart that already holds bars gets the new list merged in. An empty chart, or a list
        // marked as containing the current time, replaces the whole data set instead.
        if (isChartEmpty().not() && !containsCurrentTime) {
            mergeKlineData(data, klineDataAction, currentInterval)
        } else {
            updateChartData(data, currentInterval)
            // After a replace, a pending load-more spinner is closed with the pull-to-refresh flag
            // as its success value. UPDATE_DATA leaves the spinner alone.
            if (klineDataAction == KlineDataAction.LOAD_MORE_OLD || klineDataAction == KlineDataAction.LOAD_MORE_RECENT) {
                finishLoadMoreOld2(isPullToRefresh)
            }
        }
    }


    /*设置K线类型，包括 K 线视图 和 折线 状态*/
    open fun setKlineCandleType(refreshView: Boolean = false) {
        // Line mode is used for the Tick interval or when the candle style setting is off. Candle
        // mode takes the stored candle style and falls back to ALL_SOLID when it is null.
        if (!isViewReady()) return
        if (chartDataViewModel.selectedKlineInterval != "Tick" && CandleStyleSettings.isCandleStyle()) {
            chartView.configs.mainLayerConfigs.showType = ChartDisplayType.CANDLE
            chartView.configs.mainLayerConfigs.candleType =
                commonViewModel.klineStyle ?: CandleAppearanceStyle.ALL_SOLID
        } else {
            chartView.configs.mainLayerConfigs.showType = ChartDisplayType.LINE
        }
        if (refreshView) {
            // Without refreshView the mode change waits for the next invalidateConfigChange, which
            // applyChartConfigs and refreshChartStyle issue after calling this method.
            chartView.invalidate()
        }
    }

    /**
     * 合并新数据到现有图表数据（用于加载更多和实时更新）
     * @param data 新数据列表
     * @param klineDataAction 数据加载动作类型
     * @param currentInterval 当前 K 线时间间隔
     */
    protected fun mergeKlineData(
        data: List<LineDataBean>,
        klineDataAction: KlineDataAction,
        currentInterval: String
    ) {
        // 检查新数据是否为空
        if (data.isEmpty()) {
            // An empty batch ends the history load with true and leaves the chart list untouched.
            chartView.finishLoadMoreOld(true)
            Logger.logDebugWithTag(
                "KLINE_FRAGMENT",
                "新数据为空，停止加载"
            )
            return
        }
        // Converts the selected interval's seconds into milliseconds for setData.
        val interval = getIntervalMillis(currentInterval)
        // 获取现有数据
        val currentData = chartView.getChartDataList().toMutableList()

        // Works on a mutable copy of the chart list, so the new list only reaches the chart
        // through setData.
        when (klineDataAction) {

            // 加载更多历史数据（向前）
            KlineDataAction.LOAD_MORE_OLD -> {
                // 过滤重复数据
                val uniqueData = currentData.map { it.time }.toSet().let { existingTimes ->
                    data.filter { it.time !in existingTimes }.toMutableList()
                }
                // Incoming bars are removed only when their time already exists on the chart.
                // Duplicates within the incoming batch itself are kept, and the remaining bars are
                // sorted by ascending time.
                if (uniqueData.size > 1) {
                    ListSortUtil.sort(uniqueData) { a, b ->
                        Comparators.compare(a.time, b.time)
                    }
                }
                // 将新数据添加到开头
                if (uniqueData.isNotEmpty()) {
                    // Example: with chart times 300 and 400 and incoming times 200, 100 and 300,
                    // the 300 bar is dropped, the rest are sorted to 100 and 200, and the list
                    // becomes 100, 200, 300, 400.
                    currentData.addAll(0, uniqueData)
                    chartView.setData(interval, currentData, TimeZone.getDefault(), null, currentData.lastOrNull(), false)
                    chartView.finishLoadMoreOld(false)
                } else {
                    chartView.finishLoadMoreOld(false)
                }
            }


            // Called for paged recent data and for each pushed bar from appendPushedKline. It
            // relies on the chart list being non-empty, which every caller in this class checks
            // first.
            KlineDataAction.LOAD_MORE_RECENT -> {
                // 过滤重复数据
                val uniqueData = currentData.map { it.time }.toSet().let { existingTimes ->
                    data.filter { it.time !in existingTimes }.toMutableList()
                }
                if (uniqueData.size > 1) {
                    ListSortUtil.sort(uniqueData) { a, b ->
                        Comparators.compare(a.time, b.time)
                    }
                }
                // 添加到末尾（向后加载更新数据）
                if (uniqueData.isNotEmpty()) {
                    // 处理重叠的K线
                    val lastExisting: LineDataBean = currentData.last()
                    // The search runs over the raw incoming list, because the filtered list has
                    // already lost any bar whose time matches the last existing bar.
                    val duplicate = data.find { it.time == lastExisting.time }
                    duplicate?.let { dup ->
                        lastExisting.let {
                            it.high = dup.high
                            it.low = dup.low
                            it.open = dup.open
                            it.close = dup.close
                            it.vol = dup.vol
                            it.amount = dup.amount
                            // The last bar is modified in place, so the rise flag is synced after
                            // its open and close change.
                            it.syncRiseIndicatorFromUpdate()
                        }
                    }
                    // 添加剩余未重叠的数据
                    currentData.addAll(uniqueData)
                    // Bars newer than the last existing time are appended after the overlap
                    // update. The whole list, with its new last bar, is then handed back to the
                    // chart.
                    chartView.setData(
                        interval,
                        currentData, TimeZone.getDefault(), null, currentData.lastOrNull(),
                        false
                    )
                } else {
                    // When no new times arrived, the recent load is ended with false and setData
                    // is not called.
                    chartView.finishLoadMoreNew(false)
                }
            }

            // Merging an UPDATE_DATA batch does nothing, so that action can only change the chart
            // through the replace path in setKLineData.
            KlineDataAction.UPDATE_DATA -> {

            }
        }
    }


    /**
     * Copies the user's stored settings into the layer config of each active main indicator. It
     * checks only isViewReady, so it also works during initView before initialized is set.
     */
    protected fun applyMainIndicatorConfigs() {
        if (!isViewReady()) return
        val configs = commonViewModel.klineIndicatorData
        // Each stored kind is mapped to a chart type first, so two kinds that map to the same type
        // configure that layer twice with the same values.
        commonViewModel.mainIndicatorList.map { IndicatorConfigMapper.toMainType(it) }.forEach { mainType ->
            when (mainType) {
                MainIndicatorType.MA -> {
                    val mapped = IndicatorConfigMapper.toMaLayerConfigs(configs)
                    val maLayerConfig = chartView.configs.mainLayerConfigs.indexConfig.maLayerConfig
                    maLayerConfig.indexConfig = mapped.indexConfig
                    maLayerConfig.indexColors = mapped.indexColors
                    maLayerConfig.indexLineWidth = mapped.indexLineWidth
                }

                // MIKE and NONE have no stored parameters and leave the chart defaults in place.
                MainIndicatorType.MIKE -> {}
                MainIndicatorType.EMA -> {
                    val mapped = IndicatorConfigMapper.toEmaLayerConfigs(configs)
                    val emaLayerConfig = chartView.configs.mainLayerConfigs.indexConfig.emaLayerConfig
                    emaLayerConfig.indexConfig = mapped.indexConfig
                    emaLayerConfig.indexColors = mapped.indexColors
                    emaLayerConfig.indexLineWidth = mapped.indexLineWidth
                }

                MainIndicatorType.SAR -> {
                    val mapped = IndicatorConfigMapper.toSarLayerConfigs(configs)
                    val sarLayerConfig = chartView.configs.mainLayerConfigs.indexConfig.sarLayerConfig
                    sarLayerConfig.indexConfig = mapped.indexConfig
                    sarLayerConfig.indexColors = mapped.indexColors
                    sarLayerConfig.indexLineWidth = mapped.indexLineWidth
                }

                // AVL and BBI copy only colors and line widths, and their indexConfig is never
                // overwritten from the stored settings.
                MainIndicatorType.AVL -> {
                    val mapped = IndicatorConfigMapper.toAvlLayerConfigs(configs)
                    val avlLayerConfigs = chartView.configs.mainLayerConfigs.indexConfig.avlLayerConfigs
                    avlLayerConfigs.indexColors = mapped.indexColors
                    avlLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                MainIndicatorType.BOLL -> {
                    val mapped = IndicatorConfigMapper.toBollLayerConfigs(configs)
                    val bollLayerConfig = chartView.configs.mainLayerConfigs.indexConfig.bollLayerConfig
                    bollLayerConfig.indexConfig = mapped.indexConfig
                    bollLayerConfig.indexColors = mapped.indexColors
                    bollLayerConfig.indexLineWidth = mapped.indexLineWidth
                }

                MainIndicatorType.BBI -> {
                    val mapped = IndicatorConfigMapper.toBbiLayerConfigs(configs)
                    val bbiLayerConfigs = chartView.configs.mainLayerConfigs.indexConfig.bbiLayerConfigs
                    bbiLayerConfigs.indexColors = mapped.indexColors
                    bbiLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                MainIndicatorType.NONE -> {}
            }
        }
    }


    /**
     * Adds or removes one main indicator. The active list holds at most 5 entries and works like a
     * queue: when it is full, the oldest entry is removed to make room.
     */
    fun toggleMainIndicator(item: MainIndicatorKind) {
        if (!isReady()) return
        if (commonViewModel.mainIndicatorList.contains(item)) {
            commonViewModel.mainIndicatorList.remove(item)
        } else {
            // Example: with five entries, adding a sixth removes index 0 first, so the list still
            // holds five entries after the add.
            if (commonViewModel.mainIndicatorList.size >= 5) {
                commonViewModel.mainIndicatorList.removeAt(0) // 移除最旧的项
            }
            commonViewModel.mainIndicatorList.add(item)
        }
        val typeSet = commonViewModel.mainIndicatorList.map { IndicatorConfigMapper.toMainType(it) }.toSet()
        // The main plot types are reset only when the mapped set actually differs from what the
        // chart shows.
        if (chartView.mainPlotIndexTypes != typeSet) {
            chartView.setMainPlotTypes(typeSet)
        }
        // Configs are applied after the types are set and before the redraw, so a newly added
        // indicator is drawn with the user's parameters from its first frame.
        applyMainIndicatorConfigs()
        chartView.invalidateConfigChange(true)
    }



    /**
     * Reapplies the scale saved by onKlineScaleChanged.
     */
    protected fun applyKlineScale() {
        if (!isViewReady()) return
        val savedScale = commonViewModel.klineScale
        chartView.setScale(savedScale)
    }

    /**
     * 切换副图指标
     * 如果指标在列表中则移除，否则添加。当数量 >= 6 时，先移除最旧的项，再添加新项
     * @param item 要切换的指标类型
     */
    fun toggleSubIndicator(item: IndicatorType) {
        // Sub indicators are capped at 6. Every path updates the plot types, refreshes the
        // subclass indicators and recomputes the height ratio, because the landscape height
        // depends on whether any sub indicator is listed.
        if (!isReady()) return
        if (commonViewModel.subIndicatorList.contains(item)) {
            commonViewModel.subIndicatorList.remove(item)
            updateSubPlotTypes()
            refreshIndicators()
            updateLineRatioHeight()
        } else {
            // At the cap, the oldest entry is removed and the chart is updated right away. The new
            // entry is added 200 ms later on lifecycleScope, so the removal and the addition
            // happen in two separate redraws.
            if (commonViewModel.subIndicatorList.size >= 6) {
                commonViewModel.subIndicatorList.removeAt(0) // 移除最旧的项
                updateSubPlotTypes()
                // 延迟添加新项
                lifecycleScope.launch {
                    delay(200)
                    commonViewModel.subIndicatorList.add(item)
                    updateSubPlotTypes()
                    refreshIndicators()
                    updateLineRatioHeight()
                }
            } else {
                commonViewModel.subIndicatorList.add(item)
                updateSubPlotTypes()
                refreshIndicators()
                // Only the below-cap add path passes the parent a 65 dp value converted to pixels.
                parentCallback?.setSelectedIndex(DensityUtils2.dpToPx(65))
                updateLineRatioHeight()
            }
        }
    }


    /**
     * 设置副图指标参数配置
     */
    protected fun setSubKlineIndicatorOption(indicators: List<SubIndicatorType>, isInitLoad: Boolean = false) {
        // During initial loading the isReady check is skipped, because loadIndicator runs inside
        // applyChartConfigs before initialized is set. Later calls still require isReady.
        if (!isReady() && isInitLoad.not()) return
        // Each listed sub type copies the mapped indexConfig, colors and line widths from the
        // stored settings into its own layer config.
        val configs = commonViewModel.klineIndicatorData
        indicators.forEach { item ->
            when (item) {
                SubIndicatorType.VOL -> {
                    val mapped = IndicatorConfigMapper.toVolLayerConfigs(configs)
                    val volLayerConfigs = chartView.configs.volLayerConfigs
                    volLayerConfigs.indexConfig = mapped.indexConfig
                    volLayerConfigs.indexColors = mapped.indexColors
                    volLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.MACD -> {
                    val mapped = IndicatorConfigMapper.toMacdLayerConfigs(configs)
                    val macdLayerConfigs = chartView.configs.macdLayerConfigs
                    macdLayerConfigs.indexConfig = mapped.indexConfig
                    macdLayerConfigs.indexColors = mapped.indexColors
                    macdLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.KDJ -> {
                    val mapped = IndicatorConfigMapper.toKdjLayerConfigs(configs)
                    val kdjLayerConfigs = chartView.configs.kdjLayerConfigs
                    kdjLayerConfigs.indexConfig = mapped.indexConfig
                    kdjLayerConfigs.indexColors = mapped.indexColors
                    kdjLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.KD -> {
                    val mapped = IndicatorConfigMapper.toKdLayerConfigs(configs)
                    val kdLayerConfigs = chartView.configs.kdLayerConfigs
                    kdLayerConfigs.indexConfig = mapped.indexConfig
                    kdLayerConfigs.indexColors = mapped.indexColors
                    kdLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.RSI -> {
                    val mapped = IndicatorConfigMapper.toRsiLayerConfigs(configs)
                    val rsiLayerConfigs = chartView.configs.rsiLayerConfigs
                    rsiLayerConfigs.indexConfig = mapped.indexConfig
                    rsiLayerConfigs.indexColors = mapped.indexColors
                    rsiLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.ROC -> {
                    val mapped = IndicatorConfigMapper.toRocLayerConfigs(configs)
                    val rocLayerConfigs = chartView.configs.rocLayerConfigs
                    rocLayerConfigs.indexConfig = mapped.indexConfig
                    rocLayerConfigs.indexColors = mapped.indexColors
                    rocLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.CCI -> {
                    val mapped = IndicatorConfigMapper.toCciLayerConfigs(configs)
                    val cciLayerConfigs = chartView.configs.cciLayerConfigs
                    cciLayerConfigs.indexConfig = mapped.indexConfig
                    cciLayerConfigs.indexColors = mapped.indexColors
                    cciLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.WR -> {
                    val mapped = IndicatorConfigMapper.toWrLayerConfigs(configs)
                    val wrLayerConfigs = chartView.configs.wrLayerConfigs
                    wrLayerConfigs.indexConfig = mapped.indexConfig
                    wrLayerConfigs.indexColors = mapped.indexColors
                    wrLayerConfigs.indexLineWidth = mapped.indexLineWidth
                    // WR is the only sub layer that also takes a background color and a background
                    // transparency.
                    wrLayerConfigs.backgroundColor = configs.wrOption.backgroundColor
                    wrLayerConfigs.backgroundAlphaPercent = configs.wrOption.backgroundTransparent
                }

                SubIndicatorType.OBV -> {
                    val mapped = IndicatorConfigMapper.toObvLayerConfigs(configs)
                    val obvLayerConfigs = chartView.configs.obvLayerConfigs
                    obvLayerConfigs.indexConfig = mapped.indexConfig
                    obvLayerConfigs.indexColors = mapped.indexColors
                    obvLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.STOCH_RSI -> {
                    val mapped = IndicatorConfigMapper.toStochRsiLayerConfigs(configs)
                    val stochRsiLayerConfigs = chartView.configs.stochRsiLayerConfigs
                    stochRsiLayerConfigs.indexConfig = mapped.indexConfig
                    stochRsiLayerConfigs.indexColors = mapped.indexColors
                    stochRsiLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.MFI -> {
                    val mapped = IndicatorConfigMapper.toMfiLayerConfigs(configs)
                    val mfiLayerConfigs = chartView.configs.mfiLayerConfigs
                    mfiLayerConfigs.indexConfig = mapped.indexConfig
                    mfiLayerConfigs.indexColors = mapped.indexColors
                    mfiLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.DMI -> {
                    val mapped = IndicatorConfigMapper.toDmiLayerConfigs(configs)
                    val dmiLayerConfigs = chartView.configs.dmiLayerConfigs
                    dmiLayerConfigs.indexConfig = mapped.indexConfig
                    dmiLayerConfigs.indexColors = mapped.indexColors
                    dmiLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.DMA -> {
                    val mapped = IndicatorConfigMapper.toDmaLayerConfigs(configs)
                    val dmaLayerConfigs = chartView.configs.dmaLayerConfigs
                    dmaLayerConfigs.indexConfig = mapped.indexConfig
                    dmaLayerConfigs.indexColors = mapped.indexColors
                    dmaLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.MTM -> {
                    val mapped = IndicatorConfigMapper.toMtmLayerConfigs(configs)
                    val mtmLayerConfigs = chartView.configs.mtmLayerConfigs
                    mtmLayerConfigs.indexConfig = mapped.indexConfig
                    mtmLayerConfigs.indexColors = mapped.indexColors
                    mtmLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }

                SubIndicatorType.EMV -> {
                    val mapped = IndicatorConfigMapper.toEmvLayerConfigs(configs)
                    val emvLayerConfigs = chartView.configs.emvLayerConfigs
                    emvLayerConfigs.indexConfig = mapped.indexConfig
                    emvLayerConfigs.indexColors = mapped.indexColors
                    emvLayerConfigs.indexLineWidth = mapped.indexLineWidth
                }
            }
        }
        // The volume transparency percentage is scaled to 0 to 255 and clamped. For example, 40
        // gives 102, 50 gives 127 and 120 is clamped to 255. The result is shared by all sub plots
        // and is written even when the list is empty.
        val indexAlpha = ((configs.volOption.transparent * 255) / 100).coerceIn(0, 255)
        chartView.configs.subPlotIndexAlpha = indexAlpha
    }


    /**
     * Public-facing guard around updateDateFormatter. applyChartConfigs calls updateDateFormatter
     * directly.
     */
    protected fun refreshDateFormatter() {
        if (!isViewReady()) return
        updateDateFormatter()
    }

    /**
     * Applies the axis scale type at once. refreshChartStyle instead reads the stored coordinate
     * type from commonViewModel.
     */
    protected fun setYAxisScaleType(type: YAxisScaleType) {
        chartView.configs.mainLayerConfigs.mainShowType = type
        chartView.invalidateConfigChange(true)
    }

    /**
     * 清除高亮显示
     */
    override fun cleanHighlighting() {
        // Before the chart is ready this returns quietly, so callers can invoke it at any time.
        if (!isReady()) return
        chartView.cleanHighLighting()
    }

    /**
     * Stores only the scale value. The two scroll flags are received but not passed on.
     */
    private fun onKlineScaleChanged(scaleX: Float, maxScrollX: Boolean, currentScrollX: Boolean) {
        Logger.logVerbose("swwwwww", "setOnScaleXChangeListener scale$scaleX")
        commonViewModel.setKlineScale(scaleX)
    }

    /**
     * Reports the candle-or-line style and the screen orientation once a vertical-axis scale
     * gesture finishes.
     */
    private fun onMainVerticalAxisScaleFinished() {
        val isCandle = CandleStyleSettings.isCandleStyle()
        TradeAnalyticsTracker.trackScale(
            if (isCandle) "Candles" else "Line",
            if (commonViewModel.isScreenPortrait()) "Portrait" else "Landscape"
        )
    }

    /**
     * Sets up the whole chart once, from initView. It fills the global, main-layer and business
     * configs, restores the scale, wires the load-more, last-point and drag listeners, binds each
     * overlay and the drawing layer to chartView, and ends with one invalidateConfigChange, so a
     * change made part-way through reaches the screen only after the last step.
     */
    protected fun applyChartConfigs() {
        chartView.getConfigs().apply {
            riseColor = commonViewModel.currentColorStylePair.first
            downColor = commonViewModel.currentColorStylePair.second
            // Candle width is capped at 25 dp, converted to pixels.
            maxItemWidth = DensityUtils2.dpToPx(25f)
            breatheDotColor = primaryColor
            breatheGradientStartColor = DensityUtils.withAlpha(primaryColor, 0.5f)
            breatheGradientEndColor = 0

            enableVibrate = commonViewModel.isVibrate()
            priceAccuracy = klineViewModel.digits.intOrDefault(2)
            indexAccuracy = klineViewModel.digits.intOrDefault(2)
            countAccuracy = klineViewModel.countDigits.intOrDefault(2)
            // Every percentage label in the chart goes through the companion formatPercent, which
            // adds the plus sign for positive values.
            globalPercentFormatter = { value: Double, scale: Int ->
                formatPercent(value, scale)
            }
            textColorMaxAndMin = this@BaseKlineChartFragment.textColorMaxAndMin
            drawEmptyView = false

            // When the fragment has no context, the typeface is left at the chart default.
            context?.let { textTypeface = ResourcesCompat.getFont(it, UiR.font.intertight_regular) }
        }
        chartView.getConfigs().getMainLayerConfigs().apply {
            fullScreenRes = R.drawable.au_chart_action_zoom_in
            fullScreenSize = DensityUtils2.dpToPx(24f)
            logoRes = com.torbedex.config.R.drawable.ic_kline_logo
            setShowFullScreenIcon(false)
            isInvertedView = commonViewModel.enableInvertedView

            // The enabled lines are read per product host type, so each host type keeps its own
            // toggles in commonViewModel.
            enableCurrentPrice = commonViewModel.getEnableCurrentPrice(klineViewModel.currentProductHostType)
            enableCountdown = commonViewModel.getEnableCountdown(klineViewModel.currentProductHostType)

            mainShowType = YAxisScaleType.getMainShowTypeByType(commonViewModel.coordinateType)

            setUseHighlighting(true)
            setShowHistoricalOrder(true)
            setEnableHighlightingQuickOrder(false)
            setEnableVerticalAxisScaling(true)

            enableLastBuyPrice = commonViewModel.getEnableLastBuyPrice(klineViewModel.currentProductHostType)
            enableLastSellPrice = commonViewModel.getEnableLastSellPrice(klineViewModel.currentProductHostType)

            // The parent may supply a formatter for the pattern. Otherwise highlighted times use
            // formatHighlightTime.
            highlightingLineDateFormatter = parentCallback?.getCallback("dd/MM HH:mm")
                ?: ({ time -> formatHighlightTime(time) })
            // Three fill colors for the time line, taken from primaryColor at full alpha, at 0.4
            // alpha, and from the library's default shadow bottom color.
            indexColors = listOf(
                primaryColor,
                DensityUtils.withAlpha(primaryColor, 0.4f),
                DEFAULT_TIME_LINE_SHADOW_BOTTOM_COLOR
            )
        }

        chartView.getConfigs().apply {
            setTextSize(DensityUtils.getDimen(UiR.dimen.typography_size_control_2xs))
            highlightingTextColor = highlightTextColor
            getMainLayerConfigs().highlightingDateTextColor = highlightTextColor // 高亮日期文字颜色
            getMainLayerConfigs().highlightingDateBackgroundColor = highlightLineColor // 高亮日期背景颜色
            highlightingLineColor = highlightLineColor
            backgroundLineColor = this@BaseKlineChartFragment.dividerColor
            dividerColor = this@BaseKlineChartFragment.dividerColor
            // Quick order on the highlight is disabled again here, after the main-layer block has
            // already set it to false.
            getMainLayerConfigs().setEnableHighlightingQuickOrder(false)
        }
        // Labels come from string resources, so they follow the app language at the moment
        // applyChartConfigs runs.
        chartView.getConfigs().getBizConfig().apply {
            openText = getString(LanguageR.string.old_open)
            highText = getString(LanguageR.string.high_most)
            lowText = getString(LanguageR.string.low_most)
            closeText = getString(LanguageR.string.old_close_3)
            changeText = getString(LanguageR.string.old_change)
            changePercentText = getString(LanguageR.string.x_hange)
            fluctuationText = getString(LanguageR.string.fluctuation)
            accuracy = klineViewModel.digits.intOrDefault(2)
            lastSellText = getString(LanguageR.string.ask)
            lastBuyText = getString(LanguageR.string.bid)
            setEnablePositionSlLine(
                commonViewModel.getEnableSlLine(
                    klineViewModel.currentProductHostType
                )
            )
            setEnablePositionTpLine(
                commonViewModel.getEnableTpLine(
                    klineViewModel.currentProductHostType
                )
            )
            enablePositionLine =
                commonViewModel.getEnablePositionLine(klineViewModel.currentProductHostType)
        }
        // Gives the business layer the raw digits value, while updateAccuracy later passes the
        // value after the fallback to 2.
        bizInfoView.setPriceAccuracy(klineViewModel.digits)
        bizInfoView.setProductData(chartDataViewModel.getProductDataWrap(klineViewModel.symbol))
        bizInfoView.setShowFullScreenButton(commonViewModel.isScreenPortrait())
        currentPriceView.setCurrentPriceTextColor(textColorMaxAndMin)

        // 应用已记录的缩放比例
        chartView.setScale(commonViewModel.klineScale)

        // 设置加载更多监听器
        chartView.setOnLoadMoreListener { isLoadMoreOld ->
            val chartData = getChartDataList2()
            // An empty chart ends either load at once. A history load asks the parent for bars
            // before the first bar, converting its millisecond time to seconds, so a first bar at
            // 120000 sends 120.
            if (chartData.isEmpty()) {
                // 数据为空，结束加载
                if (isLoadMoreOld) {
                    finishLoadMoreOld2(false)
                } else {
                    finishLoadMoreRecent(false)
                }
            } else if (isLoadMoreOld) {
                // 加载历史数据：获取列表中第一个元素的时间戳
                parentCallback?.setTimestamp(chartData.first().time / 1000)
            } else {
                // 加载更新数据：未实现，直接结束加载
                finishLoadMoreRecent(false)
            }
        }
        // 更新当前间隔的日期格式化器
        updateDateFormatter()

        // Computes the ratio from the current sizes, and the one-shot listener below computes it
        // again after the next layout pass, once the view height is known.
        updateLineRatioHeight()
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                updateLineRatioHeight()
                chartView.requestLayout()
            }
        })

        // Fires whenever the chart redraws its last point. Every value is forwarded in the same
        // order to the current-price overlay.
        chartView.setOnLastPointDrawChangeListener { pY, bPrice, yVal, xVal, xIndex, yIndex, lastPriceTop, lastPrice,
                                                      iPosition, candleX, endText, buyThreshold, buyValue, sellValue ->
            onLastPointDrawChanged(
                pY,
                bPrice,
                yVal,
                xVal,
                xIndex,
                yIndex,
                lastPriceTop,
                lastPrice,
                iPosition,
                candleX,
                endText,
                buyThreshold,
                buyValue,
                sellValue
            )
        }
        bizInfoView.setBizFullScreenClickListener {
            onBizFullScreenClicked()
        }
        // Each overlay is bound only after its listeners are set.
        currentPriceView.bind(chartView)
        // 设置当前价格监听器
        currentPriceView.setOnCurrentPriceClickListener {
            // Clicking any of the three price labels scrolls the chart back to its newest bar.
            chartView.scrollToRight()
        }

        // 设置最新买入价监听器
        currentPriceView.setOnLastBuyPriceClickListener {
            chartView.scrollToRight()
        }

        // 设置最新卖出价监听器
        currentPriceView.setOnLastSellPriceClickListener {
            chartView.scrollToRight()
        }
        // The quick-order click listener is empty, which matches quick order being disabled above.
        highlightingView.bind(chartView)
        // 设置高亮显示快速下单监听器
        highlightingView.setHighlightingQuickOrderClickListener { }

        // Both drag listeners must be set before bizInfoView is bound, because drag results are
        // turned into TP/SL submissions through them.
        bizInfoView.setOnTPSLDragListener(onTpSlDragListener)
        bizInfoView.setOnPositionDragListener(onPositionDragListener)
        bizInfoView.setChartTipListener { data, visibility ->
            showChartTip(data, visibility)
        }
        bizInfoView.bind(chartView)

        // Calls loadIndicator with isUpdateData at its default of true, so refreshIndicators in
        // the subclass runs during initialization, before initialized is true.
        loadIndicator()
        drawView.apply {
            setStepMillis(chartView.period)
            setPairName(klineViewModel.symbol)
            setBusinessType(DrawBusinessType.NEW_PRICE)
            // Requires dataProvider to be assigned, which initView does just before calling
            // applyChartConfigs. A lateinit access before that would throw.
            setDrawViewDataProvider(this@BaseKlineChartFragment.dataProvider)
            bind(chartView)
        }
        // Main configs and the candle type are applied last, and one invalidate then pushes the
        // whole configuration to the chart.
        applyMainIndicatorConfigs()
        setKlineCandleType()
        chartView.invalidateConfigChange(true)
    }

    /**
     * 图表全屏点击回调（子类可以重写此方法来处理全屏点击事件）
     */
    open fun onBizFullScreenClicked() {}

    /**
     * 追加推送的 K 线数据
     */
    open fun appendPushedKline(currentTimeMs: Long, lineData: KlinePushChartData) {
        // Turns a pushed bar into a LineDataBean and merges it as recent data. Pushes are dropped
        // until the chart holds at least one bar, because the merge needs an existing last bar.
        if (!isReady()) return
        if (isChartEmpty()) return
        val newData = LineDataBean().apply {
            open = lineData.openPrice
            high = lineData.highPrice
            low = lineData.lowPrice
            close = lineData.closePrice
            vol = lineData.volume
            // When the push carries no amount, volume times close is used instead, for example 10
            // times 2.5 gives 25.0.
            amount = lineData.amount ?: (vol * close)
            // The bar time comes from the given current time in seconds through toBarTime, not
            // from the push payload. toBarTime produces the value compared against existing bar
            // times during the merge.
            time = KlineDataConverter.toBarTime(currentTimeMs / 1000)
            prevClose = lineData.parentPrice
        }
        val currentInterval = chartDataViewModel.selectedKlineInterval
        // A push whose bar time already exists updates that bar only when the merge finds it as
        // the chart's last bar.
        mergeKlineData(listOf(newData), KlineDataAction.LOAD_MORE_RECENT, currentInterval)
    }

    /**
     * In spot mode every item is shown. Otherwise items whose mainType is VOL or OBV are removed.
     */
    protected fun filterHiddenMainItems(mainItems: List<MainBean>): List<MainBean> {
        if (isSpotMode) {
            return mainItems
        }
        return mainItems.filter { it.mainType !in HIDDEN_INDICATOR_TYPES }
    }

    /**
     * 结束加载更多新数据
     */
    open fun finishLoadMoreRecent(success: Boolean) {
        // Closes the chart's recent-data loading state. It is ignored before initialization.
        if (!isReady()) return
        chartView.finishLoadMoreNew(success)
    }

    /**
     * 结束加载更多历史数据
     */
    open fun finishLoadMoreOld2(success: Boolean) {
        // Closes the history loading state and is called after a replace that came from a
        // load-more action.
        if (!isReady()) return
        chartView.finishLoadMoreOld(success)
    }

    /**
     * 获取时间间隔（毫秒）
     */
    private fun getIntervalMillis(currentInterval: String?): Long {
        // Always derived from the view model's current interval in seconds, times 1000, so 900
        // seconds gives 900000 ms.
        return chartDataViewModel.getSecondFromInterval() * 1000
    }

    /**
     * 获取图表数据列表
     */
    protected fun getChartDataList2(): List<LineDataBean> {
        // Returns an empty list before initialization, so the load-more listener ends its load
        // instead of reading the chart.
        if (!isReady()) return emptyList()
        return chartView.getChartDataList()
    }

    protected fun submitTpSlPrice(timeWay: TradingWay, value: Double, sell: Double?, buy: Double?) {
        // Decides whether a dragged price is a take profit or a stop loss, validates it for the
        // symbol, and passes the formatted price and the shared order to the parent for
        // confirmation. It does nothing when no shared order exists.
        if (isActionBlocked()) return
        // 判断止盈止损类型（isTakeProfit）
        val isTakeProfit = if (timeWay == TradingWay.BUY) {
            // For a buy, a price at or above the buy reference is a take profit. With buy 1.2000,
            // a drop at 1.2100 is a take profit and a drop at 1.1900 is a stop loss. A null buy
            // price is treated as 0.0.
            value >= (buy ?: 0.0)
        } else {
            // For a sell the comparison is reversed: a price at or below the sell reference is a
            // take profit, and a null sell price is treated as 0.0.
            value <= (sell ?: 0.0)
        }
        // Validation receives the price after a Float conversion and toString. A failure shows the
        // view model's toast for the TP or SL side and ends the submission.
        if (!chartDataViewModel.isTpSlPriceValidate(klineViewModel.symbol, value.toFloat().toString(), isTakeProfit)) {
            ToastHelper.show(chartDataViewModel.tpSlToastTipStr(klineViewModel.symbol, isTakeProfit, requireActivity()))
            return
        }
        // The price shown to the parent is rounded HALF_UP to the product digits.
        val sValue = value.toFloat().formatNumber(klineViewModel.digits, RoundingMode.HALF_UP)
        chartDataViewModel.shareOrderData?.let { model ->
            parentCallback?.showTakeProfitStopLoss(
                model,
                sValue, isTakeProfit
            )
        }
    }

    /**
     * Resets the drawing tool to its default business type, only once the chart is initialized.
     */
    fun resetDrawBusinessType() {
        if (isReady()) {
            drawView.setBusinessType(DrawBusinessType.NEW_PRICE)
        }
    }


    protected fun hasDrawType(): Boolean {
        // Touching drawView here creates it if it does not exist yet.
        return drawView.currentType != null
    }

    /**
     * Stricter than isViewReady: it also needs initView to have completed, which toggles,
     * load-more handling and data setters rely on.
     */
    protected fun isReady(): Boolean {
        return isViewReady() && initialized
    }


    protected fun getVisibleSubIndicators(): List<IndicatorType> {
        if (isSpotMode) {
            // In spot mode the stored list is returned as is. Otherwise VOL and OBV are hidden,
            // which changes both the plot types and the height ratio.
            return commonViewModel.subIndicatorList
        }
        return commonViewModel.subIndicatorList.filterNot { it in HIDDEN_INDICATOR_TYPES }
    }

    /**
     * 显示取消止盈/止损确认对话框
     */
    protected fun showCancelTpSlDialog(data: TpSlItem) {
        // An item type of 1 selects the take-profit wording and any other type the stop-loss
        // wording.
        if (isActionBlocked()) return
        val isTakeProfit = data.type == 1
        // The positive button is labeled cancel and closes the dialog. The cancellation itself
        // runs from the negative button, which is labeled confirm.
        DialogUtils.show(
            context = context,
            message = getString(if (isTakeProfit) LanguageR.string.cancel_take_profit else LanguageR.string.cancel_stop_loss),
            positiveText = getString(LanguageR.string.cancel),
            negativeText = getString(LanguageR.string.confirm),
            negativeCallback = {
                onTpSlCancelConfirmed(isTakeProfit)
            }
        )
    }

    protected fun onTpSlCancelConfirmed(isTakeProfit: Boolean) {
        // Without a shared order there is nothing to update. Otherwise the cleared side is sent as
        // "0" and the other side keeps its stored value, or "0" when that value is missing.
        val model = chartDataViewModel.shareOrderData ?: return
        if (isTakeProfit) {
            // Clearing a take profit keeps the stop loss, then records the cancel event with the
            // order id.
            chartDataViewModel.setTakeProfitOrStopLoss(
                klineViewModel.symbol, "0", model.stopLoss.stringOrDefault("0"), model
            )
            TradeAnalyticsTracker.trackCancelTpsl("TP", model.orderId.toStringOrDefault())
        } else {
            chartDataViewModel.setTakeProfitOrStopLoss(
                klineViewModel.symbol, model.takeProfit.stringOrDefault("0"), "0", model
            )
            TradeAnalyticsTracker.trackCancelTpsl("SL", model.orderId.toStringOrDefault())
        }
    }

    /**
     * Pushes the product digits into all four chart accuracies and the business layer, falling
     * back to 2 through intOrDefault. Nothing is redrawn here.
     */
    protected fun updateAccuracy() {
        if (!isViewReady()) return
        chartView.configs.priceAccuracy = klineViewModel.digits.intOrDefault(2)
        chartView.configs.indexAccuracy = klineViewModel.digits.intOrDefault(2)
        chartView.configs.countAccuracy = klineViewModel.countDigits.intOrDefault(2)
        chartView.configs.bizConfig.accuracy = klineViewModel.digits.intOrDefault(2)
        bizInfoView.setPriceAccuracy(klineViewModel.digits.intOrDefault(2))
    }

    /**
     * Refreshes every line toggle from commonViewModel. refreshLastPriceLines also needs
     * initialized, so before initView completes only the TP, SL and position lines are updated.
     */
    protected fun refreshPositionLines() {
        if (!isViewReady()) return
        refreshLastPriceLines()
        refreshTpLine()
        refreshSlLine()
        refreshPositionLine()
    }

    /**
     * An empty list is skipped, leaving the bars already on the chart in place.
     */
    protected fun updateChartData(data: List<LineDataBean>, currentInterval: String) {
        if (data.isEmpty()) {
            Logger.logDebugWithTag("KLINE_FRAGMENT", "数据为空，跳过图表更新")
            return
        }
        val interval = getIntervalMillis(currentInterval)
        // Replaces the whole data set and marks the last bar as the newest, passing true where the
        // merge paths pass false.
        chartView.setData(interval, data, TimeZone.getDefault(), null, data.lastOrNull(), true)
    }

    /**
     * Re-reads every style preference from commonViewModel in one pass and redraws once at the
     * end.
     */
    override fun refreshChartStyle() {
        setKlineCandleType()
        applyColorStyle()
        chartView.configs.setEnableVibrate(commonViewModel.isVibrate())
        chartView.configs.mainLayerConfigs.isInvertedView = commonViewModel.enableInvertedView
        chartView.configs.mainLayerConfigs.mainShowType =
            YAxisScaleType.getMainShowTypeByType(commonViewModel.coordinateType)
        chartView.invalidateConfigChange(true)
    }

    /**
     * Uses the parent's formatter for the pattern when one is returned, and the companion
     * formatTimeLabel otherwise.
     */
    open fun createDateFormatter(text: String): (Long) -> String {
        parentCallback?.getCallback(text)?.let { return it }
        return { time -> formatTimeLabel(time) }
    }

    /**
     * Maps the chart tip to parent state. lineData is null when the tip goes away, and position is
     * passed through untouched.
     */
    protected fun showChartTip(lineData: LineDataBean?, position: Boolean) {
        // A tipsStyle of 8 switches off both parent states and stops there, so no line data is
        // forwarded and onDismiss is not called.
        if (commonViewModel.tipsStyle == 8) {
             parentCallback?.apply {
                 setEnabled3(false)
                 setChecked(false)
             }
            return
        }
        // A tipsStyle of 7 drives setEnabled3. Every other style drives setChecked. Either way,
        // the flag is true while a bar is highlighted.
        if (commonViewModel.tipsStyle == 7) {
             parentCallback?.setEnabled3(lineData != null)
        } else {
             parentCallback?.setChecked(lineData != null)
        }
        // Either the tip is dismissed or the highlighted bar is handed over, depending on whether
        // a bar is present.
        if (lineData == null) {
            parentCallback?.onDismiss()
        } else {
             parentCallback?.setLineData(lineData, position)
        }
    }

    /**
     * Refreshes the accuracy, the drawing pair and the product data after a product switch. It
     * does not reset chart data or indicators unless spot mode changes.
     */
    override fun onProductChanged(isChanged: Boolean) {
        updateAccuracy()
        drawView.setPairName(klineViewModel.symbol)
        drawView.setBusinessType(DrawBusinessType.NEW_PRICE)
        val productDataWrap = chartDataViewModel.getProductDataWrap(klineViewModel.symbol)
        bizInfoView.setProductData(productDataWrap)
        // Spot mode is saved before updateSpotMode so that only a real change triggers the
        // sub-plot rebuild and the layout callback.
        val wasSpotMode = isSpotMode
        updateSpotMode()
        // 现货模式变化时刷新副图与布局
        if (wasSpotMode != isSpotMode) {
            refreshSubPlotsAndLayout()
            onLayoutModeChanged()
        }
    }

    /**
     * Clears the last prices, the market price and the positions in one pass, setting every string
     * and numeric pair to null.
     */
    override fun clearExtraData() {
         chartView.extraDataOnLine.apply {
            this.setLastBuyPriceStr(null)
            this.setLastBuyPriceNum(null)
            this.setLastSellPriceStr(null)
            this.setLastSellPriceNum(null)
            this.setMarketPrice(null)
            this.setMarketPriceNum(null)
            this.setPositions(null)
        }
    }

    /**
     * The order matters: spot mode decides which sub indicators are visible, dataProvider must
     * exist before drawView is configured, and initialized is set last so isReady stays false
     * while applyChartConfigs runs.
     */
    override fun initView() {
        updateSpotMode()
        // Assigns the lateinit provider that the drawing layer reads.
        dataProvider = DrawDataProviderFactory.create()
        applyChartConfigs()
        initialized = true
    }


    /**
     * Forwards the redraw values to the current-price overlay first, then tells the business layer
     * so its lines follow the new chart position.
     */
    private fun onLastPointDrawChanged(
        pY: Float?, bPrice: Float?, yVal: Long?, xVal: Long?, xIndex: String?,
        yIndex: String?, lastPriceTop: Float?, lastPrice: String?, iPosition: Float?,
        candleX: Float?, endText: String?, buyThreshold: Float, buyValue: Double?,
        sellValue: Double?
    ) {
        currentPriceView.update(
            pY, bPrice, yVal, xVal, xIndex, yIndex, lastPriceTop,
            lastPrice, iPosition, candleX, endText, buyThreshold, buyValue, sellValue
        )
        bizInfoView.onKLineViewChanged()
    }

    /**
     * Does nothing when the visible set already matches the chart. Otherwise it applies the new
     * types, their configs and a redraw, so repeated calls are cheap.
     */
    protected fun updateSubPlotTypes() {
        val subPlotTypes = getVisibleSubIndicators().map { IndicatorConfigMapper.toSubType(it) }.toSet()
        if (chartView.subPlotIndexTypes != subPlotTypes) {
            chartView.setSubPlotTypes(subPlotTypes)
            setSubKlineIndicatorOption(subPlotTypes.toList())
            chartView.invalidateConfigChange(true)
        }
    }

    /**
     * Each position saves one line toggle for the current host type and refreshes that line. 0
     * handles Ask with the last buy price, 1 handles Bid with the last sell price, then 2 the
     * position line, 3 TP and 4 SL. One analytics event with the mode is logged after every call.
     */
    fun onLineSettingChanged(position: Int, isEnabled: Boolean, mode: String) {
        val params = Bundle()
        var line = ""
        var toggle = ""
        when (position) {
            0 -> {
                line = "Ask"
                toggle = if (isEnabled) "On" else "Off"
                commonViewModel.setEnableLastBuyPrice(isEnabled)
                refreshLastPriceLines()
            }

            1 -> {
                line = "Bid"
                toggle = if (isEnabled) "On" else "Off"
                commonViewModel.setEnableLastSellPrice(isEnabled)
                refreshLastPriceLines()
            }

            2 -> {
                line = "Open"
                toggle = if (isEnabled) "On" else "Off"
                commonViewModel.setEnablePositionLine(isEnabled)
                refreshPositionLine()
            }

            3 -> {
                line = "TP"
                toggle = if (isEnabled) "On" else "Off"
                commonViewModel.setEnableTpLine(isEnabled)
                refreshTpLine()
            }

            4 -> {
                line = "SL"
                toggle = if (isEnabled) "On" else "Off"
                commonViewModel.setEnableSlLine(isEnabled)
                refreshSlLine()
            }

            // Countdown and inverted view leave line and toggle at their initial values, so the
            // logged event carries no line name for them.
            5 -> {
                commonViewModel.setEnableCountdown(isEnabled)
                setCountdownEnabled(isEnabled)
            }

            // Inverted view also emits the chart refresh task through FlowCache after updating the
            // live config.
            6 -> {
                commonViewModel.setEnableInvertedView(isEnabled)
                setInvertedViewEnabled(isEnabled)

                // 触发图表刷新
                FlowCache.tryEmit(ChartRefreshTask)
            }
        }
        // Every position ends in one redraw, including positions 5 and 6, which have already
        // invalidated inside their setters.
        chartView.invalidateConfigChange(true)
        // The account type is read when the event is logged.
        params.putString("Account_type", AccountInfoHelper.accountType())
        params.putString("Mode", mode)
        params.putString("Line", line)
        params.putString("Toggle", toggle)
        AnalyticsTracker.logEvent("trade_kline_settings_line_button_click", params)
    }


    /**
     * 更新买入价/卖出价线的显示开关
     */
    protected fun refreshLastPriceLines() {
        // Requires isReady, unlike the other line refreshers, so a toggle made before
        // initialization only updates the preference.
        if (!isReady()) return
        chartView.configs.mainLayerConfigs.apply {
            enableLastBuyPrice = commonViewModel.getEnableLastBuyPrice(
                klineViewModel.currentProductHostType
            )
            enableLastSellPrice = commonViewModel.getEnableLastSellPrice(
                klineViewModel.currentProductHostType
            )
        }
    }

    /**
     * The position, SL and TP refreshers only update the business config and leave the redraw to
     * their callers.
     */
    protected fun refreshPositionLine() {
        if (!isViewReady()) return
        chartView.configs.bizConfig.enablePositionLine =
            commonViewModel.getEnablePositionLine(klineViewModel.currentProductHostType)
    }

    protected fun refreshSlLine() {
        if (!isViewReady()) return
        chartView.configs.bizConfig.setEnablePositionSlLine(
            commonViewModel.getEnableSlLine(klineViewModel.currentProductHostType)
        )
    }

    protected fun refreshTpLine() {
        if (!isViewReady()) return
        chartView.configs.bizConfig.setEnablePositionTpLine(
            commonViewModel.getEnableTpLine(klineViewModel.currentProductHostType)
        )
    }


    /**
     * Splits the shared order into an optional position and its TP/SL orders. A missing position
     * becomes an empty list, and the visibility flag goes to both setters.
     */
    override fun setVisible(isVisible: Boolean) {
        if (!isViewReady()) return
        val parsed = KlineDataConverter.splitOrderData(chartDataViewModel.shareOrderData)
        bizInfoView.setPositionList(parsed.first?.let { listOf(it) } ?: emptyList(), isVisible)
        bizInfoView.setTPSLOrders(parsed.second, isVisible)
    }

    /**
     * Reapplies the stored parameters to the active main layers and to the sub plots the chart
     * currently shows, then redraws.
     */
    override fun refreshIndicatorOptions() {
        applyMainIndicatorConfigs()
        setSubKlineIndicatorOption(chartView.subPlotIndexTypes.toList())
        chartView.invalidateConfigChange(true)
    }

    /**
     * K线重置
     */
    override fun onResetChartData() {
        // Clears the chart by setting an empty list, with one more flag than the other setData
        // calls. Later data then takes the replace path in setKLineData because the chart is
        // empty.
        if (!isReady()) return
        val currentInterval = chartDataViewModel.selectedKlineInterval
        val interval = getIntervalMillis(currentInterval)
        chartView.setData(interval, emptyList(), TimeZone.getDefault(), null, null, true, true)
    }

    /**
     * 加载取的的缓存数据，以及初始化占据子指标位置
     */
    fun loadIndicator(isUpdateData: Boolean = true) {
        // Sets the main and sub plot types unconditionally, unlike the toggles, which compare
        // first. Options are applied in init mode so this also works from applyChartConfigs before
        // initialized is set.
        if (!isViewReady()) return
        // 设置初始指标
        val mainTypes = commonViewModel.mainIndicatorList.map { IndicatorConfigMapper.toMainType(it) }.toSet()
        // The main set comes from the stored list, while the sub set is first filtered by spot
        // mode through getVisibleSubIndicators.
        chartView.setMainPlotTypes(mainTypes)
        val subPlotTypes = getVisibleSubIndicators().map { IndicatorConfigMapper.toSubType(it) }.toSet()
        chartView.setSubPlotTypes(subPlotTypes)

        applyMainIndicatorConfigs()
        // true lets setSubKlineIndicatorOption skip its isReady check during initialization.
        setSubKlineIndicatorOption(subPlotTypes.toList(), true)
        if (isUpdateData) {
            // 刷新图表以更新指标显示
             refreshIndicators()
        }
    }

    /**
     * 根据产品类型更新现货模式（仅 PERP 产品由父页面决定）
     */
    fun updateSpotMode() {
        // Products whose host type is not PERP always use spot mode.
        if (klineViewModel.currentProductHostType != "PERP") {
            isSpotMode = true
            return
        }
        // For PERP the parent's trade mode decides, where 0 means spot. With no parent callback
        // the mode defaults to 0, so spot mode is used.
        isSpotMode = (parentCallback?.getTradeMode() ?: 0) == 0
    }

    /**
     * Portrait uses a fixed value. Landscape divides the available height by the main layer's
     * height ratio, adding one more share to the ratio when any sub indicator is listed, and
     * converts the result from pixels to dp.
     */
    protected fun updateLineRatioHeight() {
        val isPortrait = commonViewModel.isScreenPortrait()
        if (isPortrait) {
            // 竖屏固定高度
            chartView.configs.setLineRatioHeight(65)
        } else {
            // Before the view is laid out its height is 0, so the available height is estimated by
            // subtracting 86 dp from the screen height in multi-window mode, or from the shorter
            // screen side otherwise.
            var fullScreenHeight = view?.height?.takeIf { it > 0 } ?: run {
                val isMultiWindow = activity?.isInMultiWindowMode == true
                if (isMultiWindow) {
                    ScreenUtils.screenHeight() - DensityUtils.dpToPx(86)
                } else {
                    minOf(
                        ScreenUtils.screenWidth(),
                        ScreenUtils.screenHeight()
                    ) - DensityUtils.dpToPx(86)
                }
            }
            val density = resources.displayMetrics.density
            // Example: a height of 1000 px with a ratio of 2 and a density of 2.5 gives 1000 / 2 /
            // 2.5 = 200, and with sub indicators 1000 / 3 / 2.5 = 133 after truncation.
            val normalHeight = (fullScreenHeight.toFloat() / chartView.configs.getMainLayerConfigs().heightRatio / density).toInt()
            val subIndicatorHeight = (fullScreenHeight.toFloat() / (chartView.configs.getMainLayerConfigs().heightRatio + 1) / density).toInt()
            // 横屏根据副图指标列表动态调整高度
            val targetHeight = if (commonViewModel.subIndicatorList.isNotEmpty()) {
                subIndicatorHeight
            } else {
                normalHeight
            }
            // The stored sub-indicator list is checked here, not the visible one, so hidden VOL or
            // OBV entries still pick the reduced height.
            chartView.configs.setLineRatioHeight(targetHeight)
        }
    }

    /**
     * Fragment 是否处于可用状态
     */
    private fun isViewReady(): Boolean = isAdded && !isDetached && !isRemoving

    /**
     * Picks the axis date pattern from the interval in seconds. Below 86400 the pattern includes
     * the time, 86400 and 604800 use day and month, and 2592000 uses month and year. Any other
     * value, such as 172800, leaves the previous formatter in place.
     */
    protected fun updateDateFormatter() {
        val currentInterval = chartDataViewModel.getSecondFromInterval()

        // 根据不同的时间间隔设置不同的日期格式化方式
        when {
            // 小于1天
            currentInterval < 86400L ->
                chartView.configs.mainLayerConfigs.dateFormatter =
                    createDateFormatter("dd/MM HH:mm")

            // 日线（1d = 86400s）或周线（1w = 604800s）
            currentInterval == 86400L || currentInterval == 604800L ->
                chartView.configs.mainLayerConfigs.dateFormatter =
                    createDateFormatter("dd/MM")

            // 月线（1M = 2592000s）
            currentInterval == 2592000L ->
                chartView.configs.mainLayerConfigs.dateFormatter =
                    createDateFormatter("MM/yyyy")
        }
    }

    /**
     * 设置是否为现货模式
     * @param isSpotMode true 为现货模式，false 为正常模式
     */
    fun setSpotMode(isSpotMode: Boolean) {
        // Spot mode changes are ignored while the fragment is detached. Otherwise the visible sub
        // plots and the height are rebuilt, and subclasses are notified.
        if (!isViewReady()) return
        this.isSpotMode = isSpotMode

        refreshSubPlotsAndLayout()
        onLayoutModeChanged()
    }

    /**
     * Reports false once the fragment is detached, without touching the business layer.
     */
    fun isDragging2(): Boolean {
        if (isViewReady()) {
            return bizInfoView.isDragging
        }
        return false
    }

    /**
     * 刷新最后一根 K 线（用于 K 线图表页面）
     * 使用推送数据更新图表
     */
    open fun updateLastKline(lineData: KlinePushChartData?) {
        // Overwrites the newest bar in place with the pushed values and resends the same list. The
        // bar's time is not checked against the push, so this always updates whichever bar is
        // currently last.
        if (lineData == null) return
        if (!isReady()) return
        if (isChartEmpty()) return
        val chartData = chartView.getChartDataList()
        val lastBean = chartData.lastOrNull() ?: return
        // 更新数据
        lastBean.let {
            // Changing the chart's own bean means the values are already in the list before
            // setData runs.
            it.high = lineData.highPrice
            it.open = lineData.openPrice
            it.low = lineData.lowPrice
            it.close = lineData.closePrice
            it.vol = lineData.volume
            it.amount = lineData.amount ?: (it.vol * it.close)
            it.prevClose = lineData.parentPrice
        }
        // 更新图表
        val interval = getIntervalMillis(chartDataViewModel.selectedKlineInterval)
        // The updated bean is passed as the last bar so the chart can refresh its latest-price
        // state.
        chartView.setData(interval, chartData, TimeZone.getDefault(), null, lastBean, false)
        // 更新当前价格显示
        val bid = lineData.bid
        // The ask becomes the buy price and the bid becomes the sell price in the extra line data.
        updateLastPrices(lineData.ask, bid)
    }

    /**
     * Reads the chart list directly with no readiness check, so it also creates chartView if
     * needed.
     */
    fun isChartEmpty(): Boolean {
        return chartView.getChartDataList().isEmpty()
    }

    companion object {
        /**
         * Indicators hidden outside spot mode, used both for main items and for sub indicators.
         */
        private val HIDDEN_INDICATOR_TYPES = setOf(
            IndicatorType.VOL,
            IndicatorType.OBV
        )

        /**
         * Formats with HALF_UP at the given scale and appends a percent sign.
         */
        fun formatPercent(value: Double, scale: Int): String {
            val formatted = ConfigUtils.format(
                value,
                scale,
                RoundingMode.HALF_UP
            ) + "%"
            // Only values above zero get a plus, so a formatted "1.23%" becomes "+1.23%" while
            // zero and negatives keep their formatted text.
            return if (value > 0) "+$formatted" else formatted
        }

        /**
         * Bar times are in milliseconds and DateUtils receives seconds, so 90000 is passed as 90.
         */
        fun formatTimeLabel(time: Long): String {
            return DateUtils.formatTime(time / 1000, "dd/MM HH:mm")
        }

        /**
         * Same conversion and pattern as formatTimeLabel, used as the fallback for highlighted
         * times.
         */
        fun formatHighlightTime(time: Long): String {
            return DateUtils.formatTime(time / 1000, "dd/MM HH:mm")
        }
    }
}
