/*
 * Connects a TradingView chart running in a BridgeWebView with the app in both directions. The
 * outbound methods serialise symbol, quote, settings and order-line data to JSON with Gson and
 * send it through named bridge handlers; while bridge is null they do nothing. Inbound, the page
 * calls tradingViewWebEvent with a JSON string. That method dispatches on its code field to the
 * ChartEventListener, to analytics, or to a message shown on the main dispatcher. Chart layout is
 * copied from the page's localStorage into SpManager under a key built from the user id and the
 * current symbol.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.JsonObject
import com.quavalor.vau.base.ui.web.jsbridge.BridgeWebView
import com.quavalor.vau.business.popup.bean.DragAction
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.trade.bean.popup.LineItem
import com.quavalor.vau.trade.kchart.tradingview.TradingViewQuoteData
import com.torrovo.kline.enums.TradingWay
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Handles the JavaScript bridge between TradingView WebView and Android.
 */
class TradingViewBridge(
    private var listener: ChartEventListener,
    private var symbol: String,
    private var bridge: BridgeWebView?,
    private var priceCalculator: PriceFormatter?,
    private val scope: CoroutineScope
) {
    /**
     * Stays empty unless a logged-in session supplies it at construction or refreshCurrency runs.
     * It sets the profit precision and tags every order line.
     */
    private var accountCurrency: String = ""

    // Guards against overlapping chart layout reads.
    @Volatile
    private var isSaving = false
    init {
        if (UserSession.isLoggedIn()) {
            accountCurrency = UserSession.getCurrency()
        }
    }

    /**
     * Reads the currency without checking login, unlike init.
     */
    fun refreshCurrency() {
        accountCurrency = UserSession.getCurrency()
    }

    /**
     * Only updates local state: later layout keys and code 902 calculations use the new values.
     * Nothing is sent to the page here; setSymbol does that.
     */
    fun updateSymbolAndCalculator(symbol: String, calculator: PriceFormatter?) {
        this.symbol = symbol
        this.priceCalculator = calculator
    }

    fun setSymbol(value: String, baseSymbol: String, priceScale: Double) {
        // The page receives the display value, the base symbol and the numeric price scale as one
        // JSON object.
        val json = JsonObject().apply {
            addProperty("value", value)
            addProperty("baseSymbol", baseSymbol)
            addProperty("priceScale", priceScale)
        }
        bridge?.callHandler("setSymbol", GsonUtil.createGson().toJson(json), null)
    }
    /**
     * The price text is forwarded unchanged, so the caller must already supply the format the page
     * expects.
     */
    fun pushPriceUpdate(priceData: String) {
        bridge?.callHandler("websocketPriceUpdate", priceData, null)
    }

    /**
     * The whole quote object is serialised by Gson, so its field names become the JSON keys the
     * page reads.
     */
    fun pushQuoteUpdate(quoteData: TradingViewQuoteData) {
        bridge?.callHandler("websocketUpdate", GsonUtil.createGson().toJson(quoteData), null)
    }

    /**
     * Handlers that need no data receive an empty string payload and no response callback.
     */
    fun openIndicators() {
        bridge?.callHandler("openIndicators", "",null)
    }

    fun openChartSettings() {
        bridge?.callHandler("openChartSettings", "",null)
    }

    fun notifyVisibilityChange() {
        bridge?.callHandler("visibilityChange", "",null)
    }

    fun reconnectWebsocket() {
        bridge?.callHandler("websocketReconnect", "",null)
    }

    fun saveChartLayout(value:String?, rk: SaveCallback? = null) {
        // Users who are not logged in share the "default" prefix. For example, user u1 with symbol
        // S gives the key "u1_S_".
        val userId = if (UserSession.isLoggedIn()) UserSession.getUserId() else "default"
        val key = "${userId}_${symbol}_"
        // A null layout is stored as an empty string.
        SpManager.saveTradingViewDrawingData(key, value.orEmpty())
        // The callback fires right after the synchronous store, with the fixed tag "saveChart".
        rk?.onCallBack("saveChart")
    }

    fun loadChartLayout(activity: Activity?, storageKey: String) {
        // avoid overlapping reads
        if (isSaving) return
        if (activity?.isFinishing == true) return
        if (activity?.isDestroyed == true) return

        try {
            // Set before the read, because evaluateJavascript hands back its result later through
            // a callback.
            isSaving = true

            readLocalStorage(activity, storageKey) { value ->
                try {
                    // The value read under storageKey is stored under the current user-and-symbol
                    // key, not under storageKey.
                    saveChartLayout(value)
                } finally {
                    isSaving = false
                }
            }
        } catch (e: Exception) {
            // Clears the guard when the read throws before any callback is registered.
            isSaving = false
        }
    }

    fun switchChartResolution(resolution: String) {
        bridge?.callHandler("switchChartResolution",resolution,null)
    }

    fun setChartType(id: Int) {
        val json = JsonObject().apply {
            addProperty("value", id)
        }
        bridge?.callHandler("setChartType", GsonUtil.createGson().toJson(json), null)
    }

    fun confirmSltpChange() {
        bridge?.callHandler("SLTPChangeConfirm", "", null)
    }

    fun cancelSltpChange() {
        bridge?.callHandler("SLTPChangeCancel", "", null)
    }

    fun setAssistToolsVisibility(
        enablePosition: Boolean,
        enableProfitState: Boolean,
        enableStoplossState: Boolean,
        buyAddition: Boolean,
        sellAddition: Boolean,
        countdown: Boolean
    ) {
        // The short JSON keys map one to one onto the parameters: tp for take profit, sl for stop
        // loss, buy and sell for the two addition flags.
        val json = JsonObject().apply {
            addProperty("position", enablePosition)
            addProperty("tp", enableProfitState)
            addProperty("sl", enableStoplossState)
            addProperty("buy", buyAddition)
            addProperty("sell", sellAddition)
            addProperty("countdown", countdown)
        }
        bridge?.callHandler("setAssistToolsVisibility", GsonUtil.createGson().toJson(json), null)
    }

    fun storeOrders() {
        // When there is no current order the list is empty, and an empty value array is still
        // sent.
        val lineItems = buildOrderLineItems()

        val json = JsonObject().apply {
            add("value", GsonUtil.createGson().toJsonTree(lineItems))
        }

        bridge?.callHandler("storeOrders", GsonUtil.createGson().toJson(json), null)
    }

    /**
     * Build a list of LineItem objects representing the current order and its tp/sl lines.
     */
    private fun buildOrderLineItems(): List<LineItem> {
        val result = mutableListOf<LineItem>()
        // A null order from the listener yields an empty list.
        val data = listener.getOrderData() ?: return result
        val direction = if (data.isBuy) "Buy" else "Sell"
        // openLabel holds the open price as a number and becomes the line's price. openPrice holds
        // the formatted profit and becomes the line's text.
        val openLabel = toDoubleOrDefault(data.openPrice)
        // open line
        val quality = data.volumeUI
        // Profit is rounded half-up to the amount precision of the account currency; for example,
        // two digits turns 12.345 into 12.35.
        val openPrice = DecimalFormatUtils.formatNumber(data.profit, CurrencyDigits.amountPrecision(accountCurrency),
            RoundingMode.HALF_UP
        )
        val orderId = data.orderId.orEmpty()
        result.add(
            LineItem(
                orderNumber = orderId,
                price = openLabel,
                quality = quality,
                direction = direction,
                lineType = "open",
                text = openPrice,
                currency = accountCurrency
            )
        )

        // take profit line (if set)
        val tp = toDoubleOrDefault(data.takeProfit)
        // A parsed take-profit of exactly 0.0 counts as unset, so no profit line is added.
        if (tp != 0.0) {
            result.add(
                LineItem(
                    orderNumber = data.orderId.orEmpty(),
                    price = tp,
                    quality = quality,
                    direction = direction,
                    lineType = "profit",
                    currency = accountCurrency
                )
            )
        }

        // stop loss line (if set)
        val sl = toDoubleOrDefault(data.stopLoss)
        // A stop loss of 0.0 likewise adds no loss line; the open line is always first, then
        // profit, then loss.
        if (sl != 0.0) {
            result.add(
                LineItem(
                    orderNumber = data.orderId.orEmpty(),
                    price = sl,
                    quality = quality,
                    direction = direction,
                    lineType = "loss",
                    currency = accountCurrency
                )
            )
        }

        return result
    }

    /**
     * Read a value from the WebView's localStorage and deliver it via [callback].
     * Does nothing when there is no WebView or the activity is finishing or destroyed.
     *
     * @param activity optional activity checked before reading
     * @param key localStorage key to read
     * @param callback callback invoked with the resulting string
     */
    private fun readLocalStorage(activity: Activity?, key: String, callback: ((String?) -> Unit)?) {
        // With no bridge the method returns without ever calling the callback.
        val webView: WebView = bridge ?: return
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        val js = "window.localStorage.getItem('${key}')"
        // evaluateJavascript delivers the script's result as JSON text, so a stored string arrives
        // quoted and a missing key arrives as the text null.
        webView.evaluateJavascript(js) { raw ->
            if (raw != null) {
                try {
                    // strip escaping and surrounding quotes of the returned JSON string
                    var v = raw.replace("\\", "")
                    // The text null and values of three characters or fewer skip the quote
                    // trimming and are passed on as they are.
                    if (v != "null" && v.length > 3) {
                        if (v.startsWith("\"")) v = v.substring(1)
                        if (v.endsWith("\"")) v = v.substring(0, v.length - 1)
                    }

                    // Exceptions thrown by the callback are also caught and dropped here.
                    callback?.invoke(v)
                } catch (e: Exception) {
                    // ignore parse/callback errors
                }
            }
        }
    }

    /**
     * Replacing the bridge redirects every later outbound call and localStorage read; null turns
     * them all into no-ops.
     */
    fun setBridge(bridge: BridgeWebView?) {
        this.bridge = bridge
    }

    /**
     * The WebView calls this on its JavaScript thread, not the main thread, which is why the code
     * 500 branch posts its UI work to Dispatchers.Main.
     */
    @JavascriptInterface
    fun tradingViewWebEvent(value: String): String {
        // Only code 902 sets a non-empty value, so every other code returns an empty string to the
        // page.
        var result:String=""
        try {
            // Empty input and the literal text undefined are ignored.
            if (!TextUtils.isEmpty(value) && value != "undefined") {
                val json = JSONObject(value)
                // A missing code reads as an empty string, which matches no branch.
                val code = json.optString("code")
                when (code) {
                    "900"->{
                        // Handle time interval data
                        val intervalValue = json.optString("interval")
                        listener.tradingViewInterval(intervalValue)
                        TradeAnalyticsTracker.trackTimeIntervalCode(intervalValue)
                    }
                    "901"->{
                        // Show Chart Type Dialog
                        listener.showChartTypeDialog()
                    }
                    "902"->{
                        // Calculate the result for the order at the given price
                        val orderId = json.optString("ordernumber")
                        // The order is found by matching ordernumber against the listener's order
                        // list. No match, or a null list, leaves the result empty.
                        val orderItem = listener.getOrderDataList()?.firstOrNull {
                            it.orderId == orderId
                        }
                        orderItem?.let {
                            val price = json.optString("price")
                            // Calculations run under this instance's lock, so concurrent 902
                            // events compute one at a time.
                            synchronized(this) {
                                val tradingWay: TradingWay =
                                    if (it.isBuy) TradingWay.BUY else TradingWay.SELL
                                // The formatted value goes straight back to the page as this
                                // call's return value. A null calculator gives an empty string.
                                result = priceCalculator?.format(
                                    toDoubleOrDefault(it.openPrice),
                                    toDoubleOrDefault(it.volume),
                                    tradingWay,
                                    toDoubleOrDefault(price)
                                ) ?: ""
                            }
                        }
                    }
                    "903"->{
                        // Dragged stop loss / take profit line
                        val type = json.optString("type")
                        val action = json.optString("action")
                        val price = json.optString("price")
                        val ordernumber = json.optString("ordernumber")
                        val dragAction = DragAction(
                            type = type,
                            action = action,
                            price = price,
                            ordernumber = ordernumber
                        )
                        // Drag actions other than move and delete are ignored.
                        when (dragAction.action) {
                            "move" -> {
                                listener.onPositionMoveOver(
                                    dragAction
                                )
                            }
                            "delete" -> {
                                listener.onDeleteTpOrSl(dragAction)
                            }
                        }
                    }
                    "904"->{
                        // Analytics event tracking
                        val key = json.optString("key")
                        // metric_name is passed as params only when it is non-empty; otherwise
                        // params is null.
                        val metricName = json.optString("metric_name").takeIf { it.isNotEmpty() }
                        val params = metricName
                            ?.let { JSONObject().put("metric_name", it) }
                        TradeAnalyticsTracker.trackEvent(key, params)
                    }
                    "905"->{
                        // Chart Loaded
                        listener.tradeChartLoaded()
                    }
                    "906"->{
                        // More Interval Popup
                        listener.showMoreIntervalPopup()
                    }
                    "907"->{
                        // Webview Visible
                        listener.onWebviewVisible()
                    }
                    "500"->{
                        // Show the message sent by the web page.
                        val text = json.optString("message")
                        if (!text.isNullOrEmpty()) {
                            // The message is shown only if scope is still active when the
                            // coroutine is dispatched.
                            scope.launch(Dispatchers.Main) {
                                MessageUtil.show(text)
                            }
                        }
                    }
                }
            }
        }
        catch(e:Exception)
        {
            // Swallow exceptions from JS bridge after logging them
            result = ""
            // Failures in parsing or in listener calls are logged, and the page then receives an
            // empty string.
            ErrorLogger.logThrowable(e)
        }
        return result
    }
}
