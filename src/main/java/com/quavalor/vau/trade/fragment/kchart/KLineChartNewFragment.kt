/*
 * Runs the portrait K-line trading page: a header board, a price chart, buy and sell controls and
 * trader sentiment for the symbol held by the shared symbol view model. Live quotes, chart request
 * results and socket reconnects reach it through three flows collected while the fragment is
 * started, plus several LiveData sources and event-bus flows. Each quote push for the current
 * symbol refreshes the last candle, the market state, the board and the 1D/7D/30D change. Trade
 * taps pass through market-state checks, then a trade guard, then either a one-tap order via the
 * trade mode controller or the order page. Several observers do nothing unless the chart config
 * view model reports portrait orientation.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbedex.config.R
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.Leverage724Bean
import com.quavalor.vau.business.trade.bean.kchart.ChartPriceChange
import com.quavalor.vau.business.trade.bean.kchart.ChartTradeEmotion
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.activity.KLineActivity
import com.quavalor.vau.trade.data.enums.EnumTradeType
import com.quavalor.vau.trade.data.enums.OneTapState
import com.quavalor.vau.trade.databinding.FragmentKlineChartNewBinding
import com.quavalor.vau.trade.databinding.IncludeKlineChartMarketStateLayoutBinding
import com.quavalor.vau.trade.databinding.IncludeKlineChartOhlcLayoutBinding
import com.quavalor.vau.trade.databinding.IncludeKlineChartTradeSentimentBinding
import com.quavalor.vau.trade.dialog.All724LeverageTipDialog
import com.quavalor.vau.trade.dialog.BottomKlineOneTapGuideDialog
import com.quavalor.vau.trade.dialog.KlineMoreIntervalDialog
import com.quavalor.vau.trade.viewmodel.KLineOneTapOrderViewModel
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineChartNewViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCfdsViewModel
import com.torrovo.kline.LineDataBean
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityStack
import unnamed.AnalyticsLogger
import unnamed.ChangeColorPalette
import unnamed.ChartComponentHelper
import unnamed.CurrencyExchangeScene
import unnamed.CurrencyRateHelper
import unnamed.Debouncer
import unnamed.DensityUtil
import unnamed.DepositTracker
import unnamed.DeviceInfo
import unnamed.DialogAnimation
import unnamed.ExperimentConfig
import unnamed.FlowCache
import unnamed.KlineChartPage
import unnamed.KlineContainerPage
import unnamed.KlineDataBinder
import unnamed.KlineIndicatorChangeEvent
import unnamed.KlineOptionChangeEvent
import unnamed.KlineRequestParams
import unnamed.KlineTipData
import unnamed.LoadState
import unnamed.LogUtil
import unnamed.PerpetualManager
import unnamed.PositionEvent
import unnamed.PreloadTaskManager
import unnamed.RateSubscribeKey
import unnamed.RouterLauncher
import unnamed.ServerTimeFormatter
import unnamed.ServerTimeZone
import unnamed.ServerUrlConfig
import unnamed.ShareProductDataWrap
import unnamed.SkinColors
import unnamed.SymbolCheckEvent
import unnamed.SymbolSwitchEvent
import unnamed.TimestampFormatter
import unnamed.ToastHelper
import cn.com.torrovo.data.event.TokenErrorEvent
import unnamed.TradeAnalyticsTracker
import unnamed.TradeGuard
import unnamed.TradeModeController
import unnamed.UiState
import unnamed.UnlimitedLeverageHelper
import unnamed.UserSession
import unnamed.bindLifecycle
import unnamed.expandTouchArea
import unnamed.observeLiveData
import unnamed.orDefault
import unnamed.orEmptyText
import unnamed.orFalse
import unnamed.setOnDebounceClick
import unnamed.setTextColorInt
import unnamed.setVisibleOrGone
import unnamed.toDoubleOrZero
import unnamed.toIntOrDefault

// K线图主 Fragment
@SuppressLint("NotifyDataSetChanged")
class KLineChartNewFragment : BaseKlineProductFragment<FragmentKlineChartNewBinding>() {

    // ==========================================
    // 状态字段
    // ==========================================
    private var klineJob: Job? = null
    /**
     * Highest chart request id already handled; collectKlineRequest ignores any event whose id is
     * not above this, and initData seeds it so events emitted before this view existed are
     * skipped.
     */
    private var latestRequestId: Long = 0
    /**
     * Mirrors the share LiveData; while true, refreshData sends no requests and
     * finishIfSymbolEmpty does not close the activity.
     */
    private var isShareEnabled: Boolean = false
    /**
     * Last title visibility computed by the scroll listener, read back through isTitleShown.
     */
    private var isTitleVisible: Boolean = false
    /**
     * Set the first time the drag tip is shown, so showDragTipOnce shows it at most once per
     * fragment instance.
     */
    private var isDragTipShown: Boolean = false
    /**
     * Stays null until the market-state ViewStub inflates; the inflate listener in initView fills
     * it, so callers use safe calls.
     */
    private var marketStateBinding: IncludeKlineChartMarketStateLayoutBinding? = null

    // ==========================================
    // ViewModel 委托
    // ==========================================
    val klineViewModel: KLineChartNewViewModel by activityViewModels()
    /**
     * Activity-scoped, so this state is shared with any other fragment of the same activity that
     * uses the same view model.
     */
    private val oneTapOrderViewModel: KLineOneTapOrderViewModel by activityViewModels()
    /**
     * Also activity-scoped; it supplies the leverage dialog and leverage data observed in
     * createObserver.
     */
    private val cfdsViewModel: KlineCfdsViewModel by activityViewModels()

    /**
     * Read from the skin once on first use and then cached for the life of the fragment.
     */
    private val neutralColor: Int by lazy { SkinColors.getNeutralTextColor() }

    // K 线周期列表
    private val klineIntervals = listOf("5m", "30m", "4h", "1W", "1M")

    // 滚动超过该位置后显示标题
    private var scrollTitleThreshold = -1

    /**
     * Wires every data source to the views; the portrait guards mean a landscape screen does not
     * update these portrait-only views.
     */
    override fun createObserver() {

        // A token error shows one blocking dialog; showTokenErrorDialog will not stack a second
        // while one is visible.
        getChartViewModel().tokenErrorLiveData.observe(viewLifecycleOwner) { errorMsg ->
            if (!getChartConfigViewModel().isScreenPortrait()) return@observe
            showTokenErrorDialog(errorMsg.orEmptyText())
        }

        // A null value counts as false.
        getSymbolViewModel().getShareLiveData().observe(viewLifecycleOwner) { enabled ->
            if (!getChartConfigViewModel().isScreenPortrait()) return@observe
            isShareEnabled = enabled.orFalse()
        }

        // Only Success and Error states are handled; any other state leaves the sentiment group as
        // it was.
        klineViewModel.tradeEmotionUiState.observe(viewLifecycleOwner) { uiState ->
            if (!getChartConfigViewModel().isScreenPortrait()) return@observe
            if (uiState is UiState.Success<*>) {
                // The value read from sellMarkupOrder is treated as the buy percentage; a missing
                // or unparseable value becomes -1 and hides the group.
                val emotion = uiState.data as ChartTradeEmotion?
                val buyPercent = (emotion?.sellMarkupOrder).toIntOrDefault(-1)
                // The range check keeps both bar segments non-negative, since the sell share is
                // derived as 100 minus the buy share.
                if (emotion == null || buyPercent < 0 || buyPercent > 100) {
                    tradeSentimentBinding.gpTradeSentiment.visibility = View.GONE
                    return@observe
                }
                tradeSentimentBinding.gpTradeSentiment.visibility = View.VISIBLE
                // For example, a buy value of 62 gives a sell value of 38.
                val sellPercent = 100 - buyPercent
                // Segment order flips for right-to-left layouts so sell stays on the reader's
                // leading side; in left-to-right with 62 buy the bar gets 38 then 62.
                if (DeviceInfo.isRtl()) {
                    tradeSentimentBinding.auBarChart.setColors(getBuyColor(), getSellColor())
                    tradeSentimentBinding.auBarChart.setData(buyPercent.toFloat(), sellPercent.toFloat())
                } else {
                    tradeSentimentBinding.auBarChart.setColors(getSellColor(), getBuyColor())
                    tradeSentimentBinding.auBarChart.setData(sellPercent.toFloat(), buyPercent.toFloat())
                }
                // With 62 buy this yields "38%" and "62%", shown as "S 38%" and "62% B" in
                // left-to-right, or "38% S" and "B 62%" in right-to-left.
                val sellText = "$sellPercent%"
                val buyText = "$buyPercent%"
                tradeSentimentBinding.tvSentimentSellValue.setTextColorInt(getSellColor())
                tradeSentimentBinding.tvSentimentBuyValue.setTextColorInt(getBuyColor())
                if (DeviceInfo.isRtl()) {
                    tradeSentimentBinding.tvSentimentSellValue.text = "$sellText S"
                    tradeSentimentBinding.tvSentimentBuyValue.text = "B $buyText"
                } else {
                    tradeSentimentBinding.tvSentimentSellValue.text = "S $sellText"
                    tradeSentimentBinding.tvSentimentBuyValue.text = "$buyText B"
                }
            } else if (uiState is UiState.Error) {
                // A failed sentiment request hides the whole group rather than showing stale
                // values.
                tradeSentimentBinding.gpTradeSentiment.visibility = View.GONE
            }
        }

        // The product snapshot is fetched fresh so the change view and the 1D/7D/30D labels use
        // the current bid.
        klineViewModel.priceChangeDataLiveData.observe(viewLifecycleOwner) { change: ChartPriceChange? ->
            if (!getChartConfigViewModel().isScreenPortrait()) return@observe
            val productData = klineViewModel.getProductData(getSymbolViewModel().getSymbol())
            getBinding().priceChangeView.fillData(productData, change)
            updatePriceChange(productData)
        }

        // The three collectors start when the fragment reaches STARTED and are cancelled on stop,
        // then restarted on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectKlineMarketPush() }
                launch { collectKlineRequest() }
                launch { collectKlineWsConnectEvent() }
            }
        }

        // The view model decides when the leverage dialog appears; this only displays it.
        cfdsViewModel.leverage724ShowDialogLiveData.observe(viewLifecycleOwner) { bean ->
            showLeverage724Dialog(bean)
        }

        // Null beans are dropped so the one-tap view model keeps its last leverage value.
        cfdsViewModel.leverage724LiveData.observe(viewLifecycleOwner) { bean: Leverage724Bean? ->
            if (bean != null) {
                oneTapOrderViewModel.set724Leverage(bean)
            }
        }

        // On a symbol switch the chart is cleared and reset before the child chart is switched,
        // then currency rates, leverage and header price are rebuilt for the new symbol.
        bindLifecycle(
            FlowCache.instance.asReadOnlyFlow(SymbolSwitchEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { event ->
            getBinding().priceChangeView.resetData()
            // The drag tip belongs to the previous symbol's chart, so it is hidden.
            getBinding().tvDragTip.visibility = View.GONE
            getKlineContainerFragment()?.setCrossLineEnable(false)
            getKlineContainerFragment()?.clearData()
            getKlineContainerFragment()?.resetIndicator()
            getKlineContainerFragment()?.resetScale()
            getChildChartFragment()?.switchSymbol(event.symbol)
            // Exchange currencies depend on the product, so the rate subscription is rebuilt.
            subscribeCurrencyRate()
            cfdsViewModel.resetLeverage(getSymbolViewModel().getBaseSymbol())
            updateLeverageTip()
            // Only in chart mode 1 is the switching flag cleared here; in other modes it stays as
            // the chart view model set it.
            if (getChartConfigViewModel().getCurrentChartMode() == 1) {
                getChartViewModel().setSwitching(false)
            }
            // The header price is refreshed last so it reflects the product data of the new
            // symbol.
            updateHeaderPrice(klineViewModel.getProductData(getSymbolViewModel().getSymbol()))
        }

        // Once products finish loading, product data may exist where it did not before, so rates
        // and header price are refreshed; other load states are ignored.
        PerpetualManager.instance.providers().product().productLoadState()
            .observe(viewLifecycleOwner) { state ->
                if (state == LoadState.Success) {
                    subscribeCurrencyRate()
                    updateHeaderPrice(klineViewModel.getProductData(getSymbolViewModel().getSymbol()))
                }
            }

        // 杠杆功能
        observeLiveData(UnlimitedLeverageHelper.switchStateLiveData(), viewLifecycleOwner) {
            // A leverage switch change can alter the set of currencies needed, so the rate
            // subscription is recomputed.
            subscribeCurrencyRate()
        }

        // Option changes reload option data first, then let the chart container redraw with it.
        bindLifecycle(
            FlowCache.instance.asReadOnlyFlow(KlineOptionChangeEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            // Config data must be reloaded before refreshOption, which reads it.
            getChartConfigViewModel().initKlineOptionData()
            getKlineContainerFragment()?.refreshOption()
        }

        // Same pattern for indicators: reload config, then redraw.
        bindLifecycle(
            FlowCache.instance.asReadOnlyFlow(KlineIndicatorChangeEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            getChartConfigViewModel().initKlineIndicatorData()
            getKlineContainerFragment()?.refreshIndicator()
        }

        // Account updates only submit to the debouncer, so bursts of updates within 200 ms cause
        // one margin refresh.
        PerpetualManager.instance.providers().account()
            .accountInfoLiveData()
            .observe(viewLifecycleOwner) { refreshDebouncer.submit(true) }

        // A symbol check event closes the page when no symbol is set.
        bindLifecycle(
            FlowCache.instance.asReadOnlyFlow(SymbolCheckEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            finishIfSymbolEmpty()
        }

    }

    // ==========================================
    // 核心生命周期
    // ==========================================
    override fun initView() {
        // The base setup runs before the buy/sell view is given its host and components are
        // registered.
        super.initView()
        getBinding().buySellView.bindHost(requireActivity())
        // Registers the trade guard and mode controller with the chart helper before any listener
        // can reach them.
        registerComponents()

        // Loading is shown only in portrait; showLoading itself ignores repeated values.
        getChartViewModel().loadingChange.loadingLiveData().observe(viewLifecycleOwner) { isLoading ->
            if (!getChartConfigViewModel().isScreenPortrait()) return@observe
            showLoading(isLoading)
        }

        // The close icon is sized to 12dp square because setCompoundDrawables needs explicit
        // bounds.
        ContextCompat.getDrawable(
            requireActivity(), TradeR.drawable.trade_ic_close
        )?.apply {
            setBounds(
                0, 0, DensityUtil.dp2px(12), DensityUtil.dp2px(12)
            )
        }.also {
            // In right-to-left layouts the icon goes on the left, otherwise on the right, so it
            // stays at the trailing edge.
            if (DeviceInfo.isRtl()) {
                getBinding().tvDragTip.setCompoundDrawables(
                    it, null, null, null
                )
            } else {
                getBinding().tvDragTip.setCompoundDrawables(
                    null, null, it, null
                )
            }
        }

        // The listener runs when the stub inflates; the null check keeps one binding if it fires
        // again.
        getBinding().vsMarketStateLayout.setOnInflateListener { _, inflated ->
            if (marketStateBinding == null) {
                marketStateBinding = IncludeKlineChartMarketStateLayoutBinding.bind(inflated)
            }
        }

        // Posted so layout has run and the bottom of the diff label has a measured value; until
        // then the threshold stays -1 and any scroll position counts as past it.
        getBinding().root.post {
            val binding = getBinding() ?: return@post
            scrollTitleThreshold = binding.tvBoardDiff.bottom
        }

        // Sets the bottom leverage tip for the starting symbol.
        updateLeverageTip()
        TradeAnalyticsTracker.trackSymbolView(
            getSymbolViewModel().getSymbol(),
            false,
            "",
            getSymbolViewModel().isAddOptional()
        )
    }

    /**
     * Listeners are attached after the base class attaches its own.
     */
    override fun initListener() {
        super.initListener()

        // Tapping the tip only hides it; isDragTipShown stays true so it does not come back.
        getBinding().tvDragTip.setOnDebounceClick {
            getBinding().tvDragTip.visibility = View.GONE
        }

        // The title is shown once the scroll reaches the bottom of the diff label, for example
        // with a threshold of 300 a scrollY of 300 or more shows it.
        getBinding().mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val showTitle = scrollY >= scrollTitleThreshold
            getSymbolViewModel().getShowTitleLiveData().value = showTitle
            isTitleVisible = showTitle
        })

        // The pull indicator is finished after 100 ms regardless of request outcome; trade data, a
        // type 0 kline request and the market subscription are then refreshed.
        getBinding().smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh(100)
            klineViewModel.requestTradeData(getSymbolViewModel().getSymbol())
            // Passing false here while loadChartData passes true for the same request type is the
            // only difference between the two refresh paths.
            getChartViewModel().requestKChartData(
                false,
                klineViewModel.buildKlineRequestParams(getSymbolViewModel().getSymbol(), getChartViewModel().getSelectedKlineInterval()),
                getChartConfigViewModel().getCurrentChartMode()
            )
            klineViewModel.subscribeKlineMarketData(getSymbolViewModel().getSymbol())
        }

        // Both the label and the tips icon open the same disclaimer dialog, guarded so it is not
        // shown twice.
        tradeSentimentBinding.tvTradeSentiment.setOnClickListener {
            if (!sentimentDialog.isShowDialog()) {
                sentimentDialog.showDialog()
            }
        }

        // The icon may be absent from some layouts, so it is wired only when present.
        tradeSentimentBinding.ivTradeSentimentTips?.let { ivTips ->
            ivTips.expandTouchArea()

            ivTips.setOnDebounceClick {
                with(sentimentDialog) {
                    if (!isShowDialog()) showDialog()
                }
            }
        }

        // Every buy/sell view callback either redirects guests to login or delegates to the trade
        // mode controller.
        getBinding().buySellView.apply {
            setOnAddSubClickListener { isAdd ->
                if (!UserSession.isLogin()) {
                    // Guests are sent to the password login route instead of changing the volume.
                    RouterLauncher.navigate("/account/login_pwd")
                    return@setOnAddSubClickListener
                }
                if (isAdd) {
                    tradeModeController.increaseVolume()
                } else {
                    tradeModeController.decreaseVolume()
                }
            }

            setOnOneTapViewInflateListener {
                tradeModeController.onOneTapViewInflated()
            }

            // The deposit click is tracked before any check, so it is counted even when the trade
            // is intercepted.
            setDepositClickListener {
                DepositTracker.trackDepositClick("kline")
                if (tradeModeController.isInterceptTrade()) return@setDepositClickListener
                // When the guard returns true it holds the deposit action in onContinue; when it
                // returns false the deposit starts immediately.
                if (!tradeGuard.checkBeforeTrade(onContinue = { tradeModeController.goDeposit(false) })) {
                    tradeModeController.goDeposit(false)
                }
            }

            // Volume edits are logged and forwarded so the controller can recompute margin or
            // order state.
            setOnVolumeWatcherListener {
                LogUtil.d("KLineChartNewFragment", "\u8f93\u5165\u6846\u624b\u6570\u5185\u5bb9\u53d8\u5316")
                tradeModeController.onVolumeChanged()
            }

            // The bid side places a sell and the ask side a buy; the Boolean argument says whether
            // one-tap mode is active.
            setOnBidClickListener {
                onTradeButtonClick(it, EnumTradeType.SELL)
            }

            setOnAskClickListener {
                onTradeButtonClick(it, EnumTradeType.BUY)
            }

            // Returning true consumes the touch so a guest cannot focus the volume field and is
            // sent to login instead.
            setOnEtTouchListener { event ->
                if (event != null && event.action == MotionEvent.ACTION_DOWN && !UserSession.isLogin()) {
                    RouterLauncher.navigate("/account/login_pwd")
                    true
                } else {
                    false
                }
            }

            // While no order style has ever been saved, only a switch to STANDARD is acted on, and
            // it saves that style first; other states are ignored.
            setOnSwitchOrderStyleListener { state ->
                if (SpManager.getOneTapOrderState() == OneTapState.NO_SETTING.value) {
                    if (state != OneTapState.STANDARD) return@setOnSwitchOrderStyleListener
                    tradeModeController.saveStandardStyle()
                }
                // The report labels the chosen style as "Standard" or "One-Tap" before the switch
                // is applied.
                oneTapOrderViewModel.reportCandleStickChartPageTradeModeDropDownClick(
                    if (state == OneTapState.STANDARD) "Standard" else "One-Tap"
                )
                tradeModeController.switchOrderStyle(state)
            }
        }

        // Order events always redraw order lines; position events redraw position lines unless
        // they were replayed at subscription time.
        val positionEventFlow = PerpetualManager.instance.providers().position().positionEventFlow()
        // 订阅时已重放的持仓事件不再重复重置持仓线
        val stickyEvents = (positionEventFlow as? SharedFlow<*>)?.replayCache?.toSet() ?: emptySet()
        // The flow is tied to the view lifecycle at CREATED so events keep arriving while the view
        // exists, even when stopped.
        positionEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach { event ->
                when (event) {
                    is PositionEvent.OrderCreated,
                    is PositionEvent.OrderModified,
                    is PositionEvent.OrderCancelled,
                    is PositionEvent.OrderTriggered,
                    is PositionEvent.OrderListRefreshed -> {
                        // The two flags choose which line kinds are reset: here false for
                        // positions and true for orders.
                        getChartViewModel().resetPositionLine(getSymbolViewModel().getSymbol(), false, true)
                    }

                    is PositionEvent.PositionOpened,
                    is PositionEvent.PositionModified,
                    is PositionEvent.PositionClosed -> {
                        // The replay snapshot is taken once, so a new event equal to a replayed
                        // one is also skipped.
                        if (!stickyEvents.contains(event)) {
                            getChartViewModel().resetPositionLine(getSymbolViewModel().getSymbol(), true, false)
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Any position load state change rebuilds lines for the current symbol with both flags
        // false.
        PerpetualManager.instance.providers().position().positionLoadState()
            .observe(viewLifecycleOwner) {
                getChartViewModel().resetPositionLine(getSymbolViewModel().getSymbol(), false, false)
            }

        // The tap is traced before the leverage dialog for the base symbol is requested.
        getBinding().buySellView.setOnViewMoreClickListener {
            oneTapOrderViewModel.traceTierLeveragePopupClick("ViewMore")
            cfdsViewModel.showAu2LeverageDialog(getSymbolViewModel().getBaseSymbol())
        }
    }

    /**
     * A page without a symbol cannot show a chart, so the host activity is finished.
     */
    override fun initParam(bundle: Bundle?) {
        super.initParam(bundle)
        if (getSymbolViewModel().getSymbol().isEmpty()) {
            activity?.finish()
        }
    }

    override fun getChartTipFloatStub(): ViewStub {
        return getBinding().vsChartTipFloat
    }

    override fun getChartTipTopStub(): ViewStub {
        return getBinding().vsChartTipTop
    }

    override fun getMoreIntervals(): List<String> {
        return klineIntervals
    }

    override fun onTradeOrderPriceChange() {
        klineViewModel.tradeOrderTradePriceChange(getSymbolViewModel().getSymbol())
    }

    /**
     * A null offset scrolls to the very bottom; otherwise the page smoothly scrolls by the given
     * pixels.
     */
    override fun scrollChart(offset: Int?) {
        if (offset == null) {
            getBinding().mNestedScrollView.fullScroll(View.FOCUS_DOWN)
        } else {
            getBinding().mNestedScrollView.smoothScrollBy(0, offset)
        }
    }

    /**
     * Bid and ask fall back to "--" and spread to "0" when no product data is present.
     */
    fun updateBuySellState(data: ShareProductData?) {
        val bid = data?.getBidUI() ?: "--"
        val ask = data?.getAskUI() ?: "--"
        val spread = data?.getSpreadUI() ?: "0"

        getBinding().buySellView.updateBidAsk(bid, ask, spread)

        // 处理市场状态 UI 显示与禁止下单逻辑
        if (data == null) {
            // Without data the state layout and time are hidden and trading is disabled.
            getBinding().vsMarketStateLayout.visibility = View.GONE
            getBinding().tvTradeTime.visibility = View.GONE
            updateBuySellButtons(false)
            return
        }
        // The state checks run in order closed, close-only, not tradable; the first match wins and
        // each one disables trading.
        if (data.getMarketClose()) {
            // 未开市
            getBinding().vsMarketStateLayout.visibility = View.VISIBLE
            getBinding().tvTradeTime.visibility = View.GONE
            // Setting a ViewStub to VISIBLE inflates it, which runs the inflate listener, so
            // marketStateBinding is set before these lines.
            marketStateBinding?.ivMarketState?.setImageResource(ResR.drawable.ic_market_closed)
            marketStateBinding?.tvMarketState?.text = getString(LanguageR.string.market_closed)
            updateBuySellButtons(false)
        } else if (data.isCloseOnly()) {
            // 仅平仓
            getBinding().vsMarketStateLayout.visibility = View.VISIBLE
            getBinding().tvTradeTime.visibility = View.GONE
            marketStateBinding?.ivMarketState?.setImageResource(ResR.drawable.ic_close_only)
            marketStateBinding?.tvMarketState?.text = getString(LanguageR.string.close_only)
            updateBuySellButtons(false)
        } else if (!data.canShow()) {
            // 不可交易
            getBinding().vsMarketStateLayout.visibility = View.VISIBLE
            getBinding().tvTradeTime.visibility = View.GONE
            marketStateBinding?.ivMarketState?.setImageResource(ResR.drawable.ic_not_tradable)
            marketStateBinding?.tvMarketState?.text = getString(LanguageR.string.not_tradable)
            updateBuySellButtons(false)
        } else {
            // 开市中
            getBinding().vsMarketStateLayout.visibility = View.GONE
            // Only the open-market branch enables trading and shows the last trade time.
            updateBuySellButtons(true)
            updateTradeTime(
                data
            )
        }
    }

    /**
     * A missing or "0" last time hides the label.
     */
    private fun updateTradeTime(data: ShareProductData?) {
        val lastTime = data?.getLasttime() ?: "0"
        if ("0" == lastTime) {
            getBinding().tvTradeTime.visibility = View.GONE
            return
        }
        getBinding().tvTradeTime.visibility = View.VISIBLE
        // The time is formatted server-side and suffixed with the server GMT offset, so an offset
        // of 3 gives a label ending in "GMT+3"; Locale.ENGLISH keeps digits in Latin form.
        val time = ServerTimeFormatter.format(lastTime, "MM/dd HH:mm:ss")
        getBinding().tvTradeTime.text = String.format(Locale.ENGLISH, "%s GMT+%d", time, ServerTimeZone.gmtOffset)
    }

    /**
     * St accounts always get the St label, whatever isHandle says.
     */
    fun updateBuySellButtons(
        isHandle: Boolean
    ) {
        if (UserSession.isStAccount()) {
            getBinding().buySellView.showStTv()
        } else {
            getBinding().buySellView.updateBuySellBtnUI(isHandle)
        }
    }

    /**
     * The last candle is redrawn only when the trade providers report ready.
     */
    fun refreshLastCandleIfReady() {
        if (PerpetualManager.instance.providers().isTradeReady()) {
            getChildChartFragment()?.refreshLastCandle(false)
        }
    }

    /**
     * A KLineActivity host closes with symbol sync; any other host just finishes.
     */
    override fun onBackClick() {
        super.onBackClick()
        (activity as? KLineActivity)?.finishWithTradingSymbolSync()
            ?: run {
                activity?.finish()
            }
    }

    /**
     * Starts the first data load for the current symbol.
     */
    override fun initData() {
        // Seeding the id first means kline results already emitted are not treated as new.
        latestRequestId = getChartViewModel().getLatestEmittedRequestId()
        updateHeaderPrice(
            klineViewModel.getProductData(getSymbolViewModel().getSymbol())
        )

        klineViewModel.subscribeKlineMarketData(getSymbolViewModel().getSymbol())

        cfdsViewModel.resetLeverage(getSymbolViewModel().getBaseSymbol())

        // 请求交易界面数据
        klineViewModel.requestTradeData(getSymbolViewModel().getSymbol())
    }

    /**
     * The header text is owned by the view model; this only forwards the snapshot.
     */
    fun updateHeaderPrice(
        data: ShareProductData?
    ) {
        klineViewModel.updateHeaderPrice(data)
    }

    /**
     * Each period's change is (bid − close) / close, so a bid of 105 against a close of 100 gives
     * 0.05, which the palette formats and colors.
     */
    fun updatePriceChange(
        data: ShareProductData?
    ) {
        getBinding().priceChangeView.refresh(data)

        // The change labels need both a product snapshot and loaded close values; either missing
        // shows "--" for all three.
        val priceChangeData = klineViewModel.priceChangeDataLiveData.value

        if (data == null || priceChangeData == null) {
            getBinding().tv1DValue.text = "--"
            getBinding().tv1DValue.setTextColor(getNeutralColorValue())
            getBinding().tv7DValue.text = "--"
            getBinding().tv7DValue.setTextColor(getNeutralColorValue())
            getBinding().tv30DValue.text = "--"
            getBinding().tv30DValue.setTextColor(getNeutralColorValue())
        } else {
            val bid = data.getBid()

            // -1.0 is the default passed in, and a close equal to it shows "--" in neutral color.
            priceChangeData.yesterdayClose.toDoubleOrZero(
                -1.0
            ).let { close ->
                if (close == -1.0) {
                    getBinding().tv1DValue.text = "--"
                    getBinding().tv1DValue.setTextColor(getNeutralColorValue())
                } else {
                    val (percent, color) = ChangeColorPalette.formatChangeRate(
                        (bid - close) / close
                    )
                    getBinding().tv1DValue.text = percent
                    getBinding().tv1DValue.setTextColor(ChangeColorPalette.getChangeColor(color))
                }
            }

            // Same rule as the 1D label, using the week close.
            priceChangeData.weekClose.toDoubleOrZero(
                -1.0
            ).let { close ->
                if (close == -1.0) {
                    getBinding().tv7DValue.text = "--"
                    getBinding().tv7DValue.setTextColor(getNeutralColorValue())
                } else {
                    val (percent, color) = ChangeColorPalette.formatChangeRate(
                        (bid - close) / close
                    )
                    getBinding().tv7DValue.text = percent
                    getBinding().tv7DValue.setTextColor(ChangeColorPalette.getChangeColor(color))
                }
            }

            // Same rule again, using the month close.
            priceChangeData.monthClose.toDoubleOrZero(
                -1.0
            ).let { close ->
                if (close == -1.0) {
                    getBinding().tv30DValue.text = "--"
                    getBinding().tv30DValue.setTextColor(getNeutralColorValue())
                } else {
                    val (percent, color) = ChangeColorPalette.formatChangeRate(
                        (bid - close) / close
                    )
                    getBinding().tv30DValue.text = percent
                    getBinding().tv30DValue.setTextColor(ChangeColorPalette.getChangeColor(color))
                }
            }
        }
    }

    /**
     * Older history is fetched as request type 2 ending at endTime; collectKlineRequest skips the
     * last-candle refresh for this type.
     */
    override fun loadMoreKline(endTime: Long) {
        val request = klineViewModel.buildKlineRequestParams(getSymbolViewModel().getSymbol(), getChartViewModel().getSelectedKlineInterval(), 2, endTime.toString())
        getChartViewModel().requestKChartData(true, request, getChartConfigViewModel().getCurrentChartMode())
    }

    /**
     * Skipped while sharing or while a symbol switch is in progress; otherwise sends trade data
     * and a type 4 kline request.
     */
    fun refreshData() {
        if (!isShareEnabled && !getChartViewModel().isSwitching()) {
            klineViewModel.requestTradeData(getSymbolViewModel().getSymbol())
            getChartViewModel().requestKChartData(
                false, klineViewModel.buildKlineRequestParams(getSymbolViewModel().getSymbol(), getChartViewModel().getSelectedKlineInterval(), 4), getChartConfigViewModel().getCurrentChartMode()
            )
        }
    }

    /**
     * Full chart load: a type 0 request built before the trade data call, then the market
     * subscription.
     */
    override fun loadChartData() {
        val request = klineViewModel.buildKlineRequestParams(getSymbolViewModel().getSymbol(), getChartViewModel().getSelectedKlineInterval(), 0)
        klineViewModel.requestTradeData(getSymbolViewModel().getSymbol())
        getChartViewModel().requestKChartData(true, request, getChartConfigViewModel().getCurrentChartMode())
        klineViewModel.subscribeKlineMarketData(getSymbolViewModel().getSymbol())
    }

    /**
     * Each new hover cancels the previous tip job so only the latest candle's tip is shown.
     */
    override fun showChartTip(chartsBean: LineDataBean, isLeft: Boolean) {
        klineJob?.cancel()
        klineJob = viewLifecycleOwner.lifecycleScope.launch {
            // Two decimal digits are used when the symbol has none set.
            val scale = getSymbolViewModel().getDigits().orDefault(2)
            // The tip data is built off the main thread and then displayed back on the scope's
            // main dispatcher.
            val data = withContext(Dispatchers.Default) {
                KlineTipData(chartsBean, scale)
            }
            showChartTipData(data, isLeft)
        }
    }

    /**
     * Hides the drag tip; isDragTipShown is untouched.
     */
    override fun hideDragTip() {
        getBinding().tvDragTip.visibility = View.GONE
    }

    /**
     * Returns true when it showed the guide and deferred func to the guide's confirm; false means
     * the caller should proceed directly.
     */
    fun showOneTapGuideIfNeeded(func: () -> Unit): Boolean {
        val type = SpManager.getOneTapOrderState()

        val state = SpManager.isOneTapGuideEnable()

        // The guide is skipped only when a style has already been saved and the guide flag is off.
        if (type != OneTapState.NO_SETTING.value && !state) {
            return false
        }
        // The flag is cleared before showing, so the guide appears once even if it is dismissed.
        SpManager.setOneTapGuideEnable(false)
        showOneTapGuideDialog(false, {
            func.invoke() // 同意
        }, {
            // Cancelling the guide stores the standard style.
            tradeModeController.saveStandardStyle() // 取消
        })
        return true
    }

    /**
     * Forwards the style change to the controller.
     */
    override fun onOrderStyleChanged(state: OneTapState) {
        tradeModeController.switchOrderStyle(state)
    }

    /**
     * The intervals shown directly; the others are in klineIntervals and reached through the
     * more-interval dialog.
     */
    override fun getMainIntervals(): List<String> {
        return listOf(
            "Tick",
            "1m",
            "15m",
            "1h",
            "1D"
        )
    }

    /**
     * Built on first use from the activity; both sentiment tap targets and onDestroyView share
     * this one instance.
     */
    val sentimentDialog: BottomContentDialog by lazy {
        BottomContentDialog.Builder(
            requireActivity()
        ).setTitleText(getString(LanguageR.string.traders_sentiment))
            .setContent(
                getString(
                    R.string.the_percentage_difference_calculated_this_disclaimer_trader_investment_advice
                )
            ).create()
    }

    /**
     * Binds the included sentiment layout from the fragment root, so it needs the view to exist on
     * first access.
     */
    val tradeSentimentBinding: IncludeKlineChartTradeSentimentBinding by lazy {
        IncludeKlineChartTradeSentimentBinding.bind(
            getBinding().root
        )
    }

    val ohlcBinding: IncludeKlineChartOhlcLayoutBinding by lazy {
        IncludeKlineChartOhlcLayoutBinding.bind(
            getBinding().root
        )
    }

    /**
     * Anchored under the top tip area with no shadow or animation; a selected interval goes to the
     * interval selector with true as its second argument.
     */
    val moreIntervalDialog: KlineMoreIntervalDialog by lazy {
        KlineMoreIntervalDialog.Builder(requireActivity()).setIntervals(klineIntervals).setAnchorView(getBinding().spaceTipTopAnchor).setAnimation(DialogAnimation.NoAnimation).setDismissOnBackPressed(true).setDismissOnTouchOutside(false).setHasShadowBg(false).setOnDismissListener { }.setDestroyOnDismiss(true).setHasStatusBar(false).setAutoFocus(false).setOnIntervalSelectListener { interval: String ->
            getIntervalSelector()?.selectInterval(interval, true)
        }.build()
    }

    // ── 悬浮层：弹窗管理 ─────────────────────────────────────────────
    private var oneTapGuideDialog: BottomKlineOneTapGuideDialog? = null
    /**
     * Dialog references are kept so onDestroyView can dismiss them and so duplicates are not
     * shown.
     */
    private var leverage724TipDialog: All724LeverageTipDialog? = null
    private var centerActionDialog: CenterActionDialog? = null

    // ── 悬浮层：委托 ─────────────────────────────────────────────────
    private val chartHelper by lazy { ChartComponentHelper(this) }
    /**
     * The guard decides whether a trade or deposit may continue now or after its own flow calls
     * back.
     */
    private val tradeGuard by lazy { TradeGuard(this) }
    /**
     * Receives the binding and one-tap view model, so it must not be touched before the view is
     * bound.
     */
    val tradeModeController by lazy { TradeModeController(this, getBinding(), oneTapOrderViewModel) }
    /**
     * Coalesces margin refresh requests within 200 ms.
     */
    private val refreshDebouncer by lazy {
        Debouncer(lifecycle.coroutineScope, 200L) {
            // Margin is refreshed only when product data exists for the current symbol.
            if (klineViewModel.getProductData(getSymbolViewModel().getSymbol()) != null) {
                tradeModeController.refreshMargin()
            }
        }
    }

    // ── Fragment 生命周期 ─────────────────────────────────────────────
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With the experiment enabled, a prebuilt view for this layout is reused when one is
        // available.
        if (ExperimentConfig.isEnabled("android_trade_preload_kline_enable")) {
            val cachedView = PreloadTaskManager.getPreloadedView(TradeR.layout.fragment_kline_chart_new)
            if (cachedView != null) {
                // The binding is set here because the base inflation is skipped on this path.
                val binding = FragmentKlineChartNewBinding.bind(cachedView)
                setBinding(binding)
                return binding.root
            }
        }
        // With no prebuilt view, the base class inflates normally.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Dialogs and view callbacks are released before super tears down the view.
     */
    override fun onDestroyView() {
        oneTapGuideDialog?.dismissDialog()
        oneTapGuideDialog = null
        leverage724TipDialog?.dismissDialog()
        leverage724TipDialog = null
        centerActionDialog?.dismissDialog()
        centerActionDialog = null
        // The sentiment and interval dialogs are lazies, so they are checked before dismissing.
        if (sentimentDialog.isShowDialog()) sentimentDialog.dismissDialog()
        if (moreIntervalDialog.isShowDialog()) moreIntervalDialog.dismissDialog()
        getBinding().buySellView.releaseCallbacks()
        super.onDestroyView()
        // Loading is cleared after super to stop the spinner animation.
        showLoading(false)
        // The current chart mode is saved so the next page opens in it.
        SpManager.setKlineChartMode(getChartConfigViewModel().getCurrentChartMode())
    }

    /**
     * Builds a request of the given type for the current symbol and selected interval.
     */
    override fun createKlineRequestParams(requestType: Int): KlineRequestParams {
        return klineViewModel.buildKlineRequestParams(getSymbolViewModel().getSymbol(), getChartViewModel().getSelectedKlineInterval(), requestType)
    }

    /**
     * Toggling the stub's visibility inflates it the first time it is shown.
     */
    override fun setChartTipTopVisible(enable: Boolean) {
        getBinding().vsChartTipTop.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun setChartTipFloatVisible(enable: Boolean) {
        getBinding().vsChartTipFloat.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun tryShowDragTip() {
        showDragTipOnce()
    }

    /**
     * Does nothing if the tip is already visible or has been shown once.
     */
    fun showDragTipOnce() {
        if (getBinding().tvDragTip.visibility == View.VISIBLE) return
        if (!isDragTipShown) {
            isDragTipShown = true
            getBinding().tvDragTip.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the disclaimer page under the H5 base URL.
     */
    override fun openTradeDisclaimer() {
        val url = "${ServerUrlConfig.getH5BaseUrl()}h5/feature/support/tradeDisclaimer"
        NewHtmlActivity.openActivity(context, url)
    }

    /**
     * Only one guide dialog exists at a time; an open one blocks a new request.
     */
    override fun showOneTapGuideDialog(
        isNew: Boolean,
        onNext: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        if (oneTapGuideDialog?.isShowDialog() == true) return
        // Any closed leftover instance is dismissed before a new one replaces it.
        oneTapGuideDialog?.dismissDialog()
        oneTapGuideDialog = BottomKlineOneTapGuideDialog.Builder(requireActivity()).create()
        oneTapGuideDialog?.nextListener { onNext?.invoke() }
        // Cancelling always falls back to the standard style before the caller's cancel runs.
        oneTapGuideDialog?.cancelListener {
            tradeModeController.switchOrderStyle(OneTapState.STANDARD)
            onCancel?.invoke()
        }
        oneTapGuideDialog?.disclaimerListener {
            openTradeDisclaimer()
            // Dismissal is launched as a coroutine so it runs after the disclaimer page is
            // started.
            lifecycleScope.launch {
                oneTapGuideDialog?.dismissDialog()
            }
        }
        oneTapGuideDialog?.setOneTapGuide(isNew)
        oneTapGuideDialog?.showDialog()
    }

    /**
     * Returns early when the visibility already matches, so the spinner animation is not
     * restarted.
     */
    override fun showLoading(show: Boolean) {
        if ((getBinding().loadingView.visibility == View.VISIBLE) == show) return
        getBinding().loadingView.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // 360000 degrees over 900000 ms is 1000 turns at 900 ms each, a steady spin for
            // fifteen minutes.
            getBinding().loadingView.animate()?.rotation(360000f)?.setDuration(900000L)
                ?.setInterpolator(LinearInterpolator())?.start()
        } else {
            // The listener is removed before cancelling so no end callback fires.
            getBinding().loadingView.animate()?.setListener(null)?.cancel()
        }
        getBinding().maskTop.setVisibleOrGone(show)
    }

    /**
     * Input times are divided by 1000 before formatting, so 1500 becomes 1.
     */
    override fun getTimeFormatter(pattern: String): (Long) -> String {
        return { time -> TimestampFormatter.format(time / 1000, pattern) }
    }

    /**
     * When the caller says the request is not skipped, a type 0 kline request is sent in the new
     * mode.
     */
    override fun onChartModeSwitched(skipRequest: Boolean) {
        if (skipRequest) return
        val request = klineViewModel.buildKlineRequestParams(getSymbolViewModel().getSymbol(), getChartViewModel().getSelectedKlineInterval(), 0)
        getChartViewModel().requestKChartData(true, request, getChartConfigViewModel().getCurrentChartMode())
    }

    /**
     * Acts as a toggle; before showing, the dialog is told the currently selected interval.
     */
    override fun toggleMoreIntervalDialog() {
        if (moreIntervalDialog.isShowDialog()) {
            moreIntervalDialog.dismissDialog()
            return
        }
        moreIntervalDialog.setSelectedInterval(getChartViewModel().getSelectedKlineInterval())
        moreIntervalDialog.showDialog()
    }

    /**
     * A submission in progress blocks new taps; otherwise the guide may defer the order.
     */
    fun handleOneTapOrder(type: EnumTradeType) {
        if (tradeModeController.isOrderSubmitting()) return
        // If the guide is shown, the order is placed from its confirm with fromGuide true;
        // otherwise it is placed now with false.
        if (!showOneTapGuideIfNeeded { submitOneTapOrder(type, true) }) {
            submitOneTapOrder(type, false)
        }
    }

    /**
     * The one-tap style is set before the order is placed.
     */
    private fun submitOneTapOrder(type: EnumTradeType, fromGuide: Boolean) {
        tradeModeController.setOrderStyle(OneTapState.ONE_TAP, true)
        tradeModeController.placeOneTapOrder(type, fromGuide)
    }

    /**
     * The tap is reported before any check, so blocked taps are counted too.
     */
    fun onTradeButtonClick(isOneTap: Boolean, type: EnumTradeType) {
        oneTapOrderViewModel.reportOrderBtnClick(if (type == EnumTradeType.BUY) "buy" else "sell")
        // Without product data the tap is ignored silently.
        val productData = klineViewModel.getProductData(getSymbolViewModel().getSymbol()) ?: return
        // Checks run closed, then untradable, then close-only; each shows a toast and stops.
        if (productData.getMarketClose()) {
            ToastHelper.show(getString(LanguageR.string.market_closed))
            return
        }
        if (!productData.canShow()) {
            ToastHelper.show(getString(LanguageR.string.this_symbol_is_untradable))
            return
        }
        if (productData.isCloseOnly()) {
            ToastHelper.show(getString(LanguageR.string.this_symbol_can_only_be_closed))
            return
        }
        // One-tap mode places the order in place; otherwise the order page opens.
        if (isOneTap) {
            checkAndPlaceOneTapOrder(type)
            return
        }
        openOrderPage(type)
    }

    /**
     * Stops if the controller intercepts, or if the guard takes over and will rerun
     * handleOneTapOrder through its callback.
     */
    fun checkAndPlaceOneTapOrder(type: EnumTradeType) {
        if (tradeModeController.isInterceptTrade() || tradeGuard.checkBeforeOneTap(true) { handleOneTapOrder(type) }) {
            return
        }
        handleOneTapOrder(type)
    }

    /**
     * A true guard result means the guard will start the order through onContinue.
     */
    fun openOrderPage(type: EnumTradeType) {
        if (tradeGuard.checkBeforeTrade(onContinue = { startOrder(type) })) {
            return
        }
        startOrder(type)
    }

    /**
     * Opening the order page turns off the one-tap guide; a buy maps to 0 and any other type to 1.
     */
    private fun startOrder(type: EnumTradeType) {
        SpManager.setOneTapGuideEnable(false)
        openOrder(if (type != EnumTradeType.BUY) 1 else 0)
    }

    /**
     * 0 is logged as "Buy" and any other value as "Sell".
     */
    fun openOrder(tradeType: Int) {
        val bundle = Bundle()
        bundle.putString("Trade", if (tradeType == 0) "Buy" else "Sell")
        bundle.putString("Account", if (UserSession.isDemo()) "Demo" else "Live")
        AnalyticsLogger.logEvent("KLine_Trade", bundle)
        // A logged-in account without trading rights gets a dialog pointing to account management
        // instead of the order page.
        if (UserSession.isLogin() && UserSession.isNoTradeAccount()) {
            activity?.let { host ->
                CenterActionDialog.Builder(host)
                    .setContent(getString(LanguageR.string.you_must_be_a_trade))
                    .setEndText(getString(LanguageR.string.log_in))
                    .setOnEndClick { RouterLauncher.navigate("/account/account_manager") }
                    .create()
                    .showDialog()
            }
            return
        }
        OrderViewModel.startOrderPage(
            requireActivity(),
            getSymbolViewModel().getSymbol(),
            tradeType.toString(),
            fullMode = !SpManager.isSimpleOrderMode()
        )
        // After the order page starts, activities above the main screen are closed.
        ActivityStack.getInstance().finishUntil("MainActivity")
    }

    /**
     * Only one token error dialog is kept; a visible one blocks a new one.
     */
    private fun showTokenErrorDialog(message: String) {
        if (centerActionDialog?.isShowDialog() == true) return
        centerActionDialog?.dismissDialog()
        val dialog = CenterActionDialog.Builder(requireActivity())
            .setContent(message.orEmptyText())
            .setSingleButton(true)
            .setOnSingleButtonClick {
                // The button posts a token error event tagged with this fragment's name.
                FlowCache.instance.post(TokenErrorEvent("KLineChartNewFragment"))
            }
            .create() as? CenterActionDialog
        centerActionDialog = dialog
        dialog?.showDialog()
    }

    /**
     * Sharing keeps the page open even without a symbol.
     */
    private fun finishIfSymbolEmpty() {
        if (!isShareEnabled && getSymbolViewModel().getSymbol().isEmpty()) {
            activity?.finish()
        }
    }

    private fun registerComponents() {
        chartHelper.register(tradeGuard)
        chartHelper.register(tradeModeController)
    }

    /**
     * Subscribes to rates for the currencies the current product needs; none needed ends the
     * subscription.
     */
    private fun subscribeCurrencyRate() {
        val productData = klineViewModel.getProductData(getSymbolViewModel().getSymbol())
        val currencies = UnlimitedLeverageHelper.getExchangeCurrencies(productData)
        updateRateSubscription(
            CurrencyRateHelper.buildRatePairs(this, CurrencyExchangeScene.KLineCurrencyExchange, productData?.getSymbol(), currencies)
        )
    }

    /**
     * One subscription key is used, so a new subscribe replaces the previous pairs under that key.
     */
    private fun updateRateSubscription(pairs: List<*>) {
        val rateSubscriber = PerpetualManager.instance.providers().currency().rateSubscriber()
        if (pairs.isNotEmpty()) {
            rateSubscriber.subscribe(RateSubscribeKey.KLineUnlimitLeverageCurrencyRate, pairs, this) { rate ->
                if (rate != null) {
                    // Rates missing either currency are ignored; valid ones trigger a debounced
                    // margin refresh.
                    if (rate.fromCurrency.isEmpty()) return@subscribe
                    if (rate.toCurrency.isEmpty()) return@subscribe
                    refreshDebouncer.submit(true)
                }
            }
            return
        }
        rateSubscriber.unsubscribe(RateSubscribeKey.KLineUnlimitLeverageCurrencyRate)
    }

    /**
     * The trace runs only when the tip goes from hidden to shown, so repeated calls do not report
     * it again.
     */
    fun updateLeverageTip() {
        if (klineViewModel.is724Product(getSymbolViewModel().getSymbol())) {
            if (!getBinding().buySellView.bottomAu2LeverageTipTvIsVisible()) {
                oneTapOrderViewModel.traceTierLeveragePopupView()
            }
            getBinding().buySellView.showAu2BottomLeverageTip(true)
            return
        }
        getBinding().buySellView.showAu2BottomLeverageTip(false)
    }

    /**
     * A visible dialog blocks another; the product data comes from the chart view model's wrapper
     * and may be null.
     */
    fun showLeverage724Dialog(bean: Leverage724Bean?) {
        if (leverage724TipDialog?.isShowDialog() == true) return
        val productData = (getChartViewModel().getProductDataWrap(getSymbolViewModel().getSymbol()) as? ShareProductDataWrap)?.data
        leverage724TipDialog?.dismissDialog()
        val dialog = All724LeverageTipDialog.Builder(context as Activity?)
            .setTitleText(getString(LanguageR.string.old_leverage))
            .setLeverage(bean)
            .setProductData(productData)
            .create()
        leverage724TipDialog = dialog
        dialog?.showDialog()
    }

    fun showChartTipData(data: KlineTipData, isLeft: Boolean) {
        // Style 7 uses the floating tip and hides the top one; any other style does the reverse.
        if (getChartConfigViewModel().getTipsStyle() == 7) {
            val binding = getChartTipsBinding() ?: return
            binding.clChartTipFloat.visibility = View.VISIBLE
            getChartTipsTopBinding()?.clChartTipFloat?.visibility = View.GONE
            // Layout params are rewritten only when the side changes; isLeft puts the panel at
            // END, otherwise START.
            if (isChartTipLeft() != isLeft) {
                setChartTipLeft(isLeft)
                (binding.clChartTipFloat.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                    params.gravity = if (isLeft) Gravity.END else Gravity.START
                    binding.clChartTipFloat.layoutParams = params
                }
            }
            // Up and down colors come from the current color style pair.
            val upColor = getChartConfigViewModel().getCurrentColorStylePair().first
            val downColor = getChartConfigViewModel().getCurrentColorStylePair().second
            // The floating tip hides its volume and amount fields before binding the remaining
            // values.
            KlineDataBinder.hideVolumeViews(
                binding.tvChartTipVolume, binding.tvChartTipAmount, binding.tvChartTipAmountValue,
                binding.tvChartTipVolumeValue
            )
            KlineDataBinder.bindTipData(
                data, binding.tvChartTipTime, binding.tvChartTipOpenValue, binding.tvChartTipHighValue,
                binding.tvChartTipLowValue, binding.tvChartTipCloseValue, binding.tvChartTipChangeAmountValue,
                binding.tvChartTipChangePercentValue, binding.tvChartTipAmplitudeValue, upColor, downColor,
                getTextColorPrimary(), getTextColorSecondary()
            )
        } else {
            // The top tip binds the same values but leaves its volume fields as they are.
            val binding = getChartTipsTopBinding() ?: return
            binding.clChartTipFloat.visibility = View.VISIBLE
            getChartTipsBinding()?.clChartTipFloat?.visibility = View.GONE
            val upColor = getChartConfigViewModel().getCurrentColorStylePair().first
            val downColor = getChartConfigViewModel().getCurrentColorStylePair().second
            KlineDataBinder.bindTipData(
                data, binding.tvChartTipTime, binding.tvChartTipOpenValue, binding.tvChartTipHighValue,
                binding.tvChartTipLowValue, binding.tvChartTipCloseValue, binding.tvChartTipChangeAmountValue,
                binding.tvChartTipChangePercentValue, binding.tvChartTipAmplitudeValue, upColor, downColor,
                getTextColorPrimary(), getTextColorSecondary()
            )
        }
    }

    /**
     * Pushes for another symbol, or any push during a switch, are ignored.
     */
    suspend fun collectKlineMarketPush() {
        klineViewModel.getKlineMarketPushFlow().collect { push ->
            val data = push.productData
            val symbol = data?.getSymbol()
            val ask = data?.getAsk()
            val bid = data?.getBid()
            LogUtil.d("KLineChartNewFragment", "observeKlineRequestCollect symbol:$symbol, ask:$ask bid:$bid")
            // The symbol check drops pushes that arrive for the previous symbol after a switch.
            if (!getChartViewModel().isSwitching() && data?.getSymbol() == getSymbolViewModel().getSymbol()) {
                // The last candle, trade state, board and change labels all update from the same
                // push.
                refreshLastCandleIfReady()
                updateBuySellState(data)
                KlineDataBinder.bindBoard(
                    push.quote,
                    getBinding().tvBoardSellPrice,
                    getBinding().tvBoardDiff,
                    ohlcBinding.tvBoardOpen,
                    ohlcBinding.tvBoardHigh,
                    ohlcBinding.tvBoardClose,
                    ohlcBinding.tvBoardLow,
                    getTextColorPrimary(), getTextColorSecondary(),
                    getSellColor(), getBuyColor()
                )
                updatePriceChange(data)
            }
        }
    }

    /**
     * Only portrait events for the current symbol advance latestRequestId and clear loading.
     */
    private suspend fun collectKlineRequest() {
        getChartViewModel().getKlineRequestFlow().collect { event ->
            // 忽略已处理过的请求
            if (event.requestId <= latestRequestId) return@collect
            val request = event.request
            if (getChartConfigViewModel().isScreenPortrait() && request.symbol == getSymbolViewModel().getSymbol()) {
                // Recording the id here makes a replayed copy of this event fail the check above.
                latestRequestId = event.requestId
                showLoading(false)
                // Type 2 is the history page built by loadMoreKline, so it does not refresh the
                // last candle.
                if (request.type != 2) {
                    refreshLastCandleIfReady()
                }
            }
        }
    }

    /**
     * A null flow means nothing is collected; each event is handled with a fresh type 5 request.
     */
    suspend fun collectKlineWsConnectEvent() {
        getChartViewModel().getKlineWsConnectEvent()?.collect { event ->
            val request = klineViewModel.buildKlineRequestParams(getSymbolViewModel().getSymbol(), getChartViewModel().getSelectedKlineInterval(), 5)
            getChartViewModel().handleKlineWsConnectEvent(event, request, getChartConfigViewModel().getCurrentChartMode())
        }
    }

    /**
     * Both getters look up the same container id, each casting to a different interface, and
     * return null before the fragment is added.
     */
    fun getChildChartFragment(): KlineChartPage? =
        if (!isAdded) null else childFragmentManager.findFragmentById(TradeR.id.kline_container) as? KlineChartPage
    fun getKlineContainerFragment(): KlineContainerPage? =
        if (!isAdded) null else childFragmentManager.findFragmentById(TradeR.id.kline_container) as? KlineContainerPage
    fun isTitleShown(): Boolean = isTitleVisible
    fun getNeutralColorValue(): Int = neutralColor

    /**
     * Arguments are not set here; the symbol comes from the activity-scoped view model.
     */
    companion object {
        fun newInstance(): KLineChartNewFragment = KLineChartNewFragment()
    }
}
