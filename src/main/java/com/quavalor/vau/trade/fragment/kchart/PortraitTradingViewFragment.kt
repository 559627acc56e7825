/*
 * Shows the portrait web chart for a K-line screen. A WebView loads a chart URL built from shared
 * view-model state, and a TradingViewBridge registered as a JavaScript interface carries quotes,
 * order lines and settings between the page and native code. Candle pushes and position-line
 * toggles arrive as flows collected while the view is STARTED, and socket reconnects and position
 * or order events are forwarded to the bridge. Interval choices from the horizontal list and its
 * footer tab are written to the chart-data view model. A restartable timeout job reveals the
 * WebView if nothing else does first.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.app.Activity
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumWsState
import com.quavalor.vau.business.popup.bean.DragAction
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.activity.KLineActivity
import com.quavalor.vau.trade.databinding.FootKlineTabIntervalNewBinding
import com.quavalor.vau.trade.databinding.FragmentKlineTraingviewPortraitBinding
import com.quavalor.vau.trade.dialog.BottomTradingViewSettingsDialog
import com.quavalor.vau.trade.kchart.tradingview.BottomTradingChartTypeSettingDialog
import com.quavalor.vau.trade.kchart.tradingview.TradingViewQuoteData
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCommonViewModel
import com.torrovo.ui.R as UiR
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.BridgeWebViewClient
import unnamed.DeviceUtil
import unnamed.DimenUtil
import unnamed.IntervalSelectCallback
import unnamed.KlineChartContainer
import unnamed.KlineChartPage
import unnamed.KlineIntervalAdapter
import unnamed.KlineIntervalProvider
import unnamed.KlineResolution
import unnamed.LogUtil
import unnamed.OrderChangedEvent
import unnamed.OrderLineCallback
import unnamed.PositionChangedEvent
import unnamed.ProductDataWrapSuccess
import unnamed.RouterHelper
import unnamed.SpacingItemDecoration
import unnamed.SystemSupport
import unnamed.ThemeColors
import unnamed.ToastUtil
import unnamed.TradeDialogHelper
import unnamed.TradeWsManager
import unnamed.TradingViewBridge
import unnamed.TradingViewCallback
import unnamed.TradingViewChartStore
import unnamed.TradingViewTracker
import unnamed.TradingViewUrlBuilder
import unnamed.enableClickFeedback
import unnamed.formatDecimal
import unnamed.observeEvents
import unnamed.orDefault
import unnamed.orElse
import unnamed.setThrottleClick
import unnamed.setViewVisibility
import unnamed.toDoubleOrDefault

/**
 * Implements the page, chart-callback, interval and order-line contracts so parent containers and
 * the bridge can call in. The three view models are activity-scoped, so symbol, interval and order
 * lists are the same instances other fragments of the host activity see.
 */
class PortraitTradingViewFragment : BaseMvvmBindingFragment<FragmentKlineTraingviewPortraitBinding>(),
    KlineChartPage,
    TradingViewCallback,
    IntervalSelectCallback,
    OrderLineCallback {

    /**
     * Source of symbol, base symbol, digits and host type, which feed URLs, bundles and quote
     * filtering.
     */
    val klineViewModel by activityViewModels<KLineViewModel>()
    private val chartDataViewModel by activityViewModels<KlineChartDataViewModel>()
    private val commonViewModel by activityViewModels<KlineCommonViewModel>()

    /**
     * Inflated with rvInterval as layout parent but not attached (false). The adapter adds it as a
     * footer, and applyIntervalSelection rewrites its text, colour and selection.
     */
    private val intervalBinding by lazy {
        FootKlineTabIntervalNewBinding.inflate(
            layoutInflater,
            binding.rvInterval,
            false
        )
    }
    private val intervalAdapter by lazy { createIntervalAdapter() }
    /**
     * Null when the parent fragment is not a KlineChartContainer; every use is a safe call, so
     * those calls then do nothing.
     */
    private val chartParentFragment by lazy { getParentChartTypeFragment() }

    /**
     * Captures tradingViewBridge when first accessed, so it must not be touched before
     * setupWebView assigns the bridge; onDestroyView reads isShowDialog, which creates it if it
     * was never shown.
     */
    val chartTypeSettingDialog by lazy { createChartTypeDialog() }

    /**
     * One quote object is reused for every push: collectKlinePushFlow overwrites its fields before
     * each pushQuote call.
     */
    val quoteData by lazy { createEmptyQuote() }

    private val colorSelected by lazy { ThemeColors.textColorPrimary() }
    private val colorUnselected by lazy { ThemeColors.textColorSecondary() }

    private fun getParentChartTypeFragment(): KlineChartContainer? = parentFragment as? KlineChartContainer

    private fun createChartTypeDialog() = BottomTradingChartTypeSettingDialog.Builder(requireActivity())
        .setCallback(tradingViewBridge).getDialog()

    /**
     * Same parent viewed as the interval provider: it supplies the interval lists and receives the
     * more-interval click and new-bar notices.
     */
    private val parentCallback by lazy { createParentCallback() }

    private fun createParentCallback(): KlineIntervalProvider? = parentFragment as? KlineIntervalProvider

    private fun createIntervalAdapter() = KlineIntervalAdapter().apply {
        addFooterView(intervalBinding.root, orientation = 0)
    }

    private fun createEmptyQuote() = TradingViewQuoteData()

    private var settingsDialog: BottomTradingViewSettingsDialog? = null

    /**
     * Bar time of the last accepted candle push; 0 means none yet, which suppresses the new-bar
     * notice.
     */
    private var lastBarTime = 0L
    private var tradingViewBridge: TradingViewBridge? = null
    /**
     * Pending reveal started by loadingHandleStart; cancelled when it restarts, on load errors and
     * in onDestroyView.
     */
    private var timeoutJob: Job? = null
    /**
     * Lets onResume skip the bridge call on the first resume, which follows the page load done in
     * initView.
     */
    private var isFirstResume = true
    /**
     * Registered while the fragment is constructed, as the activity-result API requires
     * registration before the fragment starts.
     */
    private var landscapeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleLandscapeResult(result)
    }

    /**
     * Applies what the landscape screen returned. A missing period becomes Tick and a missing host
     * becomes CFDS. A new symbol takes the delayed product-switch path; the same or an empty
     * symbol re-applies the interval and reloads the page.
     */
    private fun handleLandscapeResult(result: ActivityResult) {
        // A cancelled landscape session leaves the portrait chart as it was.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        result.data?.let { data ->
            val period = data.getStringExtra("result_chart_period") ?: "Tick"
            val resultSymbol = data.getStringExtra("result_select_symbol")
            // A different, non-empty symbol only records the interval locally, without
            // resubscribing or reloading, then hands the symbol to the activity.
            if (!resultSymbol.isNullOrEmpty() && resultSymbol != klineViewModel.symbol) {
                switchInterval(period)
                lifecycleScope.launch {
                    // give the page time to settle before switching the product
                    delay(500L)
                    // The view may be gone after the delay; isInvalidState returning true skips
                    // the switch.
                    if (isInvalidState()) return@launch
                    val host = data.getStringExtra("result_product_host") ?: "CFDS"
                    (activity as? KLineActivity)?.switchProduct(resultSymbol, host, true)
                }
            } else {
                // Passing false forces the interval to be stored and resubscribed even if
                // unchanged. The page then reloads without raising the loading flag, with a 3000
                // ms fallback reveal.
                onIntervalSelected(period, false)
                loadingHandleStart(3000L)
                loadKlineUrl(false)
            }
        }
    }

    companion object {
        fun create() = PortraitTradingViewFragment()
    }

    /**
     * Order matters. The interval list stores the selected interval, setupWebView creates and
     * registers the bridge, and only then is the URL built from that interval and loaded.
     */
    override fun initView() {
        TradingViewTracker.trackPageView("tradingview vertical screen")
        chartParentFragment?.setTradingviewVerticalScreen(false)
        chartParentFragment?.setCreateView(false)
        setupIntervalList()
        setupWebView()
        loadingHandleStart(3000L)
        loadKlineUrl()
    }

    /**
     * Both collectors start each time the lifecycle reaches STARTED and are cancelled when it
     * drops below it; the socket observer follows the view lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectKlinePushFlow() }
                launch { collectPositionLineFlow() }
            }
        }
        // LiveData hands its current value to a new observer, so an already-connected socket also
        // notifies the bridge once here.
        TradeWsManager.getInstance().getSocket().getStateLiveData().observe(viewLifecycleOwner) { state ->
            if (state == EnumWsState.CONNECTED) {
                tradingViewBridge?.onWsConnected()
            }
        }
        // Both event types trigger the same refresh; the event payload is not read.
        observeEvents(arrayOf(PositionChangedEvent::class, OrderChangedEvent::class)) {
            tradingViewBridge?.refreshOrderLines()
        }
    }

    override fun initListener() {
        super.initListener()
        // Item clicks pass true, so re-tapping the selected interval only refreshes the highlight
        // and sends nothing to the page.
        intervalAdapter.setOnItemClickListener { _, _, position ->
            val item = intervalAdapter.getItem(position)
            intervalAdapter.setSelectBean(item)
            onIntervalSelected(item, true)
        }
        binding.ivSetting?.let {
            it.enableClickFeedback()
            // The 1000 ms throttle limits repeated taps; showSettingsDialog also refuses while a
            // dialog is showing.
            it.setThrottleClick(1000L) {
                showSettingsDialog()
            }
        }
        binding.ivIndicator?.let {
            it.enableClickFeedback()
            it.setThrottleClick {
                TradingViewTracker.trackIndicatorClick()
                tradingViewBridge?.openIndicators()
            }
        }
        binding.ivSwitchLand?.let {
            it.enableClickFeedback()
            it.setThrottleClick {
                TradingViewTracker.trackLandscapeClick()
                switchToLandscape()
            }
        }
        // Opens the parent's full interval picker; does nothing without an interval provider.
        intervalBinding.root.setOnClickListener {
            parentCallback?.onMoreIntervalClick()
        }
        // keep the parent from stealing gestures meant for the chart
        binding.vbWebView.setOnTouchListener { view, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // Asked only on ACTION_DOWN, once per gesture; ancestors keep this request until
                // the gesture ends.
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Not consuming the event lets the WebView still receive and handle it.
            false
        }
    }

    /**
     * type is not used. The method resubscribes candle data for the current symbol and reloads the
     * page with the loading flag raised.
     */
    override fun onRefreshChart(type: Int) {
        chartDataViewModel.subscribeKlineChartData(klineViewModel.symbol)
        loadKlineUrl()
    }

    override fun getSettingView(): View = binding.ivSetting

    /**
     * Always refreshes the highlight. It stores the interval and resubscribes when the call is not
     * an item click (false) or the interval changed, and only item clicks also send the new
     * resolution to the page. Example: stored 15m, clicking 15m changes nothing further, and
     * clicking 1h stores 1h, resubscribes and calls setInterval with its resolution. Non-click
     * callers here then call loadKlineUrl, which puts the interval into the URL.
     */
    override fun onIntervalSelected(interval: String, isIntervalItemClick: Boolean) {
        LogUtil.log(
            "PortraitTradingViewFragment",
            "selectInterval  interval:$interval, isIntervalItemClick:$isIntervalItemClick"
        )
        applyIntervalSelection(interval)
        if (!isIntervalItemClick || interval != chartDataViewModel.selectedKlineInterval) {
            chartDataViewModel.selectedKlineInterval = interval
            chartDataViewModel.subscribeKlineChartData(klineViewModel.symbol)
            if (isIntervalItemClick) {
                val resolution = KlineResolution.toResolution(chartDataViewModel.selectedKlineInterval)
                tradingViewBridge?.setInterval(resolution)
            }
        }
    }

    /**
     * Unlike onIntervalSelected, this records the interval without resubscribing or touching the
     * page.
     */
    fun switchInterval(interval: String) {
        applyIntervalSelection(interval)
        chartDataViewModel.selectedKlineInterval = interval
    }

    private fun setupIntervalList() {
        binding.rvInterval.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvInterval.addItemDecoration(
            SpacingItemDecoration(
                DimenUtil.getDimension(UiR.dimen.dimensions_spacing_inset_2xs), top = DimenUtil.getDimension(
                    UiR.dimen.dimensions_spacing_inset_xl
                ), orientation = 0
            )
        )
        binding.rvInterval.adapter = intervalAdapter
        // A null list from a missing provider is passed to the adapter as is.
        intervalAdapter.setList(parentCallback?.getKlineIntervalEntityList())
        // false ensures the stored interval is written and subscribed once at startup.
        onIntervalSelected(chartDataViewModel.selectedKlineInterval, false)
    }

    /**
     * Only the footer's text, colour and selection change here; without a provider isInMainList is
     * false. Example: with main list [1m, 5m], choosing 5m shows 5m in the primary colour and
     * marks the footer selected, while choosing 1D shows the more label in the secondary colour,
     * unselected.
     */
    private fun applyIntervalSelection(interval: String) {
        val isInMainList = parentCallback?.getKlineIntervalList()?.contains(interval) == true
        intervalAdapter.setSelectBean(interval)
        if (isInMainList) {
            intervalBinding.tvTab.text = interval
            intervalBinding.tvTab.setTextColor(colorSelected)
            intervalBinding.footKlineRoot.isSelected = true
        } else {
            intervalBinding.tvTab.text = getString(R.string.more)
            intervalBinding.tvTab.setTextColor(colorUnselected)
            intervalBinding.footKlineRoot.isSelected = false
        }
    }

    /**
     * Restartable timer: each call cancels the previous one, so only the latest deadline fires.
     * After millis it clears the loading flag and reveals the WebView, unless the activity is
     * missing, finishing or destroyed, or the fragment is detached.
     */
    private fun loadingHandleStart(millis: Long) {
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launch {
            delay(millis)
            withContext(Dispatchers.Main) {
                val activity = activity ?: return@withContext
                if (!activity.isFinishing && !activity.isDestroyed && isAdded && !isDetached) {
                    // postValue queues the change, so observers see false on a later main-thread
                    // pass.
                    chartDataViewModel.loadingChange.showLoading.postValue(false)
                    binding.vbWebView.setViewVisibility(0)
                }
            }
        }
    }

    /**
     * Unsupported systems get a toast and no navigation. Otherwise the bundle carries the symbol
     * (empty if null), the interval converted to a resolution, digits, the selected order number
     * and the host type. The result comes back through landscapeLauncher.
     */
    fun switchToLandscape() {
        if (!SystemSupport.isSupported) {
            ToastUtil.show(getString(R.string.the_current_system_please_system_version))
            return
        }
        val activity = requireActivity()
        val bundle = bundleOf().apply {
            putString("symbol", klineViewModel.symbol ?: "")
            putString("chart_period", KlineResolution.toResolution(chartDataViewModel.selectedKlineInterval))
            putInt("chart_digits", klineViewModel.digits)
            putString("param_order_number", chartDataViewModel.selectedOrderNo)
            putString("chart_product_host", klineViewModel.currentProductHostType)
        }
        RouterHelper.navigateForResult(activity, "/trade/chartCandleLandscape", landscapeLauncher, bundle) {
            TradingViewTracker.trackLandscapeReturn()
        }
        commonViewModel.setClickDrawSwitch(false)
    }

    /**
     * Configures the WebView, installs a client that seeds sessionStorage and reveals the view on
     * errors, and registers the bridge as vfx_android. An injected interface is exposed to pages
     * loaded after registration, so this runs before loadKlineUrl.
     */
    fun setupWebView() {
        binding.vbWebView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            settings.apply {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                textZoom = 100
                javaScriptEnabled = true // 支持js
                allowFileAccessFromFileURLs = true
                domStorageEnabled = true
                databaseEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Switches to software rendering only on devices DeviceUtil flags.
            if (DeviceUtil.isSoftwareLayerRequired()) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            webViewClient = object : BridgeWebViewClient(binding.vbWebView) {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Runs on every page start, so each load reseeds the stored chart data under
                    // the symbol key (empty if null). JSONObject.quote turns both values into
                    // escaped JavaScript string literals.
                    val chartJson = GsonUtil.getGson().toJsonTree(TradingViewChartStore.getChartData()).toString()
                    view?.let {
                        it.loadUrl(
                            "javascript:sessionStorage.setItem(${JSONObject.quote(klineViewModel.symbol ?: "")},${JSONObject.quote(chartJson)})"
                        )
                    }
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(view: WebView?, error: Int, desc: String?, failUrl: String?) {
                    super.onReceivedError(view, error, desc, failUrl)
                    // Shows the WebView at once instead of waiting for the timeout; the loading
                    // flag is left unchanged.
                    timeoutJob?.cancel()
                    binding.vbWebView.setViewVisibility(0)
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // HTTP error responses take the same path as load errors.
                    timeoutJob?.cancel()
                    binding.vbWebView.setViewVisibility(0)
                }

                // Delegates to the string overload; a null request becomes the text null, which
                // goes on to the base handling.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean = shouldOverrideUrlLoading(view, request?.url.toString())

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?,
                ): Boolean {
                    // Any URL containing that substring is claimed (true), so the WebView does not
                    // navigate to it.
                    if (url?.contains("tradingview") == true) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            // The bridge gets the symbol and product data current at setup; reloadTradingView
            // later updates both.
            val productDataWrap = chartDataViewModel.getProductDataWrap(klineViewModel.symbol)
            val bridge = TradingViewBridge(
                this@PortraitTradingViewFragment,
                klineViewModel.symbol,
                binding.vbWebView,
                productDataWrap,
                lifecycleScope
            )
            tradingViewBridge = bridge
            addJavascriptInterface(bridge, "vfx_android")
        }
    }

    /**
     * Builds the URL from view-model state each time, so symbol and interval must be updated
     * first. It does not start the reveal timeout itself; initView and handleLandscapeResult call
     * loadingHandleStart alongside it.
     */
    fun loadKlineUrl(showLoading: Boolean = true) {
        if (showLoading) {
            chartDataViewModel.loadingChange.showLoading.postValue(true)
        }
        val klineInterval = KlineResolution.toResolution(chartDataViewModel.selectedKlineInterval)
        binding.vbWebView.apply {
            val url = TradingViewUrlBuilder.build(
                symbol = klineViewModel.symbol,
                productName = klineViewModel.baseSymbol.orElse(),
                klineInterval = klineInterval,
                digits = klineViewModel.digits,
                fullScreen = true,
                productType = klineViewModel.currentProductHostType,
                tradingPriceType = chartDataViewModel.tradingPriceType
            )
            loadUrl(url)
        }
    }

    /**
     * showLoading is not read; the reload always raises the loading flag. The bridge is first
     * pointed at the current symbol and its product data.
     */
    override fun reloadTradingView(showLoading: Boolean) {
        val symbol = klineViewModel.symbol
        tradingViewBridge?.switchSymbol(activity, symbol)
        tradingViewBridge?.updateProductData(symbol, chartDataViewModel.getProductDataWrap(symbol))
        loadKlineUrl()
    }

    /**
     * Looks up the dragged order by number and stops if it is absent or the host activity is gone.
     * On confirm, the removed side is sent as "0" and the other side keeps its stored value via
     * orElse("0"); on cancel, the drag line is reset. Example: deleting take profit on an order
     * whose stop loss is 1.2345 sends take profit "0" and stop loss "1.2345".
     */
    override fun onDeleteTpOrSl(bean: DragAction) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val orderData = chartDataViewModel.shareOrderList.find { it.orderId == bean.ordernumber } ?: return@launch
            val acticity = activity
            if (acticity == null || acticity.isFinishing || acticity.isDestroyed || isDetached || !isAdded) return@launch
            // Any type other than "profit" is handled as stop loss.
            val isProfit = "profit" == bean.type
            TradeDialogHelper.showConfirmDialog(
                activity,
                content = if (isProfit) getString(R.string.cancel_take_profit) else getString(R.string.cancel_stop_loss),
                cancelTxt = getString(R.string.cancel),
                confirmTxt = getString(R.string.confirm), onCancel = {
                    tradingViewBridge?.cancelDragLine()
                },
                onConfirm = {
                    if (isProfit) {
                        chartDataViewModel.setTakeProfitOrStopLoss(
                            klineViewModel.symbol,
                            "0",
                            stopLossPrice = orderData.stopLoss.orElse("0"),
                            data = orderData
                        )
                    } else {
                        chartDataViewModel.setTakeProfitOrStopLoss(
                            klineViewModel.symbol,
                            orderData.takeProfit.orElse("0"),
                            "0",
                            data = orderData
                        )
                    }
                }
            )
        }
    }

    /**
     * Drops null pushes, pushes during a symbol switch, pushes with empty data and other symbols.
     * Example: lastBarTime 1000 and barTime 1060 notify the parent of a new bar. A barTime of 0 is
     * stored, so the next positive bar time raises no notice.
     */
    private suspend fun collectKlinePushFlow() {
        chartDataViewModel.klineChartPushFlow.collect inner@{ it ->
            LogUtil.log("PortraitTradingViewFragment", "蜡烛>收到 it:$it")
            if (it == null || chartDataViewModel.isSwitching()) return@inner
            val data = it.data?.firstOrNull() ?: return@inner
            if (data.symbol == klineViewModel.symbol) {
                val barTime = it.barTime.takeIf { time -> time > 0 } ?: 0L
                // a newer bar time means a new candle has started
                if (barTime > 0 && lastBarTime > 0 && barTime > lastBarTime) {
                    parentCallback?.onNewKlineBar()
                }
                lastBarTime = barTime
                // The page receives the raw it.barTime, not the clamped value kept in lastBarTime.
                tradingViewBridge?.pushQuote(quoteData.apply {
                    this.symbol = data.symbol
                    interval = KlineResolution.toResolution(chartDataViewModel.selectedKlineInterval)
                    highPrice = data.highPrice
                    openPrice = data.openPrice
                    lowPrice = data.lowPrice
                    closePrice = data.closePrice
                    volume = data.volume
                    this.barTime = it.barTime
                    time = data.time
                })
                // The trading price is resent after every accepted push.
                tradingViewBridge?.updateTradingPrice(chartDataViewModel.getTradingPriceJson(klineViewModel.symbol))
            }
        }
    }

    private suspend fun collectPositionLineFlow() {
        // Acts only in portrait. true removes the position lines; false cancels any drag in
        // progress and redraws them.
        chartDataViewModel.klinePositionLineFlow.collect inner@{ it ->
            if (!commonViewModel.isScreenPortrait()) return@inner
            if (it) {
                tradingViewBridge?.removePositionLines()
            } else {
                tradingViewBridge?.cancelDragLine()
                tradingViewBridge?.drawPositionLines()
            }
        }
    }

    /**
     * Returns when the activity is missing, finishing or destroyed, or a dialog is showing.
     * Otherwise any old dialog is dismissed and a fresh one is built for the current host type.
     */
    fun showSettingsDialog() {
        if (activity == null) return
        val currentActivity = activity
        if (currentActivity != null && currentActivity.isFinishing) return
        if (currentActivity != null && currentActivity.isDestroyed) return
        if (settingsDialog?.isShowDialog == true) return
        settingsDialog?.dismissDialog()
        settingsDialog = BottomTradingViewSettingsDialog.Builder(requireActivity())
            .setHostType(klineViewModel.currentProductHostType)
            .buildDialog()

        // Positions 0 to 2 open chart settings, the chart-type dialog or landscape. 3 to 7 and 10
        // resend all six line switches read for this host type, and 8 calls
        // setTradingViewEnabled(false) on the parent. Other positions do nothing.
        settingsDialog?.setOnItemClickListener { pos: Int, isShowMarketTime ->
            when (pos) {
                0 -> {
                    TradingViewTracker.trackSettingClick("setting")
                    tradingViewBridge?.openChartSettings()
                }
                1 -> {
                    TradingViewTracker.trackSettingClick("charttype")
                    val hostActivity = activity
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed && !chartTypeSettingDialog.isShowDialog) {
                        chartTypeSettingDialog.showDialog()
                    }
                }
                2 -> {
                    TradingViewTracker.trackSettingClick("landscape")
                    switchToLandscape()
                }
                3, 4, 5, 6, 7, 10 -> {
                    tradingViewBridge?.setLineSwitches(
                        commonViewModel.getEnablePositionLine(klineViewModel.currentProductHostType),
                        commonViewModel.getEnableTpLine(klineViewModel.currentProductHostType),
                        commonViewModel.getEnableSlLine(klineViewModel.currentProductHostType),
                        commonViewModel.getEnableLastBuyPrice(klineViewModel.currentProductHostType),
                        commonViewModel.getEnableLastSellPrice(klineViewModel.currentProductHostType),
                        commonViewModel.getEnableCountdown(klineViewModel.currentProductHostType),
                    )
                    // A null isShowMarketTime is reported as true.
                    TradingViewTracker.trackSettingSwitch(pos, true, isShowMarketTime ?: true)
                }
                8 -> chartParentFragment?.setTradingViewEnabled(false)
            }
        }
        settingsDialog?.showDialog()
        TradingViewTracker.trackSettingsShow("tradingview portrait")
    }

    /**
     * Always reports the request as handled, even when an unsupported system gets only a toast.
     */
    override fun onLandscapeRequest(): Boolean {
        switchToLandscape()
        return true
    }

    /**
     * Checks a dragged TP/SL price against the current bid and stops on a missing order, a
     * non-positive price or product data that is not a success. Example: for a buy order with bid
     * 1.1000, 1.1050 is illegal (price >= bid) and 1.0950 is not; for a sell the comparison flips.
     * The price is rounded HALF_UP to the symbol's digits.
     */
    override fun onPositionMoveOver(bean: DragAction) {
        lifecycleScope.launch(Dispatchers.Main) {
            val orderData = chartDataViewModel.shareOrderList.find { it.orderId == bean.ordernumber } ?: return@launch
            val price = bean.price.toDoubleOrDefault()
            if (price <= 0) return@launch
            val priceWrap = chartDataViewModel.getProductDataWrap(klineViewModel.symbol)
            if (priceWrap !is ProductDataWrapSuccess) return@launch
            val currentPrice = priceWrap.product.bid.orDefault()
            val isIllegal = if (orderData.isBuy) price >= currentPrice else price <= currentPrice
            val newPrice = bean.price.toDoubleOrDefault().formatDecimal(klineViewModel.digits, RoundingMode.HALF_UP)
            // When the parent invokes this block, the drag is cancelled and the lines redrawn.
            chartParentFragment?.showModifyTpSlDialog(orderData, newPrice, isIllegal) {
                tradingViewBridge?.cancelDragLine()
                tradingViewBridge?.drawPositionLines()
            }
        }
    }

    /**
     * Later resumes tell the bridge the page is showing again.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        tradingViewBridge?.onPageResume()
    }

    /**
     * isShow is not read; lines are redrawn either way.
     */
    override fun onOrderLineChanged(isShow: Boolean) {
        tradingViewBridge?.drawPositionLines()
    }

    /**
     * Dialogs are dismissed before the view goes, and the timeout is cancelled so it cannot fire
     * against a destroyed view.
     */
    override fun onDestroyView() {
        settingsDialog?.dismissDialog()
        settingsDialog = null
        if (chartTypeSettingDialog.isShowDialog) {
            chartTypeSettingDialog.dismissDialog()
        }
        super.onDestroyView()
        timeoutJob?.cancel()
    }

    /**
     * super<TradingViewCallback> selects that interface's default body, here and in the two
     * overrides below.
     */
    override fun showChartTypeDialog() {
        super<TradingViewCallback>.showChartTypeDialog()
    }

    override fun showMoreIntervalPopup() {
        super<TradingViewCallback>.showMoreIntervalPopup()
    }

    override fun tradingViewInterval(interval: String) {
        super<TradingViewCallback>.tradingViewInterval(interval)
    }

    /**
     * Launching in the view lifecycle scope runs the work on the main thread and ties it to the
     * view. It sends the six line switches, draws position lines and pushes the trading price.
     */
    override fun tradeChartLoaded() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (isInvalidState()) return@launch
            tradingViewBridge?.setLineSwitches(
                commonViewModel.getEnablePositionLine(klineViewModel.currentProductHostType),
                commonViewModel.getEnableTpLine(klineViewModel.currentProductHostType),
                commonViewModel.getEnableSlLine(klineViewModel.currentProductHostType),
                commonViewModel.getEnableLastBuyPrice(klineViewModel.currentProductHostType),
                commonViewModel.getEnableLastSellPrice(klineViewModel.currentProductHostType),
                commonViewModel.getEnableCountdown(klineViewModel.currentProductHostType),
            )
            tradingViewBridge?.drawPositionLines()
            tradingViewBridge?.updateTradingPrice(chartDataViewModel.getTradingPriceJson(klineViewModel.symbol))
        }
    }

    /**
     * Refreshes the footer for the stored interval before replacing the list items.
     */
    override fun onIntervalListChanged(intervalList: List<String>) {
        applyIntervalSelection(chartDataViewModel.selectedKlineInterval)
        intervalAdapter.setList(intervalList)
    }

    /**
     * Exposes the view model's shared order data through the callback interface.
     */
    override fun getOrderData() = chartDataViewModel.shareOrderData

    override fun getOrderDataList() = chartDataViewModel.shareOrderList

    /**
     * Shortens the fallback to 300 ms, replacing any longer pending timer.
     */
    override fun onWebviewVisible() {
        loadingHandleStart(300L)
    }
}
