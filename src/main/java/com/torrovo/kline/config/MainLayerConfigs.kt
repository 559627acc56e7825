/*
 * Collects the main chart's settings: formatters for prices, dates and axis labels, display and
 * candle styles, toggles for price lines, countdown and highlighting, and the group of overlay
 * indicator configurations. Only heightRatio and contentPaddingRatio have custom setters. Each
 * assignment to them sets the shared KLineRunTimeConfigs.enabled flag to true, even when the value
 * is unchanged. Changes to the other fields leave that flag untouched.
 */
package com.torrovo.kline.config

import com.torrovo.kline.KLineRunTimeConfigs
import com.torrovo.kline.R
import com.torrovo.kline.enums.CandleAppearanceStyle
import com.torrovo.kline.enums.ChartDisplayType
import com.torrovo.kline.enums.YAxisScaleType

import kotlin.Function3

/**
 * desc: 主图指标配置类
 */
class MainLayerConfigs() : ViewLayerConfigs<MainIndexConfig> {
    /**
     * logo 的资源id
     */
    var logoRes: Int? = null

    /**
     * 标价靠单Icon
     */
    var highlightingQuickOrderRes: Int? = null

    /**
     * 指标格式化器
     */
    override var indexFormatter: ((Double, Int) -> String)? = null

    /**
     * 价格格式化器
     */
    var priceFormatter: ((Double, Int) -> String)? = null

    /**
     * 数值转字符串的取舍方式 RoundingMode 格式化器
     */
    var priceRoundingModeFormatter: Function3<*,*,*, *>? = null
    /**
     * 是否颠倒K线方向
     */
    var invertedView:Boolean = false
    /**
     * 是否开启垂直轴缩放
     */
    var enableVerticalAxisScaling = false
    /**
     * 自动清理跳转到指定蜡烛图的游标，默认是清理
     */
    var autoCleanJumpToCandleTips = true
    var showLogo: Boolean = true
    var showFullScreenIcon: Boolean = true
    var showHistoricalOrder: Boolean = true

    /**
     * Any write, including an equal value, sets the shared runtime flag to true; this class never
     * sets it back to false.
     */
    override var heightRatio: Float = 4.5f
        set(value) {
            field = value
            KLineRunTimeConfigs.enabled = true
        }


    override var indexLineWidth: Float = 2f

    /**
     * Three colors, in the order time line, shadow top, shadow bottom, as the default constants
     * indicate.
     */
    override var indexColors: List<Int> = listOf(
        DEFAULT_TIME_LINE_COLOR,
        DEFAULT_TIME_LINE_SHADOW_TOP_COLOR,
        DEFAULT_TIME_LINE_SHADOW_BOTTOM_COLOR
    )

    /**
     * 时间轴格式化函数
     */
    var dateFormatter: ((Long) -> String) = DEFAULT_DATE_FORMATTER

    /**
     * 时间轴高亮线格式化函数
     */
    var highlightingLineDateFormatter: ((Long) -> String) = DEFAULT_DATE_FORMATTER

    /**
     * Y轴格式化函数 (百分比)
     */
    var coordinateFormatter: ((Double, Int) -> String) = DEFAULT_PERCENT_FORMATTER

    /**
     * 线的展示形式
     */
    var showType = ChartDisplayType.CANDLE

    /**
     * 蜡烛 展示样式
     */
    var candleType = CandleAppearanceStyle.ALL_SOLID
    /**
     * Y 轴显示类型
     */
    var mainShowType = YAxisScaleType.LINEAR


    /**
     * Each MainLayerConfigs builds its own overlay config instances, so editing one chart's MA or
     * BOLL settings does not alter another instance's defaults.
     */
    override var indexConfig: MainIndexConfig =
        MainIndexConfig(
            SarLayerConfigs(),
            BollLayerConfigs(),
            MaLayerConfigs(),
            EmaLayerConfigs(),
            AvlLayerConfigs(),
            BbiLayerConfigs(),
            MikeLayerConfigs()
        )
    /**
     * x轴显示个数
     */
    var showAxisXNum = 4

    /**
     * y轴显示个数
     */
    var showAxisYNum = 5

    /**
     * 是否显示最大值
     */
    var showMaxPrice:Boolean = true

    /**
     * 是否显示最小值
     */
    var showMinPrice:Boolean = true

    /**
     * 高亮时是否开启快捷下单
     */
    var enableHighlightingQuickOrder = true

    /**
     * 高亮时是否显示百分比
     */
    var enableHighlightingPercent = true

    /**
     * 是否开启倒计时
     */
    var enableCountdown = true

    /**
     * 是否开启现价
     */
    var enableMarketPrice = true

    /**
     * 是否开启成交价指示线
     */
    var enableCurrentPrice = true


    /**
     * 是否常显买入线
     */
    var enableLastBuyPrice = true

    /**
     * 是否常显卖出线
     */
    var enableLastSellPrice = true


    /**
     * 是否使用 强调线
     */
    var useHighlighting: Boolean = true

    /**
     * Drawable resource for the full-screen icon, used when showFullScreenIcon is true.
     */
    var fullScreenRes = R.drawable.vt_kline_ic_full_screen

    /**
     * Logo alpha; 0xff is the top of the 8-bit range, meaning fully opaque.
     */
    var logoAlpha = 0xff

    var fullScreenSize = 60f

    /**
     * Text and background colors for the date label shown on the highlighting line.
     */
    var highlightingDateTextColor = DEFAULT_HIGH_LIGHTING_TEXT_COLOR
    var highlightingDateBackgroundColor = DEFAULT_HIGH_LIGHTING_COLOR

    var zeroLineColor = DEFAULT_BACKGROUND_LINE_COLOR

    /**
     * Follows the same setter rule as heightRatio: every assignment marks the runtime
     * configuration as enabled.
     */
    var contentPaddingRatio:Float = 0.06f
        set(value) {
            field = value
            KLineRunTimeConfigs.enabled = true
        }
}
