/*
 * Reports user interactions on trading screens as named analytics events through SensorsTracker,
 * with one method per event. Each method builds a new JSONObject from its arguments and passes it
 * to trackWithProperties with a fixed event name, or sends no properties at all. The object holds
 * no state, so the methods can be called in any order. For three events, resolvePageName maps raw
 * page names to display labels. All other events send page names exactly as given.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

object AppEventTracker {

    /** 反向按钮的点击*/
    fun logReverseClick(){
        // Events that take no arguments use the single-argument trackWithProperties overload and
        // carry no properties.
        SensorsTracker.trackWithProperties("App_Reverse_Click")
    }

    /**
     * coin_sort is always present. A value of -1 is treated as unset and sent as an empty string:
     * coinSort 2 sends 2, and coinSort -1 sends "".
     */
    fun logTradeOptionalClick(
        coinSort: Int,
        tabName: String?
    ) {
        // org.json's put(String, Object) removes the key when the value is null. So a null
        // tabName, like any null string argument in these builders, leaves its property out rather
        // than sending null.
        SensorsTracker.trackWithProperties("App_TradeOptional_Click",JSONObject().apply {
            put("tab_name", tabName)
            if (coinSort != -1){
                put("coin_sort", coinSort)
            }else{
                put("coin_sort", "")
            }
        })
    }

    fun logTpSlModeClick(
        firstButtonName: String?,
        secondButtonName: String?,
    ) {
        SensorsTracker.trackWithProperties("App_TP_SLMode_Click",JSONObject().apply {
            put("firstbutton_name",firstButtonName)
            put("secondbutton_name",secondButtonName)

        })
    }

    fun logContractTopClick(
        buttonName: String?
    ) {
        SensorsTracker.trackWithProperties("App_ContractTop_Click",JSONObject().apply {
            put("button_name",buttonName)
        })
    }

    fun logTpSlClick(
        tradeType: String?,
        buttonName: String?,
    ) {
        SensorsTracker.trackWithProperties("App_TP_SL_Click",JSONObject().apply {
            put("trade_type", tradeType)
            put("button_name", buttonName)

        })
    }

    /**
     * Takes a flag rather than a label: true sends order_type "TP" and false sends "SL".
     */
    fun logTpSlDelete(
        isTakeProfit: Boolean,
    ) {
        SensorsTracker.trackWithProperties("TP_SLDelete_Click",JSONObject().apply {
            put("order_type", if (isTakeProfit) "TP" else "SL")
        })
    }

    fun logTpSlView() {
        SensorsTracker.trackWithProperties("App_TP_SL_View")
    }

    /**
     * Sends the resolved label rather than the raw name, so "kline" is sent as page_name
     * "Candlestickchart".
     */
    fun logFreeMarginDepositClick(
        pageName: String?,
    ) {
        val page = resolvePageName(pageName)
        // Without a known page the event carries no properties
        val properties = if (page != null) JSONObject().apply { put("page_name", page) } else null
        SensorsTracker.trackWithProperties("TradePage_FreeMarginDepositButton_Click", properties)
    }

    /**
     * Matches exactly two raw names, case-sensitively. "Kline", null or any other string gives
     * null, which callers treat as a reason to omit page_name.
     */
    fun resolvePageName(pageName: String?): String? = when (pageName) {
        "kline" -> "Candlestickchart"
        "trade" -> "Trade"
        else -> null
    }

    /**
     * Unlike the free-margin and insufficient-funds events, this event sends the page name raw,
     * without passing it through resolvePageName.
     */
    fun logDetailEditClick(
        pageName: String?,
    ) {
        SensorsTracker.trackWithProperties("App_DetailEdit_Click",JSONObject().apply {
            put("page_name", pageName)
        })
    }

    /**
     * Uses the same page resolution as logFreeMarginDepositClick, applied to the popup's view
     * event.
     */
    fun logInsufficientFundsView(
        pageName: String?,
    ) {
        val page = resolvePageName(pageName)
        // Without a known page the event carries no properties
        val properties = if (page != null) JSONObject().apply { put("page_name", page) } else null
        SensorsTracker.trackWithProperties("InsufficientFundsPopup_View", properties)
    }

    /**
     * Changes the caller's msg in place, keeping its existing properties and adding page_name only
     * for a known page. The same object is then sent, so the caller also sees the added key. An
     * unknown page leaves any page_name already in msg untouched.
     */
    @Throws(JSONException::class)
    fun logInsufficientFundsClick(
        msg: JSONObject,
        pageName: String?,
    ) {
        val page = resolvePageName(pageName)
        if (page != null) {
            msg.put("page_name", page)
        }
        SensorsTracker.trackWithProperties("InsufficientFundsPopup_Click", msg)
    }

    fun logPendingPageClick(
        pageName: String?,
        buttonName: String?,
        typeName: String?
    ) {
        SensorsTracker.trackWithProperties("App_PendingPage_Click",JSONObject().apply {
            put("page_name", pageName)
            put("button_name", buttonName)
            put("type_name",typeName)
        })
    }

    fun logPendingPageView(
        pageName: String?,
        typeName: String?
    ) {
        SensorsTracker.trackWithProperties("App_PendingPage_View",JSONObject().apply {
            put("page_name", pageName)
            put("type_name",typeName)
        })
    }

    fun logContractDepositClick(
        pageName: String?,
        buttonName: String?
    ) {
        SensorsTracker.trackWithProperties("App_ContractDeposit_Click",JSONObject().apply {
            put("page_name", pageName)
            put("button_name",buttonName)
        })
    }

    fun logTradeDetailClick(
        pageName: String?,
        buttonName: String?
    ) {
        SensorsTracker.trackWithProperties("App_TradeDetail_Click",JSONObject().apply {
            put("page_name", pageName)
            put("button_name",buttonName)
        })
    }

    fun logTradeKLineClick(modelType: String?) {
        SensorsTracker.trackWithProperties("App_TradeKLine_Click",JSONObject().apply {
            put("model_type", modelType)
        })
    }

    fun logTradeSimpleClick(
        pageName: String?,
        buttonName: String?
    ) {
        SensorsTracker.trackWithProperties("App_TradeSimple_Click",JSONObject().apply {
            put("page_name", pageName)
            put("button_name",buttonName)
        })
    }

    /**
     * window_click repeats the button name instead of holding a flag. It is added only when
     * windowClick is true, and a null buttonName leaves both keys out.
     */
    fun logContractMessageClick(
        buttonName: String?,
        windowClick: Boolean = false
    ) {
        SensorsTracker.trackWithProperties("App_ContractMessage_Click",JSONObject().apply {
            put("button_name",buttonName)
            if (windowClick){
                put("window_click", buttonName)
            }
        })
    }

    /**
     * If secondaryConfirmationName keeps its default of null, secondaryconfirmation_name is left
     * out of the event.
     */
    fun logCloseAllClick(
        buttonName: String?,
        secondaryConfirmationName: String? = null
    ) {
        SensorsTracker.trackWithProperties("App_CloseAll_Click",JSONObject().apply {
            put("button_name", buttonName)
            put("secondaryconfirmation_name",secondaryConfirmationName)
        })
    }

    fun logCloseAllView(
        pageName: String?
    ) {
        SensorsTracker.trackWithProperties("App_CloseAll_View",JSONObject().apply {
            put("page_name", pageName)
        })
    }

    fun logCloseByClick(buttonName: String?) {
        SensorsTracker.trackWithProperties("App_CloseBy_Click",JSONObject().apply {
            put("button_name",buttonName)
        })
    }

    fun logCloseConfigurationBlewClick(
        typeName: String?,
        buttonName: String?
    ) {
        SensorsTracker.trackWithProperties("App_CloseConfigurationBlew_Click",JSONObject().apply {
            put("type_name", typeName)
            put("button_name",buttonName)
        })
    }

    fun logCloseConfigurationClick(buttonName: String?) {
        SensorsTracker.trackWithProperties("App_CloseConfiguration_Click",JSONObject().apply {
            put("button_name",buttonName)
        })
    }

    fun logCloseConfigurationEstimatedClick(selectAll: String?) {
        SensorsTracker.trackWithProperties("App_CloseConfigurationEstimated_Click",JSONObject().apply {
            put("select_all",selectAll)
        })
    }

    fun logCloseConfigurationEstimatedView() {
        SensorsTracker.trackWithProperties("App_CloseConfigurationEstimated_View")
    }

    fun logCloseConfigurationView() {
        SensorsTracker.trackWithProperties("App_CloseConfiguration_View")
    }

    fun logCloseConfirmationClick(closeConfirmation: String?) {
        SensorsTracker.trackWithProperties("App_CloseConfirmation_Click",JSONObject().apply {
            put("close_confirmation",closeConfirmation)
        })
    }

    fun logModifyOrdersClick(buttonName: String?) {
        SensorsTracker.trackWithProperties("App_ModifyOrders_Click",JSONObject().apply {
            put("button_name",buttonName)
        })
    }

    fun logOpeningClosingPositionsView(pageName: String?) {
        SensorsTracker.trackWithProperties("App_Opening_ClosingPositions_View",JSONObject().apply {
            put("page_name", pageName)
        })
    }

    /**
     * volume_number is sent exactly as passed; this method does no parsing or formatting.
     */
    fun logPartiallyCloseClick(volumeNumber: String?) {
        SensorsTracker.trackWithProperties("App_PartiallyClose_Click",JSONObject().apply {
            put("volume_number",volumeNumber)
        })
    }

    fun logPartiallyCloseSliderClick() {
        SensorsTracker.trackWithProperties("App_PartiallyCloseSlider_Click")
    }
}
