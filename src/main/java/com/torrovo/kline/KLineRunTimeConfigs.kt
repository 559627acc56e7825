/*
 * Holds the mutable state a chart reads and writes at run time. The callbacks and listener lists
 * come first, followed by the current period, time zone, symbol, compare slots, indicator
 * selections, drawn index range, candle data, orders and jump targets. Fields are plain properties
 * with no locking, and only the two indicator sets are copy-on-write sets. The listener lists are
 * nullable and start as null, so code that adds to them must create the list first.
 */
package com.torrovo.kline

import com.torrovo.kline.chart.main.compare.CompareDataInfoBean
import com.torrovo.kline.chart.main.order.CtaOrderEntity
import com.torrovo.kline.chart.main.order.HistoryOrderEntity
import com.torrovo.kline.chart.main.order.LineExtraInfoEntity
import com.torrovo.kline.enums.CandleNavigationState
import com.torrovo.kline.enums.MainIndicatorType
import com.torrovo.kline.enums.SubIndicatorType
import com.torrovo.kline.interaction.callback.ChartLayerClickListener
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArraySet
import unnamed.JumpToCandleChangeListener
import unnamed.LastPointDrawChangeListener
import unnamed.SetFactory
import unnamed.SymbolActionListener
import unnamed.IndexRange
import kotlin.Function3

/**
 * 运行时动态变量配置
 */
class KLineRunTimeConfigs {

    companion object {
        /**
         * Equals 30 × 24 × 60 × 60 × 1000, so a month here is a fixed 30 days in milliseconds.
         */
        const val STEP_MILLIS_ONE_MONTH = 2592000000L

        /**
         * A single static flag shared by every instance, exposed to Java as a plain field without
         * accessors.
         */
        @JvmField
        var enabled: Boolean = false
    }

    /**
     * 全屏时点击事件
     */
    var fullScreenClickListener: (() -> Unit)? = null

    /**
     * 双击事件
     */
    var doubleClickListener: (() -> Unit)? = null

    /**
     * 高亮状态下完成 TP&SL设置 点击监听
     */
    var highlightingQuickOrderClickListener: ((String) -> Unit)? = null

    var loadingListenerInner: ((Boolean) -> Unit)? = null

    /**
     * 主图+副图高度变化监听
     */
    var drawRectChangeListeners: MutableList<() -> Unit>? = null

    /**
     * 主图+副图X轴缩放变化监听
     */
    var scaleXChangeListener: Function3? = null

    /**
     * 主图Y轴缩放比例变化监听
     */
    var mainScaleYChangeListener: ((Float) -> Unit)? = null

    /**
     * 主图垂直轴缩放结束
     */
    var mainLayerVerticalAxisScaleFinishListener: (() -> Unit)? = null

    /**
     * 图表点击回调
     */
    var chartLayerClickListener: ChartLayerClickListener? = null

    /**
     * 图表范围内最后一根 K 线是否可见的回调
     */
    var lastCandleVisibilityChangeListener: ((Boolean, Float) -> Unit)? = null

    /**
     * 高亮选中监听；另见[highlightingSelectedOrLastListeners]
     */
    var highlightingSelectedListener: Function3? = null

    /**
     * 主图范围变化 监听
     */
    var timestampRangeChangeListeners: MutableList<Function3>? = null

    /**
     * 最后一个点绘制状态变化监听
     */
    var lastPointDrawChangeListener: LastPointDrawChangeListener? = null

    /**
     * 跳转到某根蜡烛的状态变化监听
     */
    var jumpToCandleChangeListener:JumpToCandleChangeListener? = null

    /**
     * 主图高亮变化监听
     */
    var mainHighlightingChangeListener: SymbolActionListener? = null

    /**
     * 最新价格变化监听
     */
    var lastPriceChangeListener: ((Double) -> Unit)? = null

    /**
     * K线配置变化监听
     */
    var configChangeListeners: MutableList<(TradingChartConfigs) -> Unit>? = null

    /**
     * 数据为空或非空监听
     */
    var dataEmptyChangeListeners: MutableList<(Boolean) -> Unit>? = null

    /**
     * 选中或最后一根蜡烛监听；另见[highlightingSelectedListener]
     */
    var highlightingSelectedOrLastListeners: MutableList<(pointX: Float?, data: LineDataBean?) -> Unit>? = null

    /**
     * 对比数据变化监听
     */
    var compareDataChangeListener: (() -> Unit)? = null

    /**
     * 禁用点击高亮
     */
    var disableHighlighting: Boolean = false

    //================================================以上事件和回调；以下数据===================

    /**
     * 周期配置
     */
    var period: Long = 0

    /**
     * 时区配置
     */
    var timeZone: TimeZone? = null

    /**
     * 当前币种
     */
    var symbol: String = ""

    /**
     * All three compare slots can be read from anywhere, but because their setters are internal
     * they can only be set from inside this module.
     */
    var firstCompareInfo: CompareDataInfoBean? = null
        internal set
    var secondCompareInfo: CompareDataInfoBean? = null
        internal set
    var thirdCompareInfo: CompareDataInfoBean? = null
        internal set

    /**
     * 副图指标
     */
    val subPlotIndexTypes: CopyOnWriteArraySet<SubIndicatorType>
    
    /**
     * 主图指标
     */
    val mainPlotIndexTypes: CopyOnWriteArraySet<MainIndicatorType> 

    /**
     * Both indicator sets are vals with no initializer, so this constructor gives them their only
     * assignment; later changes must edit their contents rather than replace the sets.
     */
    constructor() {
        // A copy-on-write set iterates over a snapshot, so drawing code can loop over the
        // indicators while another thread adds or removes one, at the cost of copying the backing
        // array on each change. The sub set is seeded with VOL and the main set with MA.
        subPlotIndexTypes = CopyOnWriteArraySet(SetFactory.of(SubIndicatorType.VOL))
        mainPlotIndexTypes = CopyOnWriteArraySet(SetFactory.of(MainIndicatorType.MA))
    }

    /**
     * 是否为无界模式
     */
    var freeSizeMode = false

    /**
     * 是否正在加载数据
     */
    var loading: Boolean = false

    /**
     * 下一根K线的期望时间戳；-1 表示未设置
     */
    var nextExpectTimestamp: Long = -1

    /**
     * 主图右坐标轴宽度
     */
    var rightAxisWidth: Float = 0f

    /**
     * 图表背景颜色
     */
    var backgroundColor: Int = 0

    /**
     * 带透明度的图表背景颜色
     */
    var backgroundColorWithAlpha: Int = 0

    /**
     * 绘制数据的索引范围；初始为 -1 表示无效
     */
    var drawDataRange: IndexRange = IndexRange.POOL.acquire().apply {
        // The apply block runs before the assignment, so the object taken from IndexRange.POOL
        // already holds -1 at both ends when the property first exposes it.
        start = -1
        end = -1
    }

    /**
     * Starts as an empty list rather than null, so readers can iterate over it or check its size
     * without a null check.
     */
    var dataList: List<LineDataBean> = emptyList()

    /**
     * 最新一根蜡烛数据
     */
    var latestData: LineDataBean? = null

    /**
     * 最新蜡烛收盘价的处理值与目标值
     */
    var processLatestDataClose: Double? = null
    /**
     * Both closes stay null until something stores a value, so code that reads them must handle
     * null.
     */
    var targetLatestDataClose: Double? = null

    /**
     * 历史订单数据
     */
    var historicalOrderList: List<HistoryOrderEntity> = emptyList()

    /**
     * CTA订单
     */
    var ctaOrderList: List<CtaOrderEntity> = emptyList()

    /**
     * K线额外信息
     */
    var extraInfoBean: LineExtraInfoEntity = LineExtraInfoEntity()


    /**
     * The jump index and type default to null, whereas jumpToIndexShowingTime uses -1 for its
     * unset state.
     */
    var jumpToIndex: Int? = null
    var jumpToType: CandleNavigationState? = null

    /**
     * 跳转目标的显示时间；-1 表示未设置
     */
    var jumpToIndexShowingTime: Long = -1

    /**
     * 加载更多监听
     */
    var loadMoreListener: ((didDataChange: Boolean) -> Unit)? = null
}
