/*
 * Builds JSON properties for trade-layout and mini K-line events and passes each one to
 * SensorsTracker.trackWithProperties with its event name. Layout is reported as "bottom" or "top".
 * The K-line period passes through unchanged, except that "Tick" becomes "tick" and null becomes
 * an empty string.
 */
package unnamed

import org.json.JSONObject

/**
 * 点位谱操作神策
 */
object TradeAnalytics {
    fun layoutName(isBottom: Boolean): String {
        return if (isBottom) "bottom" else "top"
    }

    fun trackLayoutOptionExposure(){
        // 1. 准备属性数据
        val properties = JSONObject().apply {
            // The layout is read from TradeLayoutConfig when the call runs, not passed in by the
            // caller.
            put("current_layout", layoutName(TradeLayoutConfig.isBottomLayout()))
        }

        // 2. 上报事件
        SensorsTracker.trackWithProperties("trade_layout_option_exposure", properties)

    }

    fun trackKlineChartClick(
        isBottom: Boolean,
        klineType: String?,
    ) {
        // 1. 准备属性数据
        val properties = JSONObject().apply {
            put("kline_mobel", layoutName(isBottom))
            put("kline_period", klinePeriod(klineType))
        }

        // 2. 上报事件
        SensorsTracker.trackWithProperties("trade_minik_chart_click", properties)
    }

    fun trackKlineChartStateClick(
        isBottom: Boolean,
        isExpanded: Boolean,
        klineType: String?,
        symbol: String?
    ) {
        val properties = JSONObject().apply {
            put("kline_mobel", layoutName(isBottom))
            put("pannel_state", if (isExpanded) "expanded" else "collapsed") // 对齐 expanded/collapsed
            put("kline_period", klinePeriod(klineType))
            // A null symbol is sent as an empty string, so the key is always present.
            put("symbol", symbol ?: "")
        }

        // 2. 上报事件
        SensorsTracker.trackWithProperties("trade_minik_chart_state_click", properties)
    }

    fun klinePeriod(klineType: String?): String {
        if (klineType == null) return ""
        return if (klineType == "Tick") "tick" else klineType
    }
}
