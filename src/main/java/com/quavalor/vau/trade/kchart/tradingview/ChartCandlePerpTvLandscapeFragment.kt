/*
 * Shows a perpetual contract's TradingView chart in landscape inside a bridge web view, with a
 * native header of price and volume text views above it. initView connects the chart interface to
 * the web view and builds one kline repository that both view models share. It then loads the
 * chart URL and subscribes to chart and market data for nameEn. While the fragment is resumed, two
 * collectors run: chart pushes go into the web chart through tradingViewInterface, and market
 * pushes fill the header. A symbol switch re-points the chart and the header and subscribes to
 * market data for the new symbol.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.ui.web.webview.VauBridgeWebView
import com.quavalor.vau.business.popup.bean.DragAction
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentLandPerpTvChartBinding
import com.quavalor.vau.trade.databinding.IncludeLandKlineChartTopPerpLayoutBinding
import com.quavalor.vau.trade.viewmodel.LandTradingPerpChartModel
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.AppContainer
import unnamed.ConnectionState
import unnamed.DensityUtils
import unnamed.DeviceInfo
import unnamed.DragMoveListener
import unnamed.KlineRepositoryImpl
import unnamed.KlineSubscribeKeys
import unnamed.LayoutChangeHelper
import unnamed.Logger
import kotlin.Pair
import unnamed.PerpetualContractInfo
import unnamed.PriceTableUpdater
import unnamed.RequestConfig
import unnamed.ToastHelper
import unnamed.TradeAnalyticsTracker
import unnamed.TradingViewUrlBuilder
import unnamed.ViewPairBinder
import unnamed.ViewUtils
import unnamed.observeIgnoringInitial
import unnamed.stringOrDefault

class ChartCandlePerpTvLandscapeFragment : KlineTvChartCommonFragment<FragmentLandPerpTvChartBinding>(),
    DragMoveListener {

    companion object {
        fun newInstance(): ChartCandlePerpTvLandscapeFragment {
            return ChartCandlePerpTvLandscapeFragment()
        }
    }

    override fun getWebView(): VauBridgeWebView {
        return binding.mWebView
    }

    override fun onPositionMoveOver(bean: DragAction?) {
    }

    private var noDataBinding: LayoutNoDataViewBaseBinding? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Binds the header views from binding.root, so the first access must come after the view
     * binding exists.
     */
    private val topBinding by lazy {
        IncludeLandKlineChartTopPerpLayoutBinding.bind(binding.root)
    }

    /**
     * Uses a much shorter wait than the 3000 ms that initView passes on first load.
     */
    override fun onLoadDelayed() {
        delayLoad(300L)
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        val pmVm = AppContainer.perpetual().getTradeModule()
        // Only a Success status leads to the product check; every other state is ignored here.
        pmVm.status.observeIgnoringInitial(viewLifecycleOwner) {
            onProductStatus(it)
        }
        // The two collectors start each time the fragment reaches RESUMED and are cancelled when
        // it drops below it, so pushes that arrive while paused never reach the chart or the
        // header.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { collectKlineChartPush() }
                launch { collectMarketPush() }
            }
        }
    }

    private fun onProductStatus(status: ConnectionState) {
        if (status == ConnectionState.Success) {
            checkProductData()
        }
    }

    private suspend fun collectKlineChartPush() {
        chartViewModel.klineChartPushFlow.collect { push ->
            Logger.logDebugWithTag(
                "ChartCandlePerpTvLandscapeFragment",
                "蜡烛>收到 it:$push"
            )
            // Only the first element of the push's data list is used; a null push or an empty list
            // skips this emission.
            val data = push?.data?.firstOrNull() ?: return@collect
            if (data.symbol == chartViewModel.nameEn) {
                chartViewModel.tradingViewInterface?.apply {
                    // One lazily created quoteData is overwritten on every push: barTime comes
                    // from the push wrapper and the other fields come from its first element.
                    this.pushQuoteUpdate(quoteData.also {
                        it.symbol = data.symbol
                        it.interval = chartViewModel.tradingViewInterval
                        it.highPrice = data.highPrice
                        it.openPrice = data.openPrice
                        it.lowPrice = data.lowPrice
                        it.closePrice = data.closePrice
                        it.volume = data.volume
                        it.barTime = push.barTime
                        it.time = data.time
                    })
                }
                // Orders are stored and the price JSON is pushed after every matching candle, in
                // that order.
                chartViewModel.tradingViewInterface?.storeOrders()
                chartViewModel.tradingViewInterface?.pushPriceUpdate(chartViewModel.tradingPriceJson)
            }
        }
    }

    private suspend fun collectMarketPush() {
        // A push for another symbol is dropped. A missing product gives a null symbol, which is
        // dropped unless nameEn is also null.
        viewModel.klineMarketPushFlow.collect { data ->
            data.product?.symbol.let { symbol ->
                if (symbol != chartViewModel.nameEn) {
                    return@collect
                }
            }
            // The product name is set before the maintenance check, so it still updates while
            // vsMaintenance is visible.
            ViewUtils.setText(
                topBinding.tvProductName, chartViewModel.baseNameEn.stringOrDefault()
            )
            //检查此时是否正在升级 如果正在升级 则不进行更新
            if (binding.vsMaintenance.visibility == View.VISIBLE) return@collect
            //更新价格信息
            PriceTableUpdater.updatePriceTable(
                data.quote,
                topBinding.tvBoardSellPrice,
                topBinding.tvTradePriceValue,
                topBinding.tvBoardDiffPercent,
                topBinding.tvDayHighValue,
                topBinding.tvDayLowValue,
                topBinding.tvDayVolValue,
                topBinding.tvDayVolUnitValue,
                colorD,
                colorC
            )
            // Day volume comes from the push's product and not from its quote.
            PriceTableUpdater.updateDayVolume(
                data.product,
                topBinding.tvDayVol,
                topBinding.tvDayVolUnit
            )
        }
    }

    private fun checkProductData() {
        val result = chartViewModel.getProductDataWrap(chartViewModel.nameEn)
        // Fails when the wrapper is not a PerpetualContractInfo or has no productData. In that
        // case a toast is shown, every activity except MainActivity is finished, and the host is
        // not notified.
        if ((result as? PerpetualContractInfo)?.productData == null) {
            ToastHelper.show(getString(R.string.no_data))
            ActivityTracker.instance.finishAllExceptSimpleName("MainActivity")
            return
        }
        bridgeHost?.onProductSuccess()
    }

    private fun updateProductHeader(productData: PerpetualProductData) {
        // Skips the update once isInvalidState reports true, so no header views are touched then.
        if (isInvalidState()) return
        ViewUtils.setText(
            topBinding.tvProductName, chartViewModel.baseNameEn.stringOrDefault()
        )
        viewModel.updateHeaderPrice(productData)
    }

    fun refreshPriceTable() {
        // Lays out the five title/value pairs of the header against the back button.
        ViewPairBinder.bindPairs(
            binding.ivBack,
            false,
            listOf(
                Pair(topBinding.tvTradePriceTitle, topBinding.tvTradePriceValue),
                Pair(topBinding.tvHighTitle, topBinding.tvDayHighValue),
                Pair(topBinding.tvLowTitle, topBinding.tvDayLowValue),
                Pair(topBinding.tvDayVol, topBinding.tvDayVolValue),
                Pair(topBinding.tvDayVolUnit, topBinding.tvDayVolUnitValue)
            ),
            null
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        // Tapping the symbol area logs the toggle and asks the host to open the search dialog.
        ViewUtils.setDebouncedClickListener(topBinding.viewSymol) {
            onViewClicked(it)
        }
        binding.ivBack?.let { view ->
            //返回按钮
            ViewUtils.expandTouchArea(view)
            ViewUtils.setDebouncedClickListener(view) {
                bridgeHost?.finishLandKLinePage()
            }
        }
    }

    /**
     * Steps run in this order: the chart interface gets the new symbol and its product wrapper,
     * then the header, the market data subscription and the price table layout are refreshed.
     */
    override fun onSymbolChanged(symbol: String) {
        chartViewModel.tradingViewInterface?.updateSymbolAndCalculator(
            symbol, chartViewModel.getProductDataWrap(symbol)
        )
        val pmVm = AppContainer.perpetual().getTradeModule()
        val data = pmVm.fetchProduct(symbol)
        updateProductHeader(data)
        viewModel.subscribeKlineMarketData(symbol)
        refreshPriceTable()
    }

    private val quoteData by lazy {
        TradingViewQuoteData()
    }

    /**
     * The bridge and the JavaScript interface named "vfx_android" are set up before the URL loads
     * below.
     */
    override fun initView() {
        super.initView()
        initHeaderView()
        applyLandscapeMargins()
        chartViewModel.tradingViewInterface?.apply {
            this.setBridge(binding.mWebView)
            binding.mWebView.addJavascriptInterface(this, "vfx_android")
        }
        // One repository instance is given to both view models before the subscribe calls at the
        // end of this method.
        val klineDataRepository = KlineRepositoryImpl(this, KlineSubscribeKeys.perpetualLandscapeKeys)
        chartViewModel.initKlineDataRepository(klineDataRepository)
        viewModel.initKlineDataRepository(klineDataRepository)
        TradeAnalyticsTracker.trackChartTypeView("tradingview landscape")
        // vsMaintenance is a ViewStub; its view is bound once, on the first inflation.
        binding.vsMaintenance.setOnInflateListener { _, view ->
            if (noDataBinding == null) {
                noDataBinding = LayoutNoDataViewBaseBinding.bind(view)
            }
        }
        delayLoad(3000L)
        showLoadDialog()
        // A null nameEn or baseNameEn becomes an empty string. The product type is fixed as
        // "PERP".
        val url = TradingViewUrlBuilder.buildUrl(
            chartViewModel.nameEn ?: "",
            chartViewModel.baseNameEn ?: "",
            chartViewModel.tradingViewInterval,
            chartViewModel.digits,
            false,
            "PERP",
            chartViewModel.tradingPriceType
        )
        JSHookAop.loadUrl(binding.mWebView, url)
        binding.mWebView.loadUrl(url)
        chartViewModel.subscribeKlineChartData(
            chartViewModel.nameEn ?: "",
            RequestConfig.fromInterval(chartViewModel.tradingViewInterval)
        )
        viewModel.subscribeKlineMarketData(chartViewModel.nameEn ?: "")
    }

    /**
     * Removes the header layout listener so it does not outlive this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layoutChangeListener?.let {
            binding.ivBack.removeOnLayoutChangeListener(it)
        }
    }

    /**
     * Scoped to this fragment, unlike chartViewModel, which comes from the base class.
     */
    val viewModel by viewModels<LandTradingPerpChartModel>()

    private fun onViewClicked(view: View) {
        TradeAnalyticsTracker.trackToggleButton("tradingview landscape")
        bridgeHost?.showSearchDialog()
    }

    private fun initHeaderView() {
        // A priceType of 0 titles the price as mark price; any other value titles it as last
        // price.
        val priceTitle = if (viewModel.priceType == 0) {
            getString(R.string.mark_price)
        } else {
            getString(R.string.last_price)
        }
        ViewUtils.setText(topBinding.tvTradePriceTitle, priceTitle)
        val pmVm = AppContainer.perpetual().getTradeModule()
        updateProductHeader(pmVm.fetchProduct(chartViewModel.nameEn ?: ""))
        refreshPriceTable()
        // Removes the earlier listener first, so calling this again does not stack listeners on
        // ivBack.
        layoutChangeListener?.let {
            binding.ivBack.removeOnLayoutChangeListener(it)
        }
        //返回按钮布局变化时重新排列价格信息
        layoutChangeListener = LayoutChangeHelper.onLayoutChanged(binding.ivBack) {
            refreshPriceTable()
        }
    }

    //产品名起始间距
    private fun applyLandscapeMargins() {
        // Without a safe area, the margin set in the layout file stays unchanged.
        if (DeviceInfo.hasSafeArea()) {
            val spacing = DensityUtils.dimenToPx(com.torrovo.ui.R.dimen.dimensions_spacing_inset_xl)
            (topBinding.tvProductName.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.marginStart = spacing
                topBinding.tvProductName.layoutParams = it
            }
        }
    }

    /**
     * Built on first access, so it takes whatever tradingViewInterface holds at that moment.
     */
    private val settingDialog by lazy {
        DrawerPerpTradingViewSettingDialog.DrawerPerpSettingBuilder(requireActivity())
            .setCallback(chartViewModel.tradingViewInterface)
            .setNeedHandleSoftKeyboard(true)
            .setNeedDismissReport(false).dialog
    }
}
