/*
 * Runs a landscape CFD chart screen in which the chart is drawn by a web page and the native side
 * feeds it data through a JavaScript bridge. initView attaches the bridge to the web view and
 * builds one kline data repository that both view models share. It then loads the chart URL and
 * subscribes to chart bars and to header market data for the current symbol. onInitDataFinished
 * collects those two push flows only while the view is resumed, and it drops any push whose symbol
 * differs from chartViewModel.nameEn. Product, position and order load states all lead to
 * refreshOrderData, a maintenance flag swaps the web view for an empty view, and dragging an order
 * line asks the user to confirm a take profit or stop loss.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.ui.web.webview.VauBridgeWebView
import com.quavalor.vau.business.data.EnumWsState
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.popup.bean.DragAction
import com.quavalor.vau.language.R
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.trade.bean.kchart.TradeOrderItem
import com.quavalor.vau.trade.databinding.FragmentLandCfdTvChartBinding
import com.quavalor.vau.trade.databinding.IncludeLandKlineChartTopCfdsLayoutBinding
import com.quavalor.vau.trade.viewmodel.LandTradingCfdChartModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AccountTypeHolder
import unnamed.ActivityTracker
import unnamed.AnalyticsTracker
import unnamed.AppContainer
import unnamed.AppContainerHolder
import unnamed.AppWsStateRepository
import unnamed.BundleUtils
import unnamed.ColorResolver
import unnamed.CurrencyPairCollector
import unnamed.DataType
import unnamed.DensityUtils
import unnamed.DeviceInfo
import unnamed.DialogUtils
import unnamed.KlineDataRepositoryImpl
import unnamed.KlineSubscribeKeys
import unnamed.LiveDataUtils
import unnamed.LoadState
import unnamed.LogUtils
import unnamed.PageType
import unnamed.PositionMoveListener
import unnamed.PositionState
import unnamed.ProductDataLoaded
import unnamed.RequestConfig
import unnamed.SharePriceFormatter
import unnamed.ToastHelper
import unnamed.TradeAnalyticsTracker
import unnamed.TradingViewUrlBuilder
import unnamed.formatNumber
import unnamed.orDefault
import unnamed.orFallback
import unnamed.setDebouncedClickListener
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged
import unnamed.setVisibleOrGone
import unnamed.toDoubleOrDefault
import unnamed.visible

/**
 * Implements PositionMoveListener, so each order line dropped on the chart arrives in
 * onPositionMoveOver.
 */
open class ChartCandleCfdTvLandscapeFragment :
    KlineTvChartCommonFragment<FragmentLandCfdTvChartBinding>(), PositionMoveListener {

    /**
     * Stays null until the maintenance ViewStub inflates, then is bound once in
     * onMaintenanceInflated; showMaintenance skips setting up the empty view while it is still
     * null.
     */
    private var noDataBinding: LayoutNoDataViewBaseBinding? = null
    /**
     * A single instance is reused for every chart push, and collectKlineChartPush overwrites all
     * of its fields before each pushQuoteUpdate call.
     */
    private val quoteData: TradingViewQuoteData by lazy { TradingViewQuoteData() }

    /**
     * Scoped to this fragment by viewModels(); it supplies klineMarketPushFlow for the header and
     * receives the same repository instance as chartViewModel in initView.
     */
    val klineViewModel: LandTradingCfdChartModel by viewModels()

    /**
     * Binds the included top bar from binding.root on first use, so it must not be read before the
     * fragment binding exists.
     */
    private val topCfdsKlineChartViewBinding: IncludeLandKlineChartTopCfdsLayoutBinding by lazy {
        IncludeLandKlineChartTopCfdsLayoutBinding.bind(binding.root)
    }

    /**
     * Built on the first tap of the settings icon and then kept; it takes
     * chartViewModel.tradingViewInterface as it is at that moment, and requireActivity means this
     * first access must happen while the fragment is attached.
     */
    val settingDrawerDialog: DrawerTradingViewSettingDialog by lazy {
        DrawerTradingViewSettingDialog.Builder(requireActivity())
            .setCallback(chartViewModel.tradingViewInterface)
            .setLandscape(true)
            .setCancelable(false)
            .buildDialog()
    }

    companion object {

        /**
         * Takes no arguments; the symbol and interval are read from chartViewModel.
         */
        fun newInstance(): ChartCandleCfdTvLandscapeFragment {
            return ChartCandleCfdTvLandscapeFragment()
        }
    }

    override fun onRefreshTick() {
        // Reschedules the chart reload with a 300 ms delay, which is shorter than the 3000 ms that
        // initView uses for the first load.
        scheduleReload(300L)
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()
        chartViewModel.notifyLiveData.observe(viewLifecycleOwner) { isRefresh ->
            handleNotifyChanged(isRefresh)
        }
        // K线图-图表推送，只监听cfd商品的数据变化
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the fragment drops below RESUMED and
            // starts them again on the next resume, so pushes are not drawn while the screen is
            // paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { collectKlineChartPush() }
                launch { collectKlineMarketPush() }
            }
        }
        // After every reconnect the bridge resubscribes, because the chart's live subscriptions do
        // not carry over to a new socket.
        AppWsStateRepository.instance().client().stateLiveData().observe(viewLifecycleOwner) {
            handleWsStateChanged(it)
        }
    }

    /**
     * 处理通知变化：true 时重新请求持仓，false 时重绘订单
     */
    private fun handleNotifyChanged(isRefresh: Boolean) {
        // On a refresh the chart orders are removed first and positions are reloaded by force;
        // otherwise the drawn orders are cleared and then stored again from the current data, so
        // they are redrawn in place.
        if (isRefresh) {
            chartViewModel.tradingViewInterface?.removeOrders()
            AppContainer.dataCenter().refresh(DataType.Positions, true)
        } else {
            chartViewModel.tradingViewInterface?.clearOrders()
            chartViewModel.tradingViewInterface?.storeOrders()
        }
    }

    /**
     * WebSocket 连接成功后通知图表
     */
    private fun handleWsStateChanged(state: EnumWsState) {
        if (state == EnumWsState.CONNECTED) {
            chartViewModel.tradingViewInterface?.resubscribe()
        }
    }

    /**
     * ivBack and ivSetting are nullable bindings, so each is shown and given a click handler only
     * when the inflated layout contains it.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.ivBack?.apply {
            visible()
            setDebouncedClickListener {
                bridgeHost?.finishLandKLinePage()
            }
        }
        binding.ivSetting?.apply {
            visible()
            setDebouncedClickListener {
                settingDrawerDialog.show()
                // 埋点 交易K线-设置点击
                AnalyticsTracker.track(
                    "trade_kline_settings_button_click",
                    BundleUtils.bundleOf(
                        "Account_type" to AccountTypeHolder.getAccountType(),
                        "Mode" to "Pro-horizontal"
                    )
                )
            }
        }
        topCfdsKlineChartViewBinding.tvName.setDebouncedClickListener {
            onTitleClick(it)
        }
        // A null maintenance value is treated as not in maintenance by handleMaintenanceChanged.
        AppContainerHolder.instance().products().maintenanceState().observe(viewLifecycleOwner) {
            handleMaintenanceChanged(it)
        }
        // Products run checkProductData only on Success, positions refresh order data on any load
        // state, and orders refresh only on Success.
        LiveDataUtils.observeState(AppContainerHolder.instance().products().loadState(), viewLifecycleOwner) {
            onProductLoadedSuccess(it)
        }
        LiveDataUtils.observeState(AppContainerHolder.instance().positions().loadState(), viewLifecycleOwner) {
            onPushRefresh(it)
        }
        LiveDataUtils.observeState(AppContainerHolder.instance().orders().loadState(), viewLifecycleOwner) {
            onPushRefreshSuccess(it)
        }
        // Collected while the fragment is at least CREATED, so these events still refresh order
        // data when the view is paused; every listed PositionState variant triggers the same
        // forced refresh.
        AppContainerHolder.instance().positions().events()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { event ->
                when (event) {
                    is PositionState.Loaded -> {
                        refreshOrderData(true)
                    }
                    is PositionState.LoadedWithLabel -> {
                        refreshOrderData(true)
                    }
                    is PositionState.Query -> {
                        refreshOrderData(true)
                    }
                    is PositionState.OrderRequest -> {
                        refreshOrderData(true)
                    }
                    is PositionState.OrderSummary -> {
                        refreshOrderData(true)
                    }
                    is PositionState.OrderDetail -> {
                        refreshOrderData(true)
                    }
                    is PositionState.OrderEntry -> {
                        refreshOrderData(true)
                    }
                    is PositionState.OrderUpdate -> {
                        refreshOrderData(true)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onResumeRequested(data: Bundle?) {
        // Updates currency pair tracking for the current symbol each time a resume is requested.
        showCurrencyExchange()
    }

    /**
     * 调整标题栏边距
     */
    private fun adjustTitleMargins() {
        // Runs only on notched devices, where the name and board time are moved in by the inset
        // spacing; the layoutParams are assigned back so the new margin is laid out.
        if (DeviceInfo.hasNotch()) {
            val spacing = DensityUtils.dimenToPx(com.torrovo.ui.R.dimen.dimensions_spacing_inset_xl)

            // 调整商品名称位置
            (topCfdsKlineChartViewBinding.tvName.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.marginStart = spacing
                topCfdsKlineChartViewBinding.tvName.layoutParams = params
            }

            // 调整时间显示位置
            (topCfdsKlineChartViewBinding.tvBoardTime.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.marginStart = spacing
                topCfdsKlineChartViewBinding.tvBoardTime.layoutParams = params
            }
        }
    }

    /**
     * 标题栏点击事件
     */
    private fun onTitleClick(view: View) {
        // Opens the symbol search through bridgeHost; if there is no host, the tap is only
        // tracked.
        TradeAnalyticsTracker.trackToggleButton("tradingview landscape")
        bridgeHost?.showSearchDialog()
    }

    /**
     * 处理维护状态变化
     */
    private fun handleMaintenanceChanged(isMaintain: Boolean?) {
        // Null counts as false, so maintenance shows only on an explicit true.
        showMaintenance(isMaintain == true)
    }

    /**
     * 产品数据加载成功
     */
    private fun onProductLoadedSuccess(state: LoadState) {
        if (state == LoadState.Success) {
            checkProductData()
        }
    }

    private fun onPushRefresh(state: LoadState) {
        // The state is ignored, so a loading or failed positions state also rebuilds order data
        // and stores the orders again.
        refreshOrderData(true)
    }

    private fun onPushRefreshSuccess(state: LoadState) {
        if (state == LoadState.Success) {
            refreshOrderData(true)
        }
    }

    /**
     * 维护视图加载完成
     */
    private fun onMaintenanceInflated(stub: ViewStub, inflated: View) {
        // Binds only the first inflation and keeps that binding for later showMaintenance calls.
        if (noDataBinding == null) {
            noDataBinding = LayoutNoDataViewBaseBinding.bind(inflated)
        }
    }

    /**
     * 收集 K 线市场推送数据
     */
    private suspend fun collectKlineMarketPush() {
        // Each push for the current symbol sets the title; while the maintenance stub is visible
        // the board time is hidden and the prices keep their old values; otherwise the board time
        // shows only when it is non-null and the quote fields are drawn in the rise, fall and text
        // colours. Orders are stored again after every matching push, even during maintenance.
        klineViewModel.klineMarketPushFlow.collect { rtData ->
            val productData = rtData.productData
            if (productData != null && productData.symbol == chartViewModel.nameEn) {
                topCfdsKlineChartViewBinding.tvName.setTextIfChanged(
                    chartViewModel.baseNameEn.orFallback(chartViewModel.nameEn)
                )
                if (binding.vsMaintenance.visibility == View.VISIBLE) {
                    topCfdsKlineChartViewBinding.tvBoardTime.setVisibilityIfChanged(
                        View.GONE
                    )
                } else {
                    val headPriceUIBean = rtData.headPriceUIBean
                    if (headPriceUIBean.boardTime != null) {
                        topCfdsKlineChartViewBinding.tvBoardTime.setVisibilityIfChanged(
                            View.VISIBLE
                        )
                        topCfdsKlineChartViewBinding.tvBoardTime.setTextIfChanged(
                            headPriceUIBean.boardTime
                        )
                    } else {
                        topCfdsKlineChartViewBinding.tvBoardTime.setVisibilityIfChanged(
                            View.GONE
                        )
                    }
                    SharePriceFormatter.bindQuote(
                        headPriceUIBean,
                        topCfdsKlineChartViewBinding.tvBoardSellPrice,
                        topCfdsKlineChartViewBinding.tvBoardDiff,
                        topCfdsKlineChartViewBinding.tvBoardOpen,
                        topCfdsKlineChartViewBinding.tvBoardHigh,
                        topCfdsKlineChartViewBinding.tvBoardClose,
                        topCfdsKlineChartViewBinding.tvBoardLow,
                        riseColor,
                        fallColor,
                        mainTextColor,
                        secondaryTextColor
                    )

                }
                chartViewModel.tradingViewInterface?.storeOrders()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Uses the default false, so the first load only builds order data in chartViewModel and
        // does not ask the bridge to store orders.
        refreshOrderData()
    }

    // 订单拖拽止盈止损
    override fun onPositionMoveOver(bean: DragAction) {
        // Runs on the main thread in the view's scope, so it is cancelled if the view is destroyed
        // while the dialog is being prepared.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val order: TradeOrderItem? =
                chartViewModel.shareOrderList.find { it.orderId == bean.ordernumber }
            val inputPrice = bean.price.toDoubleOrDefault()
            // Stops for an unknown order id, a non-positive price (including text that does not
            // parse) or a dialog that is already showing.
            if (order == null || inputPrice <= 0.0 || isShowingDialog()) {
                return@launch
            }
            val orderType = if (order.isBuy()) "Buy" else "Sell"
            val productData = AppContainer.dataCenter().shareMarket().getQuote(chartViewModel.nameEn)
            // A buy dropped at or above the bid, or a sell dropped at or below it, counts as take
            // profit, and anything else as stop loss; for example a buy with bid 1.1000 dropped at
            // 1.1050 is take profit, and at 1.0950 it is stop loss.
            val isCloseOrder =
                if (orderType == "Buy") inputPrice >= productData?.bid.orDefault()
                else inputPrice <= productData?.bid.orDefault()
            // This text is for display only; the confirm action sends the raw bean.price string.
            val orderPrice = inputPrice.formatNumber(
                chartViewModel.digits,
                RoundingMode.HALF_UP
            )
            DialogUtils.showConfirmDialog(
                context,
                getString(R.string.use_dragn_drop_loss),
                if (isCloseOrder) {
                    getString(R.string.confirm_to_take_profit) + "\n" +
                        getString(R.string.take_profit_price) + ":" + orderPrice
                } else {
                    getString(R.string.confirm_to_stop_loss) + "\n" +
                        getString(R.string.stop_loss_price) + ":" + orderPrice
                },
                getString(R.string.cancel),
                getString(R.string.confirm),
                {
                    // On cancel the lines are cleared and stored again, so the dragged line
                    // returns to the order's saved level.
                    chartViewModel.tradingViewInterface?.clearOrders()
                    chartViewModel.tradingViewInterface?.storeOrders()
                },
                {
                    // Only the dragged level changes: take profit keeps the order's stopLoss, and
                    // stop loss keeps its takeProfit.
                    if (isCloseOrder) {
                        chartViewModel.setTakeProfitOrStopLoss(
                            bean.price,
                            order.stopLoss,
                            order
                        )
                    } else {
                        chartViewModel.setTakeProfitOrStopLoss(
                            order.takeProfit,
                            bean.price,
                            order
                        )
                    }
                }
            )
        }
    }

    override fun initView() {
        super.initView()
        adjustTitleMargins()
        // The bridge gets the web view before it is exposed to the page as "vfx_android", so calls
        // from the page can reach the web view.
        chartViewModel.tradingViewInterface?.apply {
            setBridge(binding.mWebView)
            binding.mWebView.addJavascriptInterface(this, "vfx_android")
        }
        // 初始化一次数据仓库cfd实例
        val klineDataRepository =
            KlineDataRepositoryImpl(this@ChartCandleCfdTvLandscapeFragment, KlineSubscribeKeys.landscapeKeys)
        // One repository instance is shared by both view models and must be set before the
        // subscribe calls at the end of this method.
        chartViewModel.initKlineDataRepository(klineDataRepository)
        klineViewModel.initKlineDataRepository(klineDataRepository)
        TradeAnalyticsTracker.trackPageTab("tradingview landscape")
        // The listener must be set before the stub is inflated, otherwise noDataBinding is never
        // bound and the maintenance view is shown without its text.
        binding.vsMaintenance.setOnInflateListener { stub, inflated ->
            onMaintenanceInflated(stub, inflated)
        }
        // The reload is scheduled and the loading dialog shown before the page starts loading.
        scheduleReload(3000L)
        showLoadDialog()
        // A null name or base name becomes an empty string; the CFD chart always passes false and
        // "CFDS" here.
        val url = TradingViewUrlBuilder.buildUrl(
            chartViewModel.nameEn ?: "",
            chartViewModel.baseNameEn ?: "",
            chartViewModel.tradingViewInterval,
            chartViewModel.digits,
            false,
            "CFDS",
            chartViewModel.tradingPriceType
        )
        JSHookAop.loadUrl(binding.mWebView, url)
        binding.mWebView.loadUrl(url)
        // Fills the header from the cached quote so prices appear before the first market push.
        val productData = AppContainer.dataCenter().shareMarket().getQuote(chartViewModel.nameEn)
        updateHeader(productData)
        // 图表推送
        chartViewModel.subscribeKlineChartData(
            chartViewModel.nameEn ?: "",
            RequestConfig.fromInterval(chartViewModel.tradingViewInterval)
        )
        klineViewModel.subscribeKlineMarketData(chartViewModel.nameEn ?: "")
    }

    private fun showCurrencyExchange() {
        CurrencyPairCollector.updateForSymbol(
            this,
            PageType.TradingViewCurrencyExchange,
            chartViewModel.nameEn
        )
    }

    /**
     * 检测数据
     */
    private fun checkProductData() {
        // If the symbol's data is not loaded, or is loaded but empty, the user sees no_data and
        // every activity except MainActivity is finished; onProductSuccess is called only when
        // real product data exists.
        val productDataWrap = chartViewModel.getProductDataWrap(chartViewModel.nameEn)
        if (productDataWrap is ProductDataLoaded) {
            val productData = productDataWrap.productData()
            if (productData == null){
                ToastHelper.show(getString(R.string.no_data))
                ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
                return
            }
        }else{
            ToastHelper.show(getString(R.string.no_data))
            ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
            return
        }
        bridgeHost?.onProductSuccess()
    }

    /**
     * 商品变更成功后的 UI 更新
     */
    override fun onProductChanged(needSetSymbol: String) {
        // The bridge, quote and new subscription use needSetSymbol, but the title set in
        // updateHeader reads chartViewModel.baseNameEn and nameEn.
        chartViewModel.tradingViewInterface?.setSymbol(
            needSetSymbol,
            chartViewModel.getProductDataWrap(needSetSymbol)
        )
        val productData = AppContainer.dataCenter().shareMarket().getQuote(needSetSymbol)
        updateHeader(productData)
        refreshOrderData(true)
        // 重新订阅新商品行情数据
        klineViewModel.subscribeKlineMarketData(needSetSymbol)
    }

    /**
     * 更新标题和头部价格
     */
    private fun updateHeader(productData: ShareProductData?) {
        // 更新顶部状态标题
        topCfdsKlineChartViewBinding.tvName.setTextIfChanged(
            chartViewModel.baseNameEn.orFallback(chartViewModel.nameEn)
        )
        klineViewModel.updateHeaderPrice(productData)
    }

    /**
     * 展示/隐藏服务器维护弹窗
     *
     * @param isMaintain true表示显示维护窗口，false表示显示WebView
     */
    private fun showMaintenance(isMaintain: Boolean) {
        // In maintenance the price group becomes INVISIBLE, so it keeps its space, while the board
        // time becomes GONE; the empty view is set up only if the stub has already inflated.
        if (isMaintain) {
            binding.vsMaintenance.setVisibleOrGone(true)
            binding.mWebView.setVisibleOrGone(false)
            topCfdsKlineChartViewBinding.gpHeadPrice.setVisibilityIfChanged(View.INVISIBLE)
            topCfdsKlineChartViewBinding.tvBoardTime.setVisibleOrGone(false)
            noDataBinding?.auEmptyView?.let { emptyView ->
                emptyView.setOnClickListener { v ->
                    onEmptyViewClick(v)
                }
                emptyView.setTitle(resources.getString(R.string.server_maintenance))
                emptyView.setMessage(resources.getString(R.string.maintenance_dialog_content_1))
                emptyView.setIcon(
                    ColorResolver.resolveAttr(
                        requireContext(),
                        com.quavalor.vau.common.R.attr.bgServerMaintenance
                    )
                )
            }
        } else {
            binding.vsMaintenance.setVisibleOrGone(false)
            // The web view is shown again only once a reload job exists and has finished; while
            // there is no job, or it is still active, its visibility is left as it is.
            val job = reloadJob
            if (job != null && !job.isActive) {
                binding.mWebView.setVisibleOrGone(true)
            }
            topCfdsKlineChartViewBinding.gpHeadPrice.setVisibilityIfChanged(View.VISIBLE)
            topCfdsKlineChartViewBinding.tvBoardTime.setVisibleOrGone(true)
        }
    }

    private fun onEmptyViewClick(v: View) {
        // Only reports the click to analytics; the empty view has no other action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 外部调用刷新订单数据
     */
    fun refreshOrderData(isRefresh: Boolean = false) {
        // Public so other code can call it; with isRefresh the bridge also stores orders again
        // after chartViewModel rebuilds them.
        chartViewModel.initOrderData()
        if (isRefresh) {
            chartViewModel.tradingViewInterface?.storeOrders()
        }
    }

    /**
     * 收集 K 线图表推送数据
     */
    private suspend fun collectKlineChartPush() {
        // Each emission is logged, and only the first bar in it is used; pushes for other symbols,
        // or with no bar, are dropped.
        chartViewModel.klineChartPushFlow.collect {
            LogUtils.log("ChartCandleCfdTvLandscapeFragment", "蜡烛>收到 it:$it")
            val klineDatas = it?.data
            val data = klineDatas?.firstOrNull()
            // 只监听cfd
            if (data != null && data.symbol == chartViewModel.nameEn) {
                chartViewModel.tradingViewInterface?.apply {
                        quoteData.apply {
                        this.symbol = data.symbol
                        this.interval = chartViewModel.tradingViewInterval
                        this.highPrice = data.highPrice
                        this.openPrice = data.openPrice
                        this.lowPrice = data.lowPrice
                        this.closePrice = data.closePrice
                        this.volume = data.volume
                        // barTime comes from the wrapper emission, while the other fields come
                        // from the bar.
                        this.barTime = it.barTime
                        this.time = data.time
                    }
                    pushQuoteUpdate(quoteData)
                }
                // After the bar, orders are stored again and the latest price JSON is pushed, so
                // order lines and price display follow each tick.
                chartViewModel.tradingViewInterface?.storeOrders()
                chartViewModel.tradingViewInterface?.pushPriceUpdate(
                    chartViewModel.tradingPriceJson
                )
            }
        }
    }

    /**
     * Gives the base class the web view that initView loaded.
     */
    override fun provideWebView(): VauBridgeWebView {
        return binding.mWebView
    }
}
