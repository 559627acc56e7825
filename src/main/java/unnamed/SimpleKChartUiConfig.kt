/*
 * Holds the display settings for a candlestick chart: rise and fall colours, price digits,
 * switches for the current-price line, countdown and last buy and sell prices, the appearance
 * style, indicator data, the selected interval and the main-chart indicator list. Every field is a
 * private var read through explicit getter methods. Only digits, style, indicator data, interval
 * and main indicator list have setters, so colours and the four display switches keep the values
 * passed at construction. As a data class, its equals, hashCode and copy cover all constructor
 * fields, private ones included.
 */
package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.torrovo.kline.enums.CandleAppearanceStyle

data class SimpleKChartUiConfig(
    /**
     * 上涨颜色
     */
    private var riseColor: Int,
    /**
     * 下跌颜色
     */
    private var downColor: Int,
    /**
     * 图表价格数字
     */
    private var digits: Int,
    /**
     * 现价
     */
    private var enableCurrentPrice: Boolean,
    /**
     * 倒计时
     */
    private var enableCountdown: Boolean,
    /**
     * 上期买价
     */
    private var enableLastBuyPrice: Boolean,
    /**
     * 上期卖价
     */
    private var enableLastSellPrice: Boolean,
    /**
     * K线主题风格
     */
    private var klineStyle: CandleAppearanceStyle,
    /**
     *  K线指标数据
     */
    private var klineIndicatorData: KLineOptionData?,
    /**
     *  当前路由 选中的k线类型
     */
    private var selectInterval: String,
    /**
     *  对应当前K线主图主图指标配置列表
     */
    private var mainIndicatorList: List<IndicatorData>,
) {
    fun setKlineIndicatorData(klineIndicatorData: KLineOptionData?) {
        // Passing null clears the indicator data, and getKlineIndicatorData then returns null
        // until it is set again.
        this.klineIndicatorData = klineIndicatorData
    }


    fun setKlineStyle(klineStyle: CandleAppearanceStyle) {
        this.klineStyle = klineStyle
    }

    /**
     * The setter takes a MutableList but stores it as a read-only List. The reference itself is
     * kept, so later edits to the caller's list show through getMainIndicatorList.
     */
    fun setMainIndicatorList(mainIndicatorList: MutableList<IndicatorData>) {
        this.mainIndicatorList = mainIndicatorList
    }

    fun setSelectInterval(selectInterval: String) {
        this.selectInterval = selectInterval
    }

    /**
     * Controls how many decimal places chart prices are drawn with. For example, 2 gives 1.23 and
     * 5 gives 1.23456.
     */
    fun setDigits(digits: Int) {
        this.digits = digits
    }

    /**
     * 图表价格数字
     */
    fun getDigits(): Int {
        return digits
    }

    /**
     * 上涨颜色
     */
    fun getRiseColorValue(): Int {
        return riseColor
    }

    /**
     * 下跌颜色
     */
    fun getDownColor(): Int {
        return downColor
    }

    /**
     * 倒计时
     */
    fun isEnableCountdown(): Boolean {
        return enableCountdown
    }

    /**
     * 现价
     */
    fun isEnableCurrentPrice(): Boolean {
        return enableCurrentPrice
    }

    /**
     * 上期买价
     */
    fun isEnableLastBuyPrice(): Boolean {
        return enableLastBuyPrice
    }

    /**
     * 上期卖价
     */
    fun isEnableLastSellPrice(): Boolean {
        return enableLastSellPrice
    }

    /**
     * K线指标数据
     */
    fun getKlineIndicatorData(): KLineOptionData?{
        return klineIndicatorData
    }
    /**
     * K线主题风格
     */
    fun getKlineStyle(): CandleAppearanceStyle{
        return klineStyle
    }

    /**
     * 对应当前K线主图主图指标配置列表
     */
    fun getMainIndicatorList(): List<IndicatorData> {
        return mainIndicatorList
    }

    /**
     * 当前路由 选中的k线类型
     */
    fun getSelectInterval(): String {
        return selectInterval
    }
}
