/*
 * Holds the mutable settings for the trading chart: decimal places and formatter functions,
 * colours, feature switches, per-indicator layer settings and candle sizing. Callers read and set
 * the properties directly. Assigning textSize or barSpaceRatio goes through a custom setter that
 * also raises the shared KLineRunTimeConfigs.enabled flag. copy() fills this existing instance
 * from another one in place instead of building a new object. Because copy() uses plain
 * assignment, both instances then hold the same object references for the formatters, typeface,
 * dash effect, layer settings and bizConfig.
 */
package com.torrovo.kline

import android.graphics.DashPathEffect
import android.graphics.Typeface

import com.torrovo.kline.config.BizConfig
import com.torrovo.kline.config.CciLayerConfigs
import com.torrovo.kline.config.DEFAULT_BACKGROUND_LINE_COLOR
import com.torrovo.kline.config.DEFAULT_DASH_PATH_EFFECT
import com.torrovo.kline.config.DEFAULT_DOWN_COLOR
import com.torrovo.kline.config.DEFAULT_HIGH_LIGHTING_COLOR
import com.torrovo.kline.config.DEFAULT_HIGH_LIGHTING_TEXT_COLOR
import com.torrovo.kline.config.DEFAULT_PERCENT_FORMATTER
import com.torrovo.kline.config.DEFAULT_TEXT_COLOR
import com.torrovo.kline.config.DEFAULT_TEXT_COLOR_SECONDARY
import com.torrovo.kline.config.DEFAULT_UP_COLOR
import com.torrovo.kline.config.DEFAULT_UP_COLOR_WITH_ALPHA
import com.torrovo.kline.config.DEFAULT_VALUE_FORMATTER
import com.torrovo.kline.config.DmaLayerConfigs
import com.torrovo.kline.config.DmiLayerConfigs
import com.torrovo.kline.config.EmvLayerConfigs
import com.torrovo.kline.config.KdLayerConfigs
import com.torrovo.kline.config.KdjLayerConfigs
import com.torrovo.kline.config.MacdLayerConfigs
import com.torrovo.kline.config.MainLayerConfigs
import com.torrovo.kline.config.MfiLayerConfigs
import com.torrovo.kline.config.MtmLayerConfigs
import com.torrovo.kline.config.ObvLayerConfigs
import com.torrovo.kline.config.RocLayerConfigs
import com.torrovo.kline.config.RsiLayerConfigs
import com.torrovo.kline.config.StochRsiLayerConfigs
import com.torrovo.kline.config.VolLayerConfigs
import com.torrovo.kline.config.WrLayerConfigs

class TradingChartConfigs {

    /** 价格小数位 */
    var priceAccuracy: Int = 2

    /** 指标小数位 */
    var indexAccuracy: Int = 4

    /** 数量小数位 */
    var countAccuracy: Int = 4

    /** 全局价格格式化函数 */
    var globalPriceFormatter: (Double, Int) -> String = DEFAULT_VALUE_FORMATTER

    /** 全局数量格式化函数 */
    var globalCountFormatter: (Double, Int) -> String = DEFAULT_VALUE_FORMATTER

    /** 全局指标格式化函数 */
    var globalIndexFormatter: (Double, Int) -> String = DEFAULT_VALUE_FORMATTER

    /** 全局百分比格式化函数 */
    var globalPercentFormatter: (Double, Int) -> String = DEFAULT_PERCENT_FORMATTER

    /** 文字大小 */
    var textSize: Float = 30.0f
        set(value) {
            // The setter runs on every assignment, even when the value is unchanged, so the flag
            // is raised each time textSize is written.
            field = value
            // 标记运行时配置需要刷新
            KLineRunTimeConfigs.enabled = true
        }

    /** 上涨颜色 */
    var riseColor: Int = DEFAULT_UP_COLOR

    /** 下跌颜色 */
    var downColor: Int = DEFAULT_DOWN_COLOR

    /** 背景色 */
    var backgroundColor: Int? = null

    /** 文字颜色 */
    var textColor: Int = DEFAULT_TEXT_COLOR

    /**
     * This is initialised once from textColor's value when the instance is built. Int is a value
     * type, so a later assignment to textColor does not change this property.
     */
    var textColorMaxAndMin: Int = textColor

    /** 文字副颜色 */
    var textSecondaryColor: Int = DEFAULT_TEXT_COLOR_SECONDARY

    var highlightingLineColor: Int = DEFAULT_HIGH_LIGHTING_COLOR

    var highlightingTextColor: Int = DEFAULT_HIGH_LIGHTING_TEXT_COLOR

    /**
     * This holds one DashPathEffect object, and copy() makes both instances point at that same
     * object.
     */
    var highlightingPathEffect: DashPathEffect = DEFAULT_DASH_PATH_EFFECT

    var backgroundLineColor: Int = DEFAULT_BACKGROUND_LINE_COLOR

    var dividerColor: Int = DEFAULT_BACKGROUND_LINE_COLOR

    /** 是否绘制空视图 */
    var drawEmptyView: Boolean = true

    /** 是否允许震动 */
    var enableVibrate: Boolean = false

    /** 是否允许呼吸点 */
    var enableBreathePoint: Boolean = true

    /** 是否允许线点击 */
    var enableLineClick: Boolean = false

    /** 是否允许高亮十字线 */
    var enableHighlighting: Boolean = true

    /** 呼吸点半径 */
    var breatheDotRadius: Float = 6f

    /** 呼吸点颜色 */
    var breatheDotColor: Int = DEFAULT_UP_COLOR

    /** 呼吸渐变色开始颜色 */
    var breatheGradientStartColor: Int = DEFAULT_UP_COLOR

    /** 呼吸渐变色结束颜色 */
    var breatheGradientEndColor: Int = DEFAULT_UP_COLOR_WITH_ALPHA

    /** 是否反转涨跌颜色 */
    var reverseCandleColor: Boolean = false

    var enableAminY: Boolean = true

    var textTypeface: Typeface? = null

    var subPlotIndexAlpha: Int = 100

    var lineRatioHeight: Int = 65

    /**
     * 控制是否"截获"垂直方向上的滑动事件
     */
    var interceptVerticalScroll: Boolean = false

    /**
     * Each layer setting is held by reference. After copy(), both configs share these objects, so
     * editing a layer setting through one instance also changes it for the other.
     */
    var mainLayerConfigs: MainLayerConfigs = MainLayerConfigs()
    var wrLayerConfigs: WrLayerConfigs = WrLayerConfigs()
    var volLayerConfigs: VolLayerConfigs = VolLayerConfigs()
    var kdjLayerConfigs: KdjLayerConfigs = KdjLayerConfigs()
    var kdLayerConfigs: KdLayerConfigs = KdLayerConfigs()
    var rsiLayerConfigs: RsiLayerConfigs = RsiLayerConfigs()
    var cciLayerConfigs: CciLayerConfigs = CciLayerConfigs()
    var rocLayerConfigs: RocLayerConfigs = RocLayerConfigs()
    var obvLayerConfigs: ObvLayerConfigs = ObvLayerConfigs()
    var macdLayerConfigs: MacdLayerConfigs = MacdLayerConfigs()
    var stochRsiLayerConfigs: StochRsiLayerConfigs = StochRsiLayerConfigs()
    var mfiLayerConfigs: MfiLayerConfigs = MfiLayerConfigs()
    var dmiLayerConfigs: DmiLayerConfigs = DmiLayerConfigs()
    var dmaLayerConfigs: DmaLayerConfigs = DmaLayerConfigs()
    var mtmLayerConfigs: MtmLayerConfigs = MtmLayerConfigs()
    var emvLayerConfigs: EmvLayerConfigs = EmvLayerConfigs()

    /**
     * K线宽高间隔比率
     */
    var barSpaceRatio: Float = 0.2f
        set(value) {
            // As with textSize, any write raises KLineRunTimeConfigs.enabled, including writes
            // made by copy().
            field = value
            // 标记运行时配置需要刷新
            KLineRunTimeConfigs.enabled = true
        }

    /**
     * The default of -1 keeps fixed spacing off. isUseFixedSpace switches on only when this value
     * is above zero.
     */
    var forceSpaceWidth: Float = -1f

    /**
     * K线实体宽度
     */
    var itemWidth: Float = 20.0f

    /**
     * 副图固定高度
     */
    var fixSubPlotHeight: Float = -1f

    /**
     * K线最大实体宽度
     */
    var maxItemWidth: Float = 2000.0f

    /**
     * copy() passes this object over by reference, so both instances end up sharing one BizConfig.
     */
    var bizConfig: BizConfig = BizConfig()

    /**
     * Example: forceSpaceWidth -1f or 0f gives false, and 8f gives true.
     */
    val isUseFixedSpace: Boolean get() = forceSpaceWidth > 0f

    /**
     * Overwrites this instance's properties with the values from configs, one assignment each. No
     * new objects are made, so the lambdas and the objects assigned here are shared with configs
     * afterwards.
     */
    fun copy(configs: TradingChartConfigs) {

        // Both this line and the textSize assignment below go through custom setters. Every copy()
        // call therefore raises KLineRunTimeConfigs.enabled, whether or not any value actually
        // differs.
        this.barSpaceRatio = configs.barSpaceRatio
        this.itemWidth = configs.itemWidth
        this.maxItemWidth = configs.maxItemWidth
        this.priceAccuracy = configs.priceAccuracy
        this.indexAccuracy = configs.indexAccuracy
        this.countAccuracy = configs.countAccuracy
        // The formatter functions are copied as references to the same lambdas. Any state a lambda
        // captures is shared by both instances.
        this.globalPriceFormatter = configs.globalPriceFormatter
        this.globalCountFormatter = configs.globalCountFormatter
        this.globalIndexFormatter = configs.globalIndexFormatter
        this.textSize = configs.textSize
        this.riseColor = configs.riseColor
        this.downColor = configs.downColor
        this.backgroundColor = configs.backgroundColor
        // Only textColor is assigned here. textColorMaxAndMin is not re-derived from it, so this
        // instance keeps whatever value it already had for that property.
        this.textColor = configs.textColor
        this.textSecondaryColor = configs.textSecondaryColor
        this.highlightingLineColor = configs.highlightingLineColor
        this.highlightingTextColor = configs.highlightingTextColor
        this.highlightingPathEffect = configs.highlightingPathEffect
        this.backgroundLineColor = configs.backgroundLineColor
        this.drawEmptyView = configs.drawEmptyView
        this.enableVibrate = configs.enableVibrate
        this.enableBreathePoint = configs.enableBreathePoint
        this.enableLineClick = configs.enableLineClick
        this.enableHighlighting = configs.enableHighlighting
        this.breatheDotRadius = configs.breatheDotRadius
        this.breatheDotColor = configs.breatheDotColor
        this.breatheGradientStartColor = configs.breatheGradientStartColor
        this.breatheGradientEndColor = configs.breatheGradientEndColor
        this.reverseCandleColor = configs.reverseCandleColor
        this.enableAminY = configs.enableAminY
        // textTypeface may be null, and a null is copied as it is.
        this.textTypeface = configs.textTypeface
        this.subPlotIndexAlpha = configs.subPlotIndexAlpha
        // From this line onward, each layer setting object is shared with configs rather than
        // duplicated.
        this.mainLayerConfigs = configs.mainLayerConfigs
        this.wrLayerConfigs = configs.wrLayerConfigs
        this.volLayerConfigs = configs.volLayerConfigs
        this.kdjLayerConfigs = configs.kdjLayerConfigs
        this.kdLayerConfigs = configs.kdLayerConfigs
        this.rsiLayerConfigs = configs.rsiLayerConfigs
        this.cciLayerConfigs = configs.cciLayerConfigs
        this.rocLayerConfigs = configs.rocLayerConfigs
        this.obvLayerConfigs = configs.obvLayerConfigs
        this.macdLayerConfigs = configs.macdLayerConfigs
        this.stochRsiLayerConfigs = configs.stochRsiLayerConfigs
        // The same BizConfig instance now backs both configs, so a change made through either one
        // is seen by both.
        this.bizConfig = configs.bizConfig
    }

}
