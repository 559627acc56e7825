/*
 * Shows a landscape candlestick chart for perpetual products, with a row of interval tabs, a price
 * header and hover tips, built on KlineChartCommonFragment's chart helper and view models. While
 * the view is started, four coroutines collect candle pushes, market ticker pushes, history
 * responses and socket connect events. History responses are filtered by a rising request id and
 * routed by their type code into a load-older path or a reload path. Interval tabs, the
 * more-interval dialog and symbol-change events all end in a chart reset followed by a new history
 * request. Header and tip labels are re-arranged around the settings icon whenever that icon is
 * laid out again.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.FootLandKlineMoreIntervalBinding
import com.quavalor.vau.trade.databinding.FragmentLandPerpKlineChartBinding
import com.quavalor.vau.trade.databinding.IncludeLandKlineChartTopPerpLayoutBinding
import com.quavalor.vau.trade.databinding.TradeIncludeLandKlineDrawToolsTipsLayoutBinding
import com.quavalor.vau.trade.dialog.LandCoordinateTypeSettingDialog
import com.quavalor.vau.trade.dialog.LandDrawerPerpKChartSettingsDialog
import com.quavalor.vau.trade.dialog.LandDrawerTimePeriodSettingDialog
import com.quavalor.vau.trade.viewmodel.kchart.KLineChartPerpViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.biz.ui.toolbar.DrawToolsTipsLayout
import com.torrovo.kline.enums.YAxisScaleType
import com.torrovo.ui.R as UiR
import unnamed.AccountManager
import unnamed.AppThemeColors
import unnamed.BoardLabelArranger
import unnamed.ChartTipInfo
import unnamed.CoordinateTypeChangedEvent
import unnamed.FlowBus
import unnamed.IntervalTabAdapter
import unnamed.KlineLoadType
import unnamed.KlineParentHost
import unnamed.LoadResult as KlineResponse
import unnamed.KlineTipsRenderer
import unnamed.KlineTracker
import unnamed.LocaleHelper
import unnamed.PageTracker
import unnamed.PerpetualDataManager
import unnamed.SymbolChangedEvent
import unnamed.doOnLayoutChanged
import unnamed.dpToPx
import unnamed.expandTouchArea
import unnamed.formatKlineTime
import unnamed.formatSymbolName
import unnamed.getDimenPx
import unnamed.launchAndCollect
import unnamed.orDefault
import unnamed.printLog
import unnamed.setDebouncedClickListener
import unnamed.setTextIfChanged
import unnamed.showToast
import unnamed.trackEvent
import unnamed.updateMargins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The base class supplies klineHelper, the data and setting view models and the tip stubs. This
 * class wires perpetual-specific requests, push handling and header rendering to them.
 */
class LandPerpKlineChartFragment : KlineChartCommonFragment<FragmentLandPerpKlineChartBinding>() {

    /**
     * Fixed tabs shown in the interval row. There are nine entries, so setupIntervalTabs builds a
     * ten-span grid whose last span holds the more footer.
     */
    private val klineIntervals =
        listOf("1m", "15m", "30m", "1h", "4h", "12h", "1D", "1W", "1M")

    /**
     * Intervals reachable only through the more dialog. When one of them is selected, its label
     * replaces the footer text.
     */
    private val extraIntervals by lazy { defaultExtraIntervals() }

    val unselectedTabColor: Int by lazy { AppThemeColors.getUnselectedTextColor() }

    /**
     * Scoped to the host activity, so the price type, request building and market subscriptions
     * are shared with the activity rather than rebuilt with this fragment.
     */
    val viewModel: KLineChartPerpViewModel by activityViewModels()
    /**
     * Inflated against the interval RecyclerView for its layout params but not attached to it;
     * intervalAdapter adds it as a horizontal footer.
     */
    val moreIntervalBinding by lazy {
        FootLandKlineMoreIntervalBinding.inflate(layoutInflater, binding.intervalRecyclerView, false)
    }

    private val intervalAdapter by lazy {
        IntervalTabAdapter(TradeR.layout.item_land_kline_tab_interval).apply {
            addFooterView(moreIntervalBinding.root, orientation = 0)
        }
    }

    /**
     * Null when the parent fragment is not a KlineParentHost. In that case a symbol tap passes its
     * checks and then does nothing.
     */
    private val parentCallback by lazy { parentFragment as? KlineParentHost }

    /**
     * Set once, when the draw-tools stub is inflated. It is cleared in onDestroyView, and the
     * helper's reference is cleared too, so neither keeps a view from a destroyed hierarchy.
     */
    private var drawToolsTipsLayout: DrawToolsTipsLayout? = null

    val topPerpBinding by lazy { IncludeLandKlineChartTopPerpLayoutBinding.bind(binding.root) }

    /**
     * Bound at most once, on the first inflation of the maintenance stub.
     */
    private var landTipsBinding: LayoutNoDataViewBaseBinding? = null

    private var settingsDialog: LandDrawerPerpKChartSettingsDialog? = null
    private var timePeriodDialog: LandDrawerTimePeriodSettingDialog? = null
    private var coordinateTypeDialog: LandCoordinateTypeSettingDialog? = null

    // 拖动提示
    private var dragTipShown = false
    /**
     * Holds the latest tip-building coroutine. onChartTipChanged cancels it before starting
     * another, so a slow older result cannot overwrite a newer tip.
     */
    private var pendingTipJob: Job? = null
    /**
     * Highest history request id handled so far. Responses with an id at or below it are dropped.
     */
    private var latestRequestId: Long = 0L
    /**
     * Kept so the listener can be removed before it is rebound and again in onDestroyView.
     */
    private var settingLayoutListener: View.OnLayoutChangeListener? = null
    /**
     * Gates showTipAnimation so the top tip labels are arranged only once. It is set back to true
     * on a symbol change and after the settings icon is laid out again.
     */
    private var chartTipAnimatable: Boolean = true

    /**
     * The price-type label and header are filled first, then the draw-tools stub, the drag-tip
     * icon and the interval tabs are set up. Tab setup selects the stored interval without
     * requesting data. The RTL margin and the settings-icon layout listener come last.
     */
    override fun initView() {
        super.initView()
        PageTracker.setScreenName("KlineLandscape")
        updatePriceTypeLabel()
        setupDrawToolsTips()
        updateDragTipDrawable()
        setupIntervalTabs()
        applyProductNameMargin()
        bindSettingLayoutListener()
    }

    /**
     * The four collectors run only while the lifecycle is at least STARTED, and they are cancelled
     * and relaunched with it. Symbol changes are collected separately through launchAndCollect on
     * the view lifecycle owner with the CREATED state.
     */
    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectKlinePush() }
                launch { collectMarketPush() }
                launch { collectKlineRequest() }
                launch { collectWsConnectEvent() }
            }
        }
        launchAndCollect(
            FlowBus.observe(SymbolChangedEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { event: SymbolChangedEvent ->
            binding.tvDragTip.visibility = View.GONE
            // On a symbol switch the chart is reset before the new symbol is set. The layout,
            // business type and indicators are refreshed and the old candles cleared, so candles
            // of the previous symbol are not mixed with the new one.
            klineHelper().scheduleLayoutRefresh(false)
            klineHelper().refreshBusinessType()
            klineHelper().refreshIndicators()
            klineHelper().clearChart()
            klineHelper().setSymbol(event.symbol)
            binding.intervalRecyclerView.visibility = View.VISIBLE
            // Runs after setSymbol, so symbolInfo() already names the new symbol and its product
            // is the one looked up.
            updateProductHeader(
                PerpetualDataManager.instance().productStore().findProduct(symbolInfo().symbol)
            )
            updateBoardLabels()
            // Lets the top tips arrange their labels again for the new symbol's values.
            chartTipAnimatable = true
        }
    }

    /**
     * Hides loading and detaches the draw-tools layout from the helper. It also saves the chart
     * settings and removes the settings-icon layout listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        showLoading(false)
        drawToolsTipsLayout = null
        klineHelper().setDrawToolsTipsLayout(null)
        klineSettingViewModel().updateAndSaveKLineSettingData()
        settingLayoutListener?.let { binding.ivSetting.removeOnLayoutChangeListener(it) }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Bound to this fragment's lifecycle. The first back press leaves landscape and then
        // removes the callback, so a later press goes to the next handler.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitLandscapeKline()
                remove()
            }
        })
        // ivBack and ivSetting are nullable in the binding, so these setups are skipped in layouts
        // that lack them.
        binding.ivBack?.apply {
            expandTouchArea()
            setDebouncedClickListener { exitLandscapeKline() }
        }
        binding.tvDragTip.setDebouncedClickListener { hideDragTip() }
        topPerpBinding.viewSymol.setDebouncedClickListener { onSymbolClicked() }
        binding.ivSetting?.apply {
            expandTouchArea()
            setDebouncedClickListener {
                // Taps are ignored while the helper reports a switch in progress. While the user
                // is drawing, they are refused with a toast.
                if (klineHelper().isSwitching()) return@setDebouncedClickListener
                if (klineHelper().isDrawing()) {
                    showToast(getString(LanguageR.string.draw_within_range))
                    return@setDebouncedClickListener
                }
                onSettingsClicked()
            }
        }
        // The maintenance stub's view is bound once, on its first inflation, and reused
        // afterwards.
        binding.vsMaintenance.setOnInflateListener { _, inflated ->
            if (landTipsBinding == null) {
                landTipsBinding = LayoutNoDataViewBaseBinding.bind(inflated)
            }
        }

    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // A non-null saved state means the fragment was recreated from saved state. The landscape
        // screen is then exited rather than rebuilt.
        if (savedInstanceState != null) exitLandscapeKline()
    }

    override fun onLoadingStateChanged(showLoading: Boolean) {
        super.onLoadingStateChanged(showLoading)
        // The product name margin is 8dp while loading and 0 otherwise.
        topPerpBinding.tvProductName.updateMargins(if (showLoading) dpToPx(8) else 0)
    }

    override fun getContainerId(): Int = TradeR.id.kline_container

    /**
     * The chart's default index value follows the activity view model's price type.
     */
    override fun getDefaultIndexValue(): Int = viewModel.priceType

    override fun setLoading(loading: Boolean) {
        // Loading toggles the floating tip stub, while setVisible toggles the top tip stub.
        binding.vsChartTipFloat.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setVisible(visible: Boolean) {
        binding.vsChartTipTop.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getTipsStub(): ViewStub = binding.vsChartTipFloat

    override fun getTopTipsStub(): ViewStub = binding.vsChartTipTop

    override fun setSelectedIndex(index: Int?) {
        // Forwards the possibly null index to the helper's scrollChartBy.
        klineHelper().scrollChartBy(index)
    }

    /**
     * Requests older candles ending at the given time with type 2. The response comes back through
     * collectKlineRequest and is appended by onLoadMoreOldDataDone instead of replacing the chart.
     */
    override fun setTimestamp(time: Long) {
        val params = viewModel.buildKlineRequestParams(
            symbolInfo().symbol,
            klineDataViewModel().selectedKlineInterval,
            2,
            endTime = time
        )

        klineDataViewModel().requestKChartData(true, params, 0)
    }


    override fun reset() {
        binding.tvDragTip.visibility = View.GONE
    }

    /**
     * Reloads history with type 0, which onReloadKlineData treats as a fresh load. It then
     * subscribes to market data for the current symbol again.
     */
    override fun onRefresh() {
        val params = viewModel.buildKlineRequestParams(
            symbolInfo().symbol,
            klineDataViewModel().selectedKlineInterval,
            0
        )
        klineDataViewModel().requestKChartData(true, params, 0)
        viewModel.subscribeKlineMarketData(symbolInfo().symbol)
    }

    /**
     * Runs when the screen is reloaded with candles already held. An empty list triggers a fresh
     * history request with the builder's default type; a non-empty list is drawn directly with
     * isEmpty left at true. In both cases the pending landscape refresh is cleared so it is not
     * applied twice.
     */
    override fun onPageReloaded(list: List<LineDataBean>) {
        klineHelper().setCountdownEnabled(klineSettingViewModel().getEnableCountdown("PERP"))
        printLog(
            "LandPerpKlineChartFragment", "landScreenChangeRefreshFlow " +
                    "永续横屏 size:${list.size}"
        )
        if (list.isEmpty()) {
            val params = viewModel.buildKlineRequestParams(
                symbolInfo().symbol,
                klineDataViewModel().selectedKlineInterval
            )
            klineDataViewModel().requestKChartData(true, params, 0)
        } else {
            applyNewKlineData(list)
        }
        klineSettingViewModel().clearLandScreenChangeRefresh()
    }

    /**
     * The tip values are built on Dispatchers.Default and rendered back on the main thread inside
     * the view lifecycle scope. When the symbol reports no digits, 2 is used.
     */
    override fun onChartTipChanged(data: LineDataBean, isLeft: Boolean) {
        pendingTipJob?.cancel()
        pendingTipJob = viewLifecycleOwner.lifecycleScope.launch {
            val digits = symbolInfo().digits.orDefault(2)
            val result = withContext(Dispatchers.Default) {
                ChartTipInfo.create(data, data.time, digits)
            }
            updateChartTips(result, isLeft)
        }
    }

    override fun showIntervalBar() {
        binding.intervalRecyclerView.visibility = View.VISIBLE
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.intervalRecyclerView
    }

    override fun createToggleView(): AppCompatImageView = binding.ivKlineUsTimeSwitch

    /**
     * The formatter closes over the interval and divides each timestamp by 1000 before formatting,
     * so 90000 becomes 90.
     */
    override fun getTimeFormatter(timeInterval: String): (Long) -> String =
        { timestamp -> formatTimeLabel(timeInterval, timestamp) }

    /**
     * Shown at most once per fragment instance. reset and taps hide the tip but leave dragTipShown
     * true, so later calls do nothing.
     */
    override fun showDragTip() {
        if (!dragTipShown) {
            dragTipShown = true
            binding.tvDragTip.visibility = View.VISIBLE
        }
    }

    /**
     * Market pushes update the header only in landscape, outside a switch, and for the current
     * symbol. A push with null productData or for another symbol is skipped. While the maintenance
     * stub is visible, only the product name is refreshed and the prices are left as they are.
     */
    private suspend fun collectMarketPush() {
        viewModel.klineMarketPushFlow.collect {
            val marketData = it.productData
            if (!klineSettingViewModel().isScreenPortrait()
                && !klineDataViewModel().isSwitching
                && marketData?.symbol == symbolInfo().symbol
            ) {
                topPerpBinding.tvProductName.setTextIfChanged(
                    formatSymbolName(symbolInfo().baseSymbol, symbolInfo().symbol)
                )
                if (binding.vsMaintenance.visibility == View.VISIBLE) return@collect

                KlineTipsRenderer.renderMarketPrice(
                    it.tickerData, topPerpBinding.tvBoardSellPrice,
                    topPerpBinding.tvTradePriceValue, topPerpBinding.tvBoardDiffPercent,
                    topPerpBinding.tvDayHighValue, topPerpBinding.tvDayLowValue,
                    topPerpBinding.tvDayVolValue, topPerpBinding.tvDayVolUnitValue,
                    selectedTextColor(), tipsTextColor()
                )
                KlineTipsRenderer.renderDayVolumeTitle(
                    marketData, topPerpBinding.tvDayVol,
                    topPerpBinding.tvDayVolUnit
                )
                // After a rendered push, the helper is returned to non-spot mode if no switch is
                // pending.
                resetKlineDataIfIdle()
            }
        }

    }

    /**
     * Skipped when the base class reports an invalid state or the data view model is still
     * switching.
     */
    private fun resetKlineDataIfIdle() {
        if (!isInvalidState() && !klineDataViewModel().isSwitching) {
            klineHelper().setSpotMode(false)
        }
    }

    /**
     * Each push is routed by its bar time, compared with the last candle on the chart (0 if the
     * chart is empty). With a last candle at 1000, a push at 900 is stale and dropped, and a push
     * at 1000 updates that candle. A push at 1060 adds a candle unless isGapCandle reports missing
     * bars. A bar time of 0, or an empty chart, always updates the last candle.
     */
    private suspend fun collectKlinePush() {
        klineDataViewModel().klineChartPushFlow.collect { time ->
            printLog("LandPerpKlineChartFragment", "永续蜡烛>收到 it:" + time)
            if (time == null || klineDataViewModel().isSwitching) return@collect
            val lastBean = klineHelper().getLineDataList().lastOrNull()
            val fallbackBarTime = lastBean?.time ?: 0L
            val barTime = time.barTime.takeIf { it > 0L } ?: 0L
            if (barTime > 0 && fallbackBarTime > 0 && barTime < fallbackBarTime) return@collect
            // Only the first item of a push is used. Pushes without data, or with an item for
            // another symbol, are dropped.
            val item = time.data?.firstOrNull() ?: return@collect
            if (item.symbol != symbolInfo().symbol) return@collect
            if (barTime > 0 && fallbackBarTime > 0 && barTime > fallbackBarTime) {
                // A gap between the last candle and the pushed one means candles were missed
                if (klineDataViewModel().isGapCandle(fallbackBarTime, barTime)) {
                    val params = viewModel.buildKlineRequestParams(
                        symbolInfo().symbol,
                        klineDataViewModel().selectedKlineInterval,
                        5
                    )

                    // The live subscription is dropped before the refetch. The type-5 response is
                    // later applied as a reload with isEmpty false, and it shows no error view if
                    // it fails.
                    klineDataViewModel().unSubscribeKlineChart()
                    klineDataViewModel().requestKChartData(false, params, 0)
                    return@collect
                }
                klineHelper().addNewCandle(barTime, item)
            } else {
                klineHelper().updateLastCandle(item)
            }
        }
    }

    private suspend fun collectKlineRequest() {
        // Starts from the view model's last emitted id, so responses emitted before this collector
        // started are ignored when replayed.
        latestRequestId = klineDataViewModel().latestEmittedRequestId
        klineDataViewModel().klineRequestFlow.collect {
            val requestId = it.requestId
            val response = it.response
            printLog(
                "LandPerpKlineChartFragment", "永续历史k " +
                        "symbol:${response.symbol}, curSymbol:${symbolInfo().symbol}, " +
                        "handledKlineRequestId:$latestRequestId, requestId:$requestId"
            )
            // Ids must rise: after id 8 is handled, a late id 7 is dropped. The id is recorded
            // before the orientation and symbol checks, so a skipped response still uses up its
            // id.
            if (requestId <= latestRequestId) return@collect
            latestRequestId = requestId
            if (klineSettingViewModel().isScreenPortrait() || response.symbol != symbolInfo().symbol) {
                return@collect
            }
            when (response) {
                is KlineResponse.Success -> {
                    klineHelper().showErrorView(false)
                    val list = klineDataViewModel().convertToLineDataBeans(response.list)
                    // Type 2 marks a page of older candles, as requested by setTimestamp. Every
                    // other success type replaces the recent data.
                    if (response.type == 2) {
                        onLoadMoreOldDataDone(list)
                    } else {
                        onReloadKlineData(response.type, list)
                    }
                }

                is KlineResponse.Failure -> {
                    // A failed page load (type 2) or gap reload (type 5) keeps the current chart
                    // and only stops the refresh indicator. Other types show the error view, with
                    // a second argument of true for Failure and false for Error.
                    if (response.type != 2 && response.type != 5) {
                        klineHelper().showErrorView(true, true)
                    }
                    klineHelper().setRefreshing(false)
                }

                is KlineResponse.Error -> {
                    if (response.type != 2 && response.type != 5) {
                        klineHelper().showErrorView(true, false)
                    }
                    klineHelper().setRefreshing(false)
                }
            }
        }
    }


    private suspend fun collectWsConnectEvent() {
        // The flow may be null, and then nothing is collected. Each connect event is handed to the
        // view model with type-5 parameters, the same type used for gap reloads.
        klineDataViewModel().klineWsConnectEvent?.collect { event ->
            val params = viewModel.buildKlineRequestParams(
                symbolInfo().symbol,
                klineDataViewModel().selectedKlineInterval,
                5
            )
            klineDataViewModel().handleKlineWsConnectEvent(event, params, 0)
        }
    }

    /**
     * Hides loading and prepends the older page through LOAD_MORE_OLD.
     */
    private fun onLoadMoreOldDataDone(list: List<LineDataBean>) {
        printLog("LandPerpKlineChartFragment", "永续横屏分页请求完成 ${list.size}")
        showLoading(false)
        klineHelper().setKLineData(list, KlineLoadType.LOAD_MORE_OLD)
    }

    private fun onReloadKlineData(
        type: Int,
        list: List<LineDataBean>
    ) {
        // Types 0 and 1 pass true as the isEmpty flag to setKLineData; any other type, such as 5,
        // passes false.
        val new1 = type == 0 || type == 1
        printLog(
            "LandPerpKlineChartFragment",
            "updateKlineLoadNewData 永续横屏首次或切换时间 size:${list.size}"
        )
        resetKlineDataIfIdle()
        applyNewKlineData(list, new1)
    }

    /**
     * Despite the names, new1 is the candle list and isEmpty is the flag forwarded to
     * setKLineData. The default of true is what onPageReloaded uses.
     */
    private fun applyNewKlineData(
        new1: List<LineDataBean>,
        isEmpty: Boolean = true,
    ) {
        showLoading(false)
        printLog("LandPerpKlineChartFragment", "handleNewData 处理永续数据")
        klineHelper().setKLineData(new1, KlineLoadType.LOAD_MORE_RECENT, isEmpty)
    }

    private fun setupDrawToolsTips() {
        // The draw-tools stub is inflated lazily. The helper's dismiss callback inflates it the
        // first time, and the inflate listener binds the layout and passes it to the helper. Both
        // steps check drawToolsTipsLayout, so the binding happens once.
        binding.vsDrawToolsTips.setOnInflateListener { _, inflated ->
            if (drawToolsTipsLayout == null) {
                // 初始化 drawTipsLayout 的代码
                drawToolsTipsLayout =
                    TradeIncludeLandKlineDrawToolsTipsLayoutBinding.bind(inflated).drawTipsLayout
                klineHelper().setDrawToolsTipsLayout(drawToolsTipsLayout)
            }
        }
        klineHelper().setDismissCallback {
            if (drawToolsTipsLayout == null) {
                // 触发 inflate 操作，加载 drawTipsLayout
                binding.vsDrawToolsTips.inflate()
            }
        }

        showCancelTpSlDialog()
    }

    /**
     * In RTL layouts the product name gets a start margin of dimensions_spacing_inset_xl; LTR
     * layouts keep the XML margin. The margin is set only when the layout params are
     * ConstraintLayout ones.
     */
    private fun applyProductNameMargin() {
        if (LocaleHelper.isRtl()) {
            val margin = getDimenPx(UiR.dimen.dimensions_spacing_inset_xl)
            (topPerpBinding.tvProductName.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = margin
                topPerpBinding.tvProductName.layoutParams = this
            }
        }
    }

    private fun hideDragTip() {
        binding.tvDragTip.visibility = View.GONE
    }

    /**
     * Uses the same switching and drawing guards as the settings icon, records the tap, then asks
     * the parent host to open symbol search.
     */
    private fun onSymbolClicked() {
        if (klineHelper().isSwitching()) return
        if (klineHelper().isDrawing()) {
            showToast(getString(LanguageR.string.draw_within_range))
            return
        }

        // 埋点
        KlineTracker.trackSymbolClick("basic landscape")

        parentCallback?.showSearchDialog()
    }

    private fun onSettingsClicked() {
        // A new dialog is built on every tap and replaces the stored reference. Touches outside do
        // not dismiss it, and its line selections go to onChartSettingSelected.
        settingsDialog = LandDrawerPerpKChartSettingsDialog.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .landscapeMode(true)
            .build()
        settingsDialog?.setOnLineSelect { type, isMainChart, klinePageSourceEnable ->
            onChartSettingSelected(type, isMainChart, klinePageSourceEnable)
        }
        settingsDialog?.show()
        // 埋点
        trackEvent(
            "trade_kline_settings_button_click", bundleOf(
                "Account_type" to AccountManager.getAccountType(),
                "Mode" to "Lite-horizontal"
            )
        )
    }

    private fun onChartSettingSelected(
        type: Int,
        isMainChart: Boolean,
        klinePageSourceEnable: Boolean
    ) {
        // Types 0 to 6 restyle the chart tips and type 7 opens the coordinate dialog; other values
        // are ignored. For 0 to 6 tracking happens only when klinePageSourceEnable is true, while
        // type 7 is always tracked.
        if (type in 0..6) {
            if (klinePageSourceEnable) {
                KlineTracker.trackIndicatorSetting(type, false, isMainChart)
            }

            klineHelper().updateChartTipsStyle(
                type, isMainChart,
                "Lite-horizontal"
            )
        } else if (type == 7) {
            //坐标显示
            KlineTracker.trackIndicatorSetting(type, false, isMainChart)
            showCoordinateTypeDialog()
        }
    }

    private fun showMoreIntervalPopup() {
        // The dialog preselects the current interval and lists only the extra intervals. The
        // chosen one goes through selectInterval with refresh on.
        timePeriodDialog = LandDrawerTimePeriodSettingDialog.Builder(requireActivity())
            .selectedInterval(klineDataViewModel().selectedKlineInterval)
            .intervals(extraIntervals)
            .dismissOnTouchOutside(false)
            .landscapeMode(true)
            .onIntervalSelected { selected ->
                onIntervalSelectedFromDialog(selected)
            }.build()
        timePeriodDialog?.show()
    }

    private fun onIntervalSelectedFromDialog(selected: String) {
        selectInterval(selected, true)
    }

    private fun selectInterval(
        selected: String,
        shouldRefresh: Boolean
    ) {
        // The selection is stored first, then the footer and tab highlight are updated, then
        // applyInterval may request data, then the candle type is applied. Tabs are updated and
        // the switch tracked even when applyInterval returns early for an unchanged interval.
        setSelectedInterval(selected)
        updateIntervalTab(selected)
        intervalAdapter.setSelectedTab(selected)
        applyInterval(
            selected,
            shouldRefresh
        )
        if (klineHelper().isCandleTypeChanged()) {
            klineHelper().setKlineCandleType(true)
        }
        KlineTracker.trackIntervalSwitch(selected, "Landscape")
    }

    /**
     * An extra interval shows in the footer, so choosing "2h" makes the footer read "2h" in the
     * selected colour. Choosing a fixed tab such as "1h" resets the footer to the more label in
     * the unselected colour.
     */
    private fun updateIntervalTab(selected: String) {
        val isExtra = extraIntervals.contains(selected)
        intervalAdapter.setSelectedTab(selected)
        if (isExtra) {
            moreIntervalBinding.tvTab.text = selected
            moreIntervalBinding.tvTab.setTextColor(selectedTextColor())
            moreIntervalBinding.tvTab.isSelected = true
        } else {
            moreIntervalBinding.tvTab.text = getString(LanguageR.string.more)
            moreIntervalBinding.tvTab.setTextColor(unselectedTabColor)
            moreIntervalBinding.tvTab.isSelected = false
        }
    }

    private fun applyInterval(
        selected: String,
        shouldRefresh: Boolean
    ) {
        // With refresh on, choosing the current interval again, such as tapping "15m" twice,
        // returns here with no request. With refresh off, as during setup, the interval is stored
        // and the helper refreshed, but indicators are not reloaded and no history is requested.
        if (shouldRefresh &&
            selected == klineDataViewModel().selectedKlineInterval
        ) {
            return
        }
        klineDataViewModel().selectedKlineInterval = selected
        klineHelper().scheduleLayoutRefresh(false)
        klineHelper().refreshBusinessType()
        binding.intervalRecyclerView.visibility = View.VISIBLE
        if (shouldRefresh) {
            klineHelper().refreshIndicators()
            val params = viewModel.buildKlineRequestParams(
                symbolInfo().symbol,
                klineDataViewModel().selectedKlineInterval
            )
            klineDataViewModel().requestKChartData(true, params, 0)
        }
        refreshIntervalState()
    }

    private fun setupIntervalTabs() {
        // klineIntervals.size + 1 gives 10 columns, and each item takes one span. The nine fixed
        // tabs and the more footer therefore share one row.
        val layoutManager = GridLayoutManager(activity, klineIntervals.size + 1)
        binding.intervalRecyclerView.layoutManager = layoutManager
        binding.intervalRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.intervalRecyclerView.adapter = intervalAdapter
        intervalAdapter.setList(klineIntervals)
        layoutManager.spanSizeLookup = SingleSpanSizeLookup()
        // Highlights the interval already stored in the data view model without sending a request.
        selectInterval(klineDataViewModel().selectedKlineInterval, shouldRefresh = false)
        intervalAdapter.setOnItemClickListener { _, _, position ->
            onIntervalTabClicked(position)
        }

        moreIntervalBinding.root.setOnClickListener { view ->
            showMoreIntervalPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Uses the same switching and drawing guards as the other taps. The clicked position is mapped
     * to the adapter's item, which is cast to String.
     */
    private fun onIntervalTabClicked(position: Int) {
        if (klineHelper().isSwitching()) {
            return
        }
        if (klineHelper().isDrawing()) {
            showToast(getString(LanguageR.string.draw_within_range))
            return
        }
        val selected = intervalAdapter.getItem(position) as String
        selectInterval(selected, true)
    }

    private fun showCoordinateTypeDialog() {

        // A new dialog is built each time and replaces the stored reference; touches outside do
        // not dismiss it.
        coordinateTypeDialog = LandCoordinateTypeSettingDialog.Builder(requireActivity())
            .landscapeMode(true)
            .dismissOnTouchOutside(false)
            .build()

        coordinateTypeDialog?.setCoordinateTypeClickListener { s, i ->
            onCoordinateTypeSelected(s, i)
        }

        coordinateTypeDialog?.show()

    }

    private fun onCoordinateTypeSelected(
        data: String,
        selectPosition: Int
    ) {
        // The chosen position is saved as the coordinate type and mapped to a Y-axis scale type.
        // It is shown as the open settings dialog's subtitle and broadcast through
        // CoordinateTypeChangedEvent.
        KlineTracker.trackCoordinateType(selectPosition, "Landscape")
        klineSettingViewModel().coordinateType = selectPosition
        settingsDialog?.updateCoordinateTypeSubContent(data)
        klineHelper().setYAxisScaleType(
            YAxisScaleType.getMainShowTypeByType(selectPosition)
        )
        FlowBus.post(CoordinateTypeChangedEvent)
    }

    /**
     * Does nothing in an invalid state. Otherwise the product name is refreshed, and the price
     * update is handed to the view model unless the maintenance stub is visible.
     */
    private fun updateProductHeader(data: PerpetualProductData?) {
        if (isInvalidState()) return
        topPerpBinding.tvProductName.setTextIfChanged(
            formatSymbolName(symbolInfo().baseSymbol, symbolInfo().symbol)
        )

        if (binding.vsMaintenance.visibility == View.VISIBLE) return

        viewModel.updateHeaderPrice(data)
    }

    private fun updateChartTips(
        finalChartTipInfo: ChartTipInfo,
        isLeft: Boolean
    ) {
        // tipsStyle 7 uses the floating tips and hides the top ones; any other style does the
        // reverse. A floating tip with isLeft true is placed at END and otherwise at START. Its
        // layout params are reassigned only when the side changes, so repeated moves on one side
        // cause no relayout.
        if (klineSettingViewModel().tipsStyle == 7) {
            val floatTips = tipsBinding() ?: return
            floatTips.clChartTipFloat.visibility = View.VISIBLE
            topTipsBinding()?.clChartTipFloat?.visibility = View.GONE
            if (isTipsAlignEnd() != isLeft) {
                setTipsAlignEnd(isLeft)
                (floatTips.clChartTipFloat.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                    params.gravity = if (isLeft) Gravity.END else Gravity.START
                    floatTips.clChartTipFloat.layoutParams = params
                }
            }
            // currentColorStylePair supplies the rising colour as first and the falling colour as
            // second.
            val colorStylePair = klineSettingViewModel().currentColorStylePair
            val increaseColor = colorStylePair.first
            val decreaseColor = colorStylePair.second
            KlineTipsRenderer.renderCandleTips(
                finalChartTipInfo, floatTips.tvChartTipTime,
                floatTips.tvChartTipOpenValue, floatTips.tvChartTipHighValue,
                floatTips.tvChartTipLowValue, floatTips.tvChartTipCloseValue,
                floatTips.tvChartTipChangeAmountValue,
                floatTips.tvChartTipChangePercentValue,
                floatTips.tvChartTipAmplitudeValue, increaseColor, decreaseColor,
                selectedTextColor(), tipsTextColor()
            )
            KlineTipsRenderer.renderVolumeTips(
                finalChartTipInfo,
                PerpetualDataManager.instance().productStore().findProduct(symbolInfo().symbol),
                floatTips.tvChartTipVolume, floatTips.tvChartTipAmount,
                floatTips.tvChartTipAmountValue, floatTips.tvChartTipVolumeValue,
                viewModel.priceType == 0
            )
        } else {
            val topTips = topTipsBinding() ?: return
            topTips.clChartTipFloat.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the interval row keeps its space while the top tips
            // are shown.
            getRecyclerView().visibility = View.INVISIBLE
            tipsBinding()?.clChartTipFloat?.visibility = View.GONE
            val colorStylePair = klineSettingViewModel().currentColorStylePair
            val increaseColor = colorStylePair.first
            val decreaseColor = colorStylePair.second
            KlineTipsRenderer.renderCandleTips(
                finalChartTipInfo, topTips.tvChartTipTime,
                topTips.tvChartTipOpenValue, topTips.tvChartTipHighValue,
                topTips.tvChartTipLowValue, topTips.tvChartTipCloseValue,
                topTips.tvChartTipChangeAmountValue,
                topTips.tvChartTipChangePercentValue,
                topTips.tvChartTipAmplitudeValue, increaseColor, decreaseColor,
                selectedTextColor(), tipsTextColor()
            )
            KlineTipsRenderer.renderVolumeTips(
                finalChartTipInfo,
                PerpetualDataManager.instance().productStore().findProduct(symbolInfo().symbol),
                topTips.tvChartTipVolume, topTips.tvChartTipAmount,
                topTips.tvChartTipAmountValue, topTips.tvChartTipVolumeValue,
                viewModel.priceType == 0
            )
            showTipAnimation()
        }
    }

    /**
     * Arranges the top tip title and value pairs relative to the settings icon. This runs only
     * while chartTipAnimatable is true and the top stub is inflated; later calls do nothing until
     * the flag is reset.
     */
    fun showTipAnimation() {
        val topTips = topTipsBinding()
        if (topTips != null && chartTipAnimatable) {
            chartTipAnimatable = false
            BoardLabelArranger.arrange(
                binding.ivSetting, true,
                listOf(
                    topTips.tvChartTipOpen to topTips.tvChartTipOpenValue,
                    topTips.tvChartTipHigh to topTips.tvChartTipHighValue,
                    topTips.tvChartTipLow to topTips.tvChartTipLowValue,
                    topTips.tvChartTipClose to topTips.tvChartTipCloseValue,
                    topTips.tvChartTipChangeAmount to topTips.tvChartTipChangeAmountValue,
                    topTips.tvChartTipChangePercent to topTips.tvChartTipChangePercentValue,
                    topTips.tvChartTipmplitude to topTips.tvChartTipAmplitudeValue,
                    topTips.tvChartTipVolume to topTips.tvChartTipVolumeValue,
                    topTips.tvChartTipAmount to topTips.tvChartTipAmountValue
                )
            )
        }
    }

    /**
     * Arranges the header title and value pairs relative to the settings icon, passing the sell
     * price view as an extra argument. It runs on symbol change, on price type change and when the
     * settings icon is laid out again.
     */
    fun updateBoardLabels() {
        BoardLabelArranger.arrange(
            binding.ivSetting, false, listOf(
                topPerpBinding.tvTradePriceTitle to topPerpBinding.tvTradePriceValue,
                topPerpBinding.tvHighTitle to topPerpBinding.tvDayHighValue,
                topPerpBinding.tvLowTitle to topPerpBinding.tvDayLowValue,
                topPerpBinding.tvDayVol to topPerpBinding.tvDayVolValue,
                topPerpBinding.tvDayVolUnit to topPerpBinding.tvDayVolUnitValue
            ), topPerpBinding.tvBoardSellPrice
        )
    }


    fun updatePriceTypeLabel() {
        // Uses the title of the priceTypeList entry matching the current price type, or last_price
        // when none matches. It then refreshes the header and arranges the labels again.
        val priceType = viewModel.priceTypeList.find { it.type == viewModel.priceType }
        topPerpBinding.tvTradePriceTitle.setTextIfChanged(
            getString(priceType?.titleRes ?: LanguageR.string.last_price)
        )
        updateProductHeader(PerpetualDataManager.instance().productStore().findProduct(symbolInfo().symbol))
        updateBoardLabels()
    }


    fun bindSettingLayoutListener() {
        // The previous listener is removed first, so repeated calls leave exactly one attached.
        settingLayoutListener?.let { binding.ivSetting.removeOnLayoutChangeListener(it) }
        settingLayoutListener = binding.ivSetting.doOnLayoutChanged {
            onSettingLayoutChanged()
        }
    }

    /**
     * After the settings icon is laid out again, the header labels are re-arranged and tip
     * arrangement is allowed again. It runs at once if the top tips are showing.
     */
    private fun onSettingLayoutChanged() {
        updateBoardLabels()
        chartTipAnimatable = true
        if (topTipsBinding()?.clChartTipFloat?.visibility == View.VISIBLE) {
            showTipAnimation()
        }
    }


    private fun updateDragTipDrawable() {
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.draw_bitmap2_close16x16_c731e1e1e_c61ffffff
        )
        // The close icon is 8dp square. It sits on the left in RTL and on the right otherwise,
        // which is the end side in both cases.
        drawable?.setBounds(0, 0, dpToPx(8), dpToPx(8))
        if (LocaleHelper.isRtl()) {
            binding.tvDragTip.setCompoundDrawables(drawable, null, null, null)
        } else {
            binding.tvDragTip.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Gives every item, the footer included, exactly one span of the grid.
     */
    private class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = 1
    }

    companion object {
        fun newInstance(): LandPerpKlineChartFragment = LandPerpKlineChartFragment()

        /**
         * Six intervals that appear only in the more dialog.
         */
        private fun defaultExtraIntervals() = listOf("3m", "5m", "2h", "6h", "8h", "3D")

        private fun formatTimeLabel(timeInterval: String, timestamp: Long): String {
            // Divides the timestamp by 1000 before formatting, so 120000 is passed as 120.
            return formatKlineTime(timestamp / 1000, timeInterval)
        }
    }
}
