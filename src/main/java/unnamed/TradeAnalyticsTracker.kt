/*
 * Reports chart and trading UI events to SensorsTracker.trackWithProperties, with each method
 * building a fresh JSONObject of properties under a fixed event name. The object holds no state,
 * so calls are independent and can come in any order. Numeric option codes from the chart settings
 * are turned into field and button labels and routed through trackSettingPopupClick.
 * trackTimeIntervalCode maps interval codes to labels before passing them to trackTimeInterval.
 */
package unnamed

import org.json.JSONObject

object TradeAnalyticsTracker {
    fun trackSettingPopupClick(
        fieldName: String?,
        buttonName: String?,
        screenOrientation: String?,
        currentPageName: String?,
    ) {
        // In org.json, putting a null value removes the key, so any null argument is left out of
        // the payload rather than sent as null.
        val data =
            JSONObject().apply {
                put("field_name", fieldName)
                put("button_name", buttonName)
                put("screen_orientation", screenOrientation)
                put("current_page_name", currentPageName)
            }
        SensorsTracker.trackWithProperties("CandlestickchartPage_SettingPopup_Click", data)
    }

    /**
     * Events with no properties use the one-argument overload.
     */
    fun trackSwitchLandscape() {
        SensorsTracker.trackWithProperties("App_SwitchLandscape_Click")
    }

    fun trackTvKlineSet(tabName: String?) {
        val data = JSONObject().apply { put("tab_name", tabName) }
        SensorsTracker.trackWithProperties("App_TVKlineSet_Click", data)
    }

    fun trackTvKline2Click() {
        SensorsTracker.trackWithProperties("App_TVKline2_Click")
    }

    fun trackTvKline1Click() {
        SensorsTracker.trackWithProperties("App_TVKline1_Click")
    }

    fun trackChartTypeView(chartType: String?) {
        val data = JSONObject().apply { put("chart_type", chartType) }
        SensorsTracker.trackWithProperties("CandlestickchartPage_View", data)
    }

    fun trackChartHeight(result: String?) {
        val data = JSONObject().apply { put("result", result) }
        SensorsTracker.trackWithProperties("App_ChartHeight_Click", data)
    }

    fun trackPriceScaleZoom(
        chartType: String?,
        screenOrientation: String?,
    ) {
        val data =
            JSONObject().apply {
                put("chart_type", chartType)
                put("screen_orientation", screenOrientation)
            }
        SensorsTracker.trackWithProperties("CandlestickchartPage_Price_Pcale_Zoom_Click", data)
    }

    fun trackChartTypeSwitch(
        buttonName: String?,
        screenOrientation: String?,
    ) {
        val data =
            JSONObject().apply {
                put("button_name", buttonName)
                put("screen_orientation", screenOrientation)
            }
        SensorsTracker.trackWithProperties("CandlestickchartPage_ChartType_Switch", data)
    }

    fun trackCoordinateType(
        option: Int,
        screenOrientation: String?,
    ) {
        // Only 0, 1 and 2 are known. Any other option falls back to "Linear", so it is reported
        // the same way as 0.
        val coordinateType =
            when (option) {
                0 -> "Linear"
                1 -> "Logarithmic"
                2 -> "Percentage"
                else -> "Linear"
            }

        val data =
            JSONObject().apply {
                put("button_name", coordinateType)
                put("screen_orientation", screenOrientation)
            }
        SensorsTracker.trackWithProperties("CandlestickchartPage_CoordinatetypePopup_Click", data)
    }

    fun trackMetricsTab(
        pageName: String?,
        metricsTab: String?,
    ) {
        val data = JSONObject().apply { put("metrics_tab", metricsTab) }
        SensorsTracker.trackWithProperties("CandlestickchartPage_MetricsTab_Click", data)
    }

    fun trackIndicatorSettings(tabName: String?) {
        val data = JSONObject().apply { put("tab_name", tabName) }
        SensorsTracker.trackWithProperties("App_IndicatorLevel2PageSettings_Click", data)
    }

    fun trackTimeInterval(
        timeInterval: String,
        screenOrientation: String?,
    ) {
        // The comparison is exact and case-sensitive, so "Tick" sends nothing while "tick" is
        // still reported. trackTimeIntervalCode turns code "0" into "Tick", so that code never
        // produces an event.
        if ("Tick" == timeInterval) {
            return
        }

        val data =
            JSONObject().apply {
                put("time_interval", timeInterval)
                put("screen_orientation", screenOrientation)
            }
        SensorsTracker.trackWithProperties("CandlestickchartPage_TimeBtn_Click", data)
    }

    fun trackKLineGuide(tabName: String?) {
        val data = JSONObject().apply { put("tab_name", tabName) }
        SensorsTracker.trackWithProperties("App_KLineNewGuide_Click", data)
    }

    fun trackMoreSettings(tabName: String?) {
        val data = JSONObject().apply { put("tab_name", tabName) }
        SensorsTracker.trackWithProperties("App_MoreLevel2PageSettings_Click", data)
    }

    fun trackChartOption(
        option: Int,
        portrait: Boolean,
        selected: Boolean,
    ) {
        // Codes 0 to 6 toggle display lines and use selected to pick the button text. Codes 7 to
        // 13 have fixed labels, some with an empty field or button. For example, option 3
        // unselected in portrait reports field "Order display", button "Take Profit Line
        // unselected", orientation "Portrait" and page "basic vertical screen".
        val mapping =
            when (option) {
                7 ->
                    "Chart display" to "Coordinate type"

                8 ->
                    "" to "Indicators"

                10 ->
                    "" to "Guide"

                9 -> "" to "More"

                0 ->
                    "Chart display" to if (selected) "Ask Price Line selected" else "Ask Price Line unselected"

                1 ->
                    "Chart display" to if (selected) "Bid Price Line selected" else "Bid Price Line unselected"

                5 ->
                    "Chart display" to if (selected) "Countdown selected" else "Countdown unselected"

                6 ->
                    "Chart display" to if (selected) "Inverted view selected" else "Inverted view unselected"

                2 ->
                    "Order display" to if (selected) "Open Position Line selected" else "Open Position Line unselected"

                3 ->
                    "Order display" to if (selected) "Take Profit Line selected" else "Take Profit Line unselected"

                4 ->
                    "Order display" to if (selected) "Stop Loss Line selected" else "Stop Loss Line unselected"

                11 ->
                    "Chart mode" to "Default"

                12 ->
                    "Chart mode" to "TradingView"

                13 ->
                    "Chart Height" to ""

                else -> null
            }

        // Unknown options send no event at all.
        if (mapping == null) {
            return
        }
        val orientation = if (portrait) "Portrait" else "Landscape"
        val page = if (portrait) "basic vertical screen" else "basic landscape"
        trackSettingPopupClick(mapping.first, mapping.second, orientation, page)
    }

    fun trackTradingViewOption(
        option: Int,
        portrait: Boolean,
        selected: Boolean,
    ) {
        // These codes differ from trackChartOption's: the same line labels sit at 3 to 7, and
        // codes 0 to 2 or above 7 send nothing. For example, option 3 here is the Ask Price Line,
        // whereas in trackChartOption it is the Take Profit Line.
        val mapping =
            when (option) {
                3 ->
                    "Chart display" to if (selected) "Ask Price Line selected" else "Ask Price Line unselected"

                4 ->
                    "Chart display" to if (selected) "Bid Price Line selected" else "Bid Price Line unselected"

                5 ->
                    "Order display" to if (selected) "Open Position Line selected" else "Open Position Line unselected"

                6 ->
                    "Order display" to if (selected) "Take Profit Line selected" else "Take Profit Line unselected"

                7 ->
                    "Order display" to if (selected) "Stop Loss Line selected" else "Stop Loss Line unselected"

                else -> null
            }

        if (mapping == null) {
            return
        }
        val orientation = if (portrait) "Portrait" else "Landscape"
        // For the same orientation, the page name is the only label that differs from
        // trackChartOption's.
        val page = if (portrait) "tradingview portrait" else "tradingview landscape"
        trackSettingPopupClick(mapping.first, mapping.second, orientation, page)
    }

    fun trackOneTapOpen(isOn: Boolean) {
        val data =
            JSONObject().apply {
                put("source_page", "chat_setting_page")
                put("click_type", "one_tap_open_switch")
                // Source page and click type are fixed, and only element_name reflects the switch
                // state.
                put("element_name", if (isOn) "one_tap_open_on" else "one_tap_open_off")
            }
        SensorsTracker.trackWithProperties("actionEvent", data)
    }

    fun trackProductDetail(
        productSymbol: String?,
        isClick: Boolean,
        buttonName: String?,
        isOptional: Boolean,
    ) {
        // Any exception from building or sending the event is logged through Logger4 and the event
        // is dropped, never rethrown to the caller.
        try {
            val data =
                JSONObject().apply {
                    put("trade_type", TradingModeHelper.getEnvironmentName())
                    // is_optional is sent as the integer 1 or 0, not as a boolean, and
                    // product_group is always empty.
                    put("is_optional", if (isOptional) 1 else 0)
                    put("product_group", "")
                    put("product_symbol", productSymbol)
                }
            // isClick chooses the event. A click adds button_name plus empty module and market
            // fields, then sends ProductDetailPage_Click. A view sends only the base properties,
            // as ProductDetailPage_View.
            if (isClick) {
                data.put("button_name", buttonName)
                data.put("module_id", "")
                data.put("module_name", "")
                data.put("mkt_id", "")
                data.put("mkt_name", "")
                data.put("mkt_rank", "")
                data.put("target_url", "")
                SensorsTracker.trackWithProperties("ProductDetailPage_Click", data)
            } else {
                SensorsTracker.trackWithProperties("ProductDetailPage_View", data)
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    fun trackChartSettingBtn(chartType: String?) {
        val data = JSONObject().apply { put("chart_type", chartType) }
        SensorsTracker.trackWithProperties("CandlestickchartPage_SettingBtn_Click", data)
    }

    fun trackLandscapeSwitch() {
        SensorsTracker.trackWithProperties("CandlestickchartPage_SwithLandscapeBtn_Click")
    }

    fun trackCancelTpsl(
        orderType: String?,
        orderId: String?,
    ) {
        // As in trackProductDetail, failures are logged and swallowed.
        try {
            val data =
                JSONObject().apply {
                    put("order_id", orderId)
                    put("order_type", orderType)
                }
            SensorsTracker.trackWithProperties("CancelTPSL_ConfirmClick", data)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    fun trackPageTab(tabName: String?) {
        val data = JSONObject().apply { put("tab_name", tabName) }
        SensorsTracker.trackWithProperties("CandlestickchartPage_PageTab_Click", data)
    }

    fun trackToggleButton(currentPageName: String?) {
        val data = JSONObject().apply { put("current_page_name", currentPageName) }
        SensorsTracker.trackWithProperties("App_ToggleButton_Click", data)
    }

    fun trackTimeIntervalCode(code: String) {
        // Codes are matched exactly and case-sensitively. Minute counts map to m or h labels,
        // while "4H" becomes "4h". Anything unlisted, such as "240" or "4h", falls back to "1D".
        val interval =
            when (code) {
                "0" -> "Tick"
                "1" -> "1m"
                "3" -> "3m"
                "5" -> "5m"
                "15" -> "15m"
                "30" -> "30m"
                "60" -> "1h"
                "120" -> "2h"
                "360" -> "6h"
                "480" -> "8h"
                "720" -> "12h"
                "4H" -> "4h"
                "1D" -> "1D"
                "1W" -> "1W"
                "1M" -> "1M"
                "3D" -> "3D"
                else -> "1D"
            }
        // The orientation is always reported as landscape, whatever the actual orientation is.
        trackTimeInterval(interval, "Landscape")
    }

    fun trackEvent(
        eventName: String?,
        json: JSONObject?,
    ) {
        // The event name and properties are forwarded unchanged, with no try/catch, so any
        // exception from SensorsTracker reaches the caller.
        SensorsTracker.trackWithProperties(eventName, json)
    }
}
