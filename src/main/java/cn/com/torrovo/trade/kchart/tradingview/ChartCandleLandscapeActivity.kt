/*
 * Shows one product's candlestick chart in a full-screen landscape WebView that loads a local
 * TradingView page and talks to it through a TradingViewBridge. initData reads the product name,
 * digits and period from the intent, registers for events and quotes, and makes sure shared chart
 * settings exist. initViews then builds the page URL and attaches the bridge. Live quotes, order
 * events and drag actions from the chart flow back through the bridge, and the view model handles
 * take-profit and stop-loss edits. onDestroy hands the chosen interval and settings back over
 * EventBus, then saves and clears the shared settings.
 */
package cn.com.torrovo.trade.kchart.tradingview

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.view.popup.bean.DragAction
import com.quavalor.vau.business.popup.bean.TradingViewQuoteData
import cn.com.torrovo.common.view.popup.bean.TradingViewSettingData
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.trade.activity.KLineActivity
import cn.com.torrovo.trade.bean.HKLineChartNetBean
import cn.com.torrovo.trade.bean.KLineEvent
import cn.com.torrovo.trade.model.ChartLandscapeModel
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import cn.com.torrovo.databinding.ActivityChartCandleLandscapeBinding
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.BridgeWebViewClient
import unnamed.BundleFactory
import unnamed.ChartGlobals
import unnamed.CurrencyFormatter
import unnamed.DensityUtil
import unnamed.DeviceUtil
import org.greenrobot.eventbus.EventBus
import unnamed.EventSubscriber
import unnamed.LocaleUtil
import unnamed.MessageEventReceiver
import unnamed.NumberUtils2
import unnamed.OrderSelectAdapter
import unnamed.PriceFormatter
import unnamed.QuoteListener
import unnamed.QuoteManager
import unnamed.ScreenUtil
import unnamed.SessionState
import unnamed.TimeFormatter
import unnamed.TradeDataManager
import unnamed.TradingViewBridge
import unnamed.UserManager
import unnamed.clickNoRepeat
import unnamed.orDefault
import unnamed.toDoubleOrDefault
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.pow

/**
 * Receives quote pushes as a QuoteListener and string tags as a MessageEventReceiver, and keeps
 * the selected order in ChartGlobals.selectedOrder, where "0" means no selection.
 */
class ChartCandleLandscapeActivity : BaseMvvmActivity<ActivityChartCandleLandscapeBinding, ChartLandscapeModel>(),
    QuoteListener, MessageEventReceiver {
    /**
     * Looked up by symbol in initData, and looked up again when goods data reloads, so it can stay
     * null if the symbol is not listed.
     */
    private var product: ShareProductData? = null
    /**
     * Created in initViews, so calls made before then reach nothing through the null-safe calls.
     */
    private var bridge: TradingViewBridge? = null
    /**
     * Holds the product name, digits and period position that initData copies from the intent.
     */
    private val chartBean = lazy { HKLineChartNetBean() }
    /**
     * The current chart resolution string; onDestroy turns it back into a period position for the
     * event it posts.
     */
    var interval: String = ""
    /**
     * These lazy values build their dialogs and adapter on first use, so each one takes whatever
     * bridge and order list exist at that moment.
     */
    private val settingDialog = lazy { createSettingDialog() }
    private val drawingDialog = lazy { createDrawingDialog() }
    private val orderAdapter = lazy { createOrderAdapter() }
    private val orderDialog = lazy { createOrderDialog() }

    override fun initFinished() {
        super.initFinished()
        binding.ivBack.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
        binding.ivDrawing.setOnClickListener(this)
        binding.tvOrders.setOnClickListener(this)
        // True posts a "change_of_open_order" event, and false only redraws the bridge's orders.
        viewModel.notifyLiveData.observe(this) { hasOpenOrder ->
            if (hasOpenOrder) {
                EventBus.getDefault()
                    .post("change_of_open_order")
            } else {
                bridge?.refreshOrders()
            }
        }
        orderAdapter.value.setOnItemClickListener { position: Int ->
            ChartGlobals.selectedOrder = bridge?.getOrders()?.getOrNull(position)?.order.orDefault("0")
            updateSelectedOrder()
            bridge?.refreshOrders()
            orderDialog.value.dismiss()
        }
    }

    /**
     * Makes the window full screen with a stable layout, lets content reach into display cutouts
     * on Android P and later, and keeps the screen on while the chart is open.
     */
    override fun setupWindow() {
        super.setupWindow()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = window
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 240)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs: WindowManager.LayoutParams = window.getAttributes()
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.setAttributes(attrs)
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun initViews() {
        setupBar()
        // Logs the account type for the guide tap, then returns RESULT_OK with showNewGuide set so
        // the caller can show the guide after this screen closes.
        binding.layoutGuide.clickNoRepeat {
            val accountType: String = if (!UserManager.isLoggedIn()) "-"
            else if (UserManager.isCopyTrading()) "Copy_trading"
            else if (UserManager.isDemo()) "Demo"
            else "Live"
            AnalyticsTracker.logEvent(
                "trade_kline_user_guide_button_click",
                BundleFactory.create(
                    Pair("Type_of_account", accountType),
                    Pair("Mode", "Pro-horizontal"),
                ),
            )
            setResult(RESULT_OK, intent.putExtra("showNewGuide", true))
            finish()
        }

        // Stretches the guideline to the full screen width.
        val screenWidth: Int = ScreenUtil.width()
        val layoutParams: ViewGroup.LayoutParams = binding.guideline.getLayoutParams()
        layoutParams.width = screenWidth
        binding.guideline.setLayoutParams(layoutParams)
        binding.tvSymbol.text = CurrencyFormatter.formatSymbol(chartBean.value.nameEn)
        val webSettings: WebSettings = binding.webView.settings
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.textZoom = 100
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.setWebChromeClient(ChartWebChromeClient())
        bridge = TradingViewBridge(this, chartBean.value, binding.webView, product)
        // The page reaches the bridge through the JavaScript name "vfx_android".
        binding.webView.addJavascriptInterface(bridge, "vfx_android")
        binding.webView.setWebViewClient(object : BridgeWebViewClient(binding.webView) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            // On every page start, the serialized ChartGlobals.sessionData is written into the
            // page's sessionStorage, keyed by the product name.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                val sessionStr: String = GsonUtil.getGson().toJsonTree(ChartGlobals.sessionData).toString()
                if (view != null) {
                    val value: String = "javascript:sessionStorage.setItem(" + jsStringLiteral(chartBean.value.nameEn) + "," + jsStringLiteral(sessionStr) + ")"
                    JSHookAop.loadUrl(view, value)
                    view.loadUrl(value)
                }
                super.onPageStarted(view, url, favicon)
            }
        })
        // Seeds the tracked interval from the intent's period position, so onDestroy reports the
        // starting resolution if nothing changes it.
        interval = positionToInterval(chartBean.value.periodPosition)
        var symbol: String? = chartBean.value.nameEn
        var currency: String = UserManager.getCurrency()
        var locale: String = LocaleUtil.getLocale()
        var resolution: String = positionToInterval(chartBean.value.periodPosition)
        // Digits become a power of ten, so 2 digits give 100.0 and 5 digits give 100000.0.
        var priceScale: Double = 10.0.pow(chartBean.value.digits.toDouble())
        var theme: String = if (DeviceUtil.isLightTheme()) "Light" else "Dark"
        var token: String = UserManager.getToken()
        var xToken: String = UserManager.getXToken()
        var serverId: String = getServerId()
        var userName: String = UserManager.getLogin()
        var mobileType: String? = DeviceUtil.getDeviceModel()
        // Spaces are stripped; a model that is left empty is reported as "Android"
        mobileType = mobileType?.replace(" ", "")?.ifEmpty { "Android" }
        // Copy trading sends "mts"; otherwise platform type "5" sends "mt5" and any other value
        // sends "mt4".
        var userType: String = if (UserManager.isCopyTrading()) "mts"
        else {
            if (UserManager.getPlatformType() == "5") "mt5"
            else "mt4"
        }
        // The page receives every chart and account parameter as a query string on the bundled
        // asset file.
        val url: String = "file:///android_asset/tradingView/index.html" +
                "?symbol=" + symbol +
                "&chartType=Candles" +
                "&timezone=Asia/Shanghai" +
                "&product=vau" +
                "&mode=prod" +
                "&currency=" + currency +
                "&locale=" + locale +
                "&interval=" + resolution +
                "&priceScale=" + priceScale +
                "&theme=" + theme +
                "&token=" + token +
                "&xtoken=" + xToken +
                "&serverId=" + serverId +
                "&login=" + userName +
                "&mobileType=" + mobileType +
                "&userType=" + userType +
                "&utc=" + SessionState.utc
        JSHookAop.loadUrl(binding.webView, url)
        binding.webView.loadUrl(url)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        // Each dialog is built the first time its button is tapped, and the bridge is told
        // whenever the drawing or settings drawer opens.
        when (v?.getId()) {
            R.id.ivBack -> finish()
            R.id.ivDrawing -> {
                drawingDialog.value.showDialog()
                bridge?.onDialogShown()
            }
            R.id.ivSetting -> {
                // The settings button always opens the first tab.
                settingDialog.value.setStillOpenTabIndex(0)
                settingDialog.value.showDialog()
                bridge?.onDialogShown()
                AnalyticsTracker.logEvent(
                    "trade_kline_settings_button_click",
                    BundleFactory.create(
                        "Account_type" to KLineActivity.getAccountType(),
                        "Mode" to "Pro-horizontal",
                    ),
                )
            }

            R.id.tvOrders -> {
                // The order picker opens only when the bridge holds at least one order, and the
                // adapter gets a fresh copy of the list together with the current selection each
                // time.
                if (bridge?.getOrders().isNullOrEmpty() == false) {
                    orderAdapter.value.setData(
                        CopyOnWriteArrayList(bridge?.getOrders() ?: emptyList()), ChartGlobals.selectedOrder
                    )
                    orderDialog.value.show()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bridge is released first, and then quote pushes stop reaching this activity.
        bridge?.release(chartBean.value.nameEn)
        QuoteManager.getInstance()
            .removeListener(this)
        // This is posted before the settings are cleared, so the KLineEvent still carries the live
        // settings object; interval "15", for example, maps back to position 3.
        EventBus.getDefault()
            .post(KLineEvent(intervalToPosition(interval), "", "", ChartGlobals.settings))
        // Marks the chart as closed, then saves the shared settings once and drops them so the
        // next chart starts from saved data.
        ChartGlobals.destroyed = true
        ChartGlobals.settings?.save()
        ChartGlobals.settings = null
        EventBus.getDefault().unregister(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Removing the listener before adding it keeps the quote listener from being registered
        // twice.
        EventBus.getDefault().register(this)
        QuoteManager.getInstance().removeListener(this)
        QuoteManager.getInstance().addListener(this)
        // Missing extras fall back to 2 digits and period position 1, which maps to interval "1".
        chartBean.value.nameEn = intent?.getStringExtra("param_product_name")
        chartBean.value.digits = intent?.getIntExtra("chart_digits", 2) ?: 2
        chartBean.value.periodPosition =
            getIntent().getIntExtra("chart_period_position", 1)
        product = TradeDataManager.getProducts().find { it.symbol == chartBean.value.nameEn }
        // Settings are shared through ChartGlobals and are created here only when no earlier
        // screen left one.
        if (ChartGlobals.settings == null) {
            ChartGlobals.settings = TradingViewSettingData.newInstance()
        }
    }

    override fun updateQuote() {
        // Nothing updates until the product is found, and each quote is also pushed to the chart
        // through the bridge.
        product?.let { data: ShareProductData ->
            binding.tvBid.text = data.bid.toString()
            val rise: Float = data.rose
            // Only positive values get an explicit "+" sign.
            val rate: String = " (" + (if (rise > 0) "+" else "") + PriceFormatter.formatRosePercent(data) + "%)"
            val diff: Float = data.diff
            binding.tvChange.text = (if (diff > 0) "+" else "") + PriceFormatter.formatDiff(data) + rate
            // A negative diff uses color ce35728; zero or above uses c00c79c.
            binding.tvChange.setTextColor(
                ContextCompat.getColor(
                    this, if (diff < 0) R.color.ce35728 else R.color.c00c79c
                )
            )

            binding.tvTime.text = TimeFormatter.formatTime(data.lasttime)
            bridge?.pushQuote(
                TradingViewQuoteData(
                    data.originalAsk,
                    data.originalBid,
                    diff,
                    data.lasttime,
                )
            )
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    override fun onMsgEvent(tag: String) {
        // A pause of the app closes the chart, new order data reloads and redraws the orders, and
        // new goods data refreshes the product reference.
        when (tag) {
            "app_on_pause" -> {
                finish()
            }

            "data_success_order" -> {
                reloadOrders(true)
            }

            "data_success_goods" -> {
                product = TradeDataManager.getProducts().find { it.symbol == chartBean.value.nameEn }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        reloadOrders()
        // The orders button shows only when there are at least two orders, since with one order
        // there is nothing to choose between.
        binding.tvOrders.isVisible = bridge?.getOrders()?.size.orDefault() > 1
    }

    /**
     * The bridge is captured when the lazy value is first read, which onClick and
     * showSettingDialog do after initViews has set it.
     */
    private fun createSettingDialog(): DrawerTradingViewSettingDialog {
        return DrawerTradingViewSettingDialog.Builder(this)
            .setBridge(bridge)
            .build()
    }

    /**
     * A cancelable bottom list, at most 268 dp tall, that shows the order adapter.
     */
    private fun createOrderDialog(): BottomListDialog {
        return BottomListDialog.Builder(this)
            .setCancelable(true)
            .setMaxHeight(DensityUtil.dp(268).toInt())
            .setTitle(getString(R.string.select_order))
            .setAdapter(orderAdapter.value)
            .build()
    }

    /**
     * Starts with a copy of the bridge's orders; onClick replaces that data before each show.
     */
    private fun createOrderAdapter(): OrderSelectAdapter {
        return OrderSelectAdapter(
            this,
            CopyOnWriteArrayList<ShareOrderData>(bridge?.getOrders() ?: emptyList()),
            ChartGlobals.selectedOrder,
        )
    }

    private fun createDrawingDialog(): DrawerTradingViewDrawingDialog {
        return DrawerTradingViewDrawingDialog.DrawingDialogBuilder(this)
            .setBridge(bridge)
            .build()
    }

    /**
     * Passes the selected order to the bridge; with no orders the bridge gets null, and with no
     * stored selection the first order becomes selected.
     */
    fun updateSelectedOrder() {
        if (bridge?.getOrders().isNullOrEmpty()) {
            bridge?.setSelectedOrder(null)
            return
        }
        val index: Int = if (ChartGlobals.selectedOrder != "0") {
            selectedOrderIndex()
        } else {
            // This stores the first order's number, so later calls look that order up by number
            // instead of defaulting again.
            ChartGlobals.selectedOrder = bridge?.getOrders()?.getOrNull(0)?.order.orDefault("0")
            0
        }
        bridge?.setSelectedOrder(bridge?.getOrders()?.getOrNull(index))
    }

    // Falls back to the first order when the selected one is no longer listed
    private fun selectedOrderIndex(): Int {
        if (bridge?.getOrders().isNullOrEmpty()) {
            return 0
        }
        bridge?.getOrders()?.forEachIndexed { index: Int, order: ShareOrderData ->
            if (ChartGlobals.selectedOrder == order.order) {
                return index
            }
        }
        return 0
    }

    /**
     * Rebuilds the bridge's order list from the open orders for this product, leaving it empty for
     * logged-out users.
     */
    fun reloadOrders(refresh: Boolean = false) {
        // The list is cleared even when the user is logged out.
        bridge?.getOrders()?.clear()
        if (!UserManager.isLoggedIn()) {
            return
        }
        // In copy trading each order is added as a copy made by copyOrder; otherwise the same
        // order objects are shared with TradeDataManager.
        if (UserManager.isCopyTrading()) {
            for (st: ShareOrderData in TradeDataManager.getOpenOrders().filter { order: ShareOrderData ->
                (order.symbol == product?.symbol)
            }) {
                val newSt: ShareOrderData? = copyOrder(st)
                bridge?.getOrders()?.add(newSt)
            }
        } else {
            for (st in TradeDataManager.getOpenOrders().filter { order: ShareOrderData ->
                (order.symbol == product?.symbol)
            }) {
                bridge?.getOrders()?.add(st)
            }
        }
        // The selection is re-checked against the new list, and the chart is redrawn only when
        // refresh is true.
        updateSelectedOrder()
        if (refresh) {
            bridge?.refreshOrders()
        }
    }

    /**
     * Copies the fields the chart needs into a new ShareOrderData; open price, open time and cmd
     * pass through orDefault.
     */
    fun copyOrder(st: ShareOrderData): ShareOrderData {
        val newSt = ShareOrderData()
        newSt.symbol = st.symbol
        newSt.baseSymbol = st.baseSymbol
        newSt.stOrder = st.stOrder
        newSt.order = st.order
        newSt.takeProfit = st.takeProfit
        newSt.stopLoss = st.stopLoss
        newSt.volume = st.volume
        newSt.ask = st.ask
        newSt.bid = st.bid
        newSt.digits = st.digits
        newSt.askType = st.askType
        newSt.bidType = st.bidType
        newSt.openPrice = st.openPrice.orDefault()
        newSt.openTimeStr = st.openTimeStr.orDefault()
        newSt.cmd = st.cmd.orDefault()
        return newSt
    }

    /**
     * Confirms removing one leg of an order: yes sends 0.0 for the leg named by bean.type and
     * keeps the other leg's current value.
     */
    fun showCancelDialog(bean: DragAction) {
        // Nothing is shown when the order number is not in the bridge's list.
        val order: ShareOrderData? = bridge?.getOrders()?.find { it.order == bean.ordernumber }
        order?.let { data: ShareOrderData ->
            val isTakeProfit = "profit" == bean.type
            CenterActionDialog.Builder(this)
                .setContent(getString(if (isTakeProfit) R.string.cancel_take_profit else R.string.cancel_stop_loss))
                .setStartText(getString(R.string.no))
                .setEndText(getString(R.string.yes_confirm))
                .setOnEndListener {
                    if (isTakeProfit) {
                        viewModel.setTakeProfitOrStopLoss(0.0, data.stopLoss.toDoubleOrDefault(), data)
                    } else {
                        viewModel.setTakeProfitOrStopLoss(data.takeProfit.toDoubleOrDefault(), 0.0, data)
                    }
                }
                .build()
                .show()
        }
    }

    /**
     * Asks the user to confirm a dragged price as take profit or stop loss.
     */
    fun showDragConfirm(bean: DragAction) {
        val order: ShareOrderData? = bridge?.getOrders()?.find { it.order == bean.ordernumber }
        val price: Double = bean.price.toDoubleOrDefault()
        // Returns on an unknown order or a price that is not above zero.
        if (order == null || !(price > 0)) {
            return
        }
        // Orders with cmd 0, 2 or 4 count as buys.
        val isBuy = order.cmd == "0" || order.cmd == "2" || order.cmd == "4"
        // A buy dragged to or above the current bid is a take profit, and a sell is a take profit
        // at or below it; with a bid of 1.1000, a buy dragged to 1.1050 is a take profit and one
        // dragged to 1.0950 is a stop loss.
        val isTakeProfit = if (isBuy) {
            price >= product?.originalBid.orDefault()
        } else {
            price <= product?.originalBid.orDefault()
        }
        // The price is formatted with the product's digits for display only; the raw double is
        // what gets sent.
        val price1: String = NumberUtils2.format(price, chartBean.value.digits, true)
        CenterActionDialog.Builder(this)
            .setTitle(getString(R.string.use_dragn_drop_loss))
            .setContent(
                if (isTakeProfit) getString(R.string.confirm_to_take_profit) + "\n" + getString(R.string.take_profit_price) + ":" + price1
                else getString(R.string.confirm_to_stop_loss) + "\n" + getString(R.string.stop_loss_price) + ":" + price1
            )
            .setStartText(getString(R.string.no))
            .setEndText(getString(R.string.yes_confirm))
            .setOnStartListener { bridge?.refreshOrders() }
            .setOnEndListener {
                if (isTakeProfit) {
                    viewModel.setTakeProfitOrStopLoss(price, order.stopLoss.toDoubleOrDefault(), order)
                } else {
                    viewModel.setTakeProfitOrStopLoss(order.takeProfit.toDoubleOrDefault(), price, order)
                }
            }.build().show()
    }

    /**
     * A tab index of -1 keeps the tab set earlier.
     */
    fun showSettingDialog(stillOpenTabIndex: Int) {
        if (stillOpenTabIndex != -1) {
            settingDialog.value.setStillOpenTabIndex(stillOpenTabIndex)
        }
        settingDialog.value.showDialog()
    }

    fun refreshBridge() {
        bridge?.refreshChart()
    }

    private class ChartWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?,
        ): Boolean {
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?,
        ): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }

    // Quoted as a JavaScript string literal; '%' is escaped so the javascript: URL does not percent-decode it
    private fun jsStringLiteral(value: String?): String {
        return JSONObject.quote(value.toString()).replace("%", "\\u0025")
    }

    /**
     * Logged-out users send an empty serverId.
     */
    fun getServerId(): String {
        if (!UserManager.isLoggedIn()) {
            return ""
        }
        return UserManager.getServerId()
    }

    /**
     * Maps period positions to chart resolutions; position 4 and any unlisted position give "30".
     */
    private fun positionToInterval(position: Int): String {
        return when (position) {
            0 -> "0"
            1 -> "1"
            2 -> "5"
            3 -> "15"
            5 -> "60"
            6 -> "4H"
            7 -> "1D"
            8 -> "1W"
            9 -> "1M"
            else -> "30"
        }
    }

    /**
     * The inverse of positionToInterval, so "30" and any unknown string give position 4; a round
     * trip like 2 → "5" → 2 keeps the position.
     */
    private fun intervalToPosition(interval: String): Int {
        return when (interval) {
            "0" -> 0
            "1" -> 1
            "5" -> 2
            "15" -> 3
            "60" -> 5
            "4H" -> 6
            "1D" -> 7
            "1W" -> 8
            "1M" -> 9
            else -> 4
        }
    }

    /**
     * Reports the chosen resolution under a readable label, such as "60" as "1h", and unknown
     * strings are logged as "1D".
     */
    fun trackInterval(interval: String) {
        val mt4Interval: String = when (interval) {
            "0" -> "Tick"
            "1" -> "1m"
            "5" -> "5m"
            "15" -> "15m"
            "30" -> "30m"
            "60" -> "1h"
            "4H" -> "4h"
            "1D" -> "1D"
            "1W" -> "1W"
            "1M" -> "1M"
            else -> "1D"
        }
        // Tick charts are not tracked.
        if (mt4Interval != "Tick") {
            JSONObject().apply {
                put("time_interval", mt4Interval)
                put("screen_orientation", "Landscape")
            }.run {
                AnalyticsTracker2.track("CandlestickchartPage_TimeBtn_Click", this)
            }
        }
    }
}
