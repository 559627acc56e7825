/*
 * Drives the portrait K-line chart screen: it binds the chart widgets that the base chart fragment
 * draws into, and shows the indicator, interval and chart-style controls above the chart. Quote
 * results and live bar pushes from chartDataViewModel reach the chart through coroutine collectors
 * that run only while the fragment is started and only while commonViewModel says the screen is
 * portrait. Indicator, interval and coordinate choices are kept in commonViewModel,
 * chartDataViewModel or KlineStyleStore, and are then reflected into the adapters and the chart.
 * Switching orientation is a handshake: onBackPressed hands the drawn data to landscape, and
 * screenChangeRefreshLiveData brings it back and restores the portrait state. The settings, guide
 * and coordinate dialogs are held in fields so that reopening replaces them and onDestroyView can
 * dismiss them.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.R.layout
import com.quavalor.vau.trade.activity.KLineActivity
import com.quavalor.vau.trade.activity.SettingIndicatorActivity
import com.quavalor.vau.trade.activity.SettingMoreActivity
import com.quavalor.vau.trade.data.enums.OneTapState
import com.quavalor.vau.trade.databinding.FootKlineTabIntervalNewBinding
import com.quavalor.vau.trade.databinding.FragmentKlineChartViewPortraitBinding
import com.quavalor.vau.trade.dialog.BottomKLineNewGuideDialog
import com.quavalor.vau.trade.dialog.BottomKLineSettingsDialog
import com.quavalor.vau.trade.fragment.kchart.biz.BizInfoKLineView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.biz.common.DrawViewWrapper
import com.torrovo.kline.enums.YAxisScaleType
import com.torrovo.kline.widget.KLineCurrentPriceView
import com.torrovo.kline.widget.MainHighlightingView
import com.torrovo.ui.R.dimen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountTypeHelper
import unnamed.AnalyticsTracker
import unnamed.AttrResolver
import unnamed.BackPressHandler
import unnamed.BundleUtils
import unnamed.ChartRefreshTask
import unnamed.DensityUtils
import unnamed.DeviceInfo
import unnamed.Dimens2
import unnamed.ExperimentConfig
import unnamed.FlowCache
import unnamed.KlineChartListener
import unnamed.KlineItemSelectAdapter
import unnamed.KlineLoadType
import unnamed.KlineParentCallback
import unnamed.KlineStyleStore
import unnamed.KlineTabAdapter
import unnamed.KlineTypeAdapter
import unnamed.Logger4
import unnamed.MainIndicatorKind
import unnamed.PassThroughResultContract
import unnamed.PreloadTaskManager
import unnamed.QuoteResult
import unnamed.ServerUrlConfig
import unnamed.SpacingItemDecoration
import unnamed.SubIndicatorKind
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.TradeAnalyticsTracker
import unnamed.UserSession
import unnamed.expandTouchArea
import unnamed.setDebouncedClickListener

/**
 * K线图界面
 */
@SuppressLint("NotifyDataSetChanged")
class PortraitKlineChartFragment : BaseKlineChartFragment<FragmentKlineChartViewPortraitBinding>(),
    KlineChartListener, BackPressHandler {

    /**
     * Null when the parent fragment does not implement KlineParentCallback, so every use is
     * null-safe and the request paths return early without it.
     */
    private val parentCallback2 by lazy {
        parentFragment as? KlineParentCallback
    }

    private val defaultTextColor = ThemeColors3.contentTertiaryColor
    private val mainTypeAdapter by lazy {
        KlineTypeAdapter()
    }
    private val subTypeAdapter by lazy {
        KlineTypeAdapter()
    }
    /**
     * Interval that was selected when portrait was last left through onBackPressed; on return, a
     * different current interval makes the screen-change observer reset the candle type.
     */
    private var klineInterval = "15m"
    /**
     * Highest request id already applied to the chart; klineRequestFlow emissions at or below it
     * are dropped, so a replayed or out-of-order result cannot overwrite newer data.
     */
    private var latestRequestId = 0L
    /**
     * Whether landscape was last entered through the drawing button; handed to commonViewModel on
     * the way out.
     */
    private var clickDrawSwitch = false
    /**
     * Inflated against intervalRecyclerView for layout params but not attached; the interval
     * adapter owns it as a footer, and it needs binding, so it is usable only once the view
     * exists.
     */
    private val footBinding by lazy {
        FootKlineTabIntervalNewBinding.inflate(
            layoutInflater,
            binding.intervalRecyclerView,
            false
        )
    }
    /**
     * Interval tabs with the footer at the end; touching this lazy value also inflates
     * footBinding.
     */
    private val intervalAdapter by lazy {
        KlineTabAdapter().apply {
            addFooterView(footBinding.root, orientation = 0)
        }
    }

    /**
     * Held so that a second open can be refused while one is showing, and so that onDestroyView
     * can dismiss it.
     */
    private var settingsDialog: BottomKLineSettingsDialog? = null
    private var newGuideDialog: BottomKLineNewGuideDialog? = null
    private var noDataBinding: LayoutNoDataViewBaseBinding? = null

    /**
     * Uses a view inflated ahead of time when the experiment is on and one is available;
     * takePreloadedView is consulted once per creation, and any other case inflates normally
     * through the base class.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 使用预加载的布局
        if (ExperimentConfig.isEnabled("android_trade_preload_chart_enable")) {
            val preloadedView = PreloadTaskManager.takePreloadedView(layout.fragment_kline_chart_view_portrait)
            if (preloadedView != null) {
                val preloadedBinding = FragmentKlineChartViewPortraitBinding.bind(preloadedView)
                // The preloaded binding must be attached before returning, because the create*
                // methods below read widgets from binding.
                attachBinding(preloadedBinding)
                return preloadedBinding.root
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The create* and getSettingView overrides hand the base fragment the concrete widgets of this
     * layout that it works with.
     */
    override fun createBizInfoView(): BizInfoKLineView {
        return binding.klineBizRootView
    }

    override fun createCurrentPriceView(): KLineCurrentPriceView {
        return binding.currentView
    }

    override fun createDrawView(): DrawViewWrapper {
        return binding.drawView
    }

    override fun createChartView(): TradingChartView {
        return binding.klineView
    }

    override fun createHighlightingView(): MainHighlightingView {
        return binding.highlightingView
    }

    override fun getSettingView(): View {
        return binding.ivSetting
    }

    /**
     * Seeds the request-id watermark from the id the view model last emitted, so results produced
     * before this view existed are not applied again.
     */
    override fun initData() {
        super.initData()
        latestRequestId = chartDataViewModel.latestEmittedRequestId
    }

    /**
     * Registered as a property initializer because AndroidX requires result callers to be
     * registered before the fragment is started. On RESULT_OK it reloads the indicator data,
     * rebinds both type lists, recomputes which rows are visible, prunes selections that are no
     * longer offered and reloads the indicators, in that order.
     */
    private val settingsLauncher =
        registerForActivityResult(PassThroughResultContract()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            commonViewModel.initShowIndicatorData()
            applyMainIndicators()
            applySubIndicators()
            refreshTypeVisibility()
            syncMainIndicators()
            syncSubIndicators()
            loadIndicator(false)
        }

    override fun initView() {
        super.initView()

        TradeAnalyticsTracker.trackChartTypeView("basic vertical screen")

        // Both type rows are laid out in reverse under right-to-left locales; the interval row
        // further down is not.
        val isRtl = DeviceInfo.isRtl()
        binding.chartMainTypeRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, isRtl)
        binding.chartMainTypeRecyclerView.adapter = mainTypeAdapter
        binding.chartMainTypeRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = 0,
                startEdge = DensityUtils.dimenToPx(dimen.dimensions_spacing_inset_sm),
                endEdge = 0
            )
        )
        mainTypeAdapter.setItems(commonViewModel.chartMainTypeDataList)
        mainTypeAdapter.setSelectedIndicators(commonViewModel.mainIndicatorList)

        binding.chartSubTypeRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, isRtl)
        binding.chartSubTypeRecyclerView.adapter = subTypeAdapter
        // The sub row shows the sub type list with items removed by filterHiddenMainItems.
        subTypeAdapter.setItems(filterHiddenMainItems(commonViewModel.chartSubTypeDataList))
        subTypeAdapter.setSelectedSubIndicators(commonViewModel.subIndicatorList)

        // Either row can hold main or sub indicator kinds, so both listeners branch on the item's
        // kind and refresh the selection of the adapter that owns that kind, not of the one that
        // was tapped.
        mainTypeAdapter.setOnItemClickListener { _, _, position ->
            val model = mainTypeAdapter.getItem(position)
            when (val mainType = model.mainType) {
                is MainIndicatorKind -> {
                    toggleMainIndicator(mainType)
                    TradeAnalyticsTracker.trackMetricsTab("Main", mainType.showName)
                    mainTypeAdapter.setSelectedIndicators(commonViewModel.mainIndicatorList)
                }

                is SubIndicatorKind -> {
                    toggleSubIndicator(mainType)
                    TradeAnalyticsTracker.trackMetricsTab("Sub", mainType.showName)
                    subTypeAdapter.setSelectedSubIndicators(commonViewModel.subIndicatorList)
                }
            }

        }
        subTypeAdapter.setOnItemClickListener { _, _, position ->
            val model = subTypeAdapter.getItem(position)
            when (val mainType = model.mainType) {
                is MainIndicatorKind -> {
                    toggleMainIndicator(mainType)
                    TradeAnalyticsTracker.trackMetricsTab("Main", mainType.showName)
                    mainTypeAdapter.setSelectedIndicators(commonViewModel.mainIndicatorList)
                }

                is SubIndicatorKind -> {
                    toggleSubIndicator(mainType)
                    TradeAnalyticsTracker.trackMetricsTab("Sub", mainType.showName)
                    subTypeAdapter.setSelectedSubIndicators(commonViewModel.subIndicatorList)
                }
            }

        }
        binding.ivIndicatorSetting.setOnClickListener {
            val intent = SettingIndicatorActivity.createIntent(requireActivity())
            settingsLauncher.launch(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Sizing the main layer from the stored height setting (progress -1) must come before the
        // first draw.
        applyChartScale()
        refreshTypeVisibility()

        setupUsTimeSwitch()
        setupIntervalRecycler()
    }

    override fun initObserver() {
        super.initObserver()
        // Fires when the screen returns to portrait. Null is ignored; an empty list re-selects the
        // current interval as a non-tab entry, which reloads it; a non-empty list is the data
        // landscape was drawing, and it is redrawn directly with refresh and dot enabled.
        commonViewModel.screenChangeRefreshLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                //切换直屏
                Logger4.logDebugWithTag("PortraitKlineChartFragment", "screenChangeRefreshLiveData 切换竖屏")
                bizInfoView.setShowFullScreenButton(true)
                // Position lines are reset for the current symbol, and all chart settings are
                // re-applied, because landscape may have changed them in the shared view models.
                chartDataViewModel.resetPositionLine(kLineViewModel.getSymbol(), false, true)
                applyKlineScale()
                applyMainIndicatorList()
                applySubIndicatorList()
                refreshPositionLines()
                setInvertedViewEnabled(commonViewModel.enableInvertedView)
                setCountdownEnabled(commonViewModel.getEnableCountdown(kLineViewModel.currentProductHostType))
                setYAxisScaleType(YAxisScaleType.getMainShowTypeByType(commonViewModel.getCoordinateType()))
                updateUsTimeSwitch(chartDataViewModel.selectedKlineInterval)
                loadIndicator()
                parentCallback?.setVisible(false)
                if (it.isEmpty()) {
                    selectKlineInterval(chartDataViewModel.selectedKlineInterval, false)
                } else {
                    updateIntervalTab(chartDataViewModel.selectedKlineInterval)
                    intervalAdapter.setSelectedTab(chartDataViewModel.selectedKlineInterval)
                    refreshChartView()
                    parentCallback?.setEnabled(false)
                    parentCallback?.setChecked(false)
                    // isInitialized guards against restyling a chart that the base class has not
                    // built yet.
                    if (klineInterval != chartDataViewModel.selectedKlineInterval && isInitialized()) {
                        setKlineCandleType()
                    }
                    refreshBusinessType()
                    applyChartData(it, refresh = true, showDot = true)
                }

            }

        }
        // repeatOnLifecycle(STARTED) cancels the three collectors when the fragment stops and
        // relaunches them when it starts again, so no chart updates are applied while it is in the
        // background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    chartDataViewModel.klineRequestFlow.collect {
                        // Example: with latestRequestId 7, ids 5 and 7 are dropped and 8
                        // continues. The watermark advances only after the portrait and symbol
                        // checks pass, so a result for another symbol does not consume its id.
                        if (it.requestId <= latestRequestId) return@collect
                        val result = it.result
                        if (!this@PortraitKlineChartFragment.commonViewModel.isScreenPortrait || result.symbol != kLineViewModel.getSymbol()) return@collect
                        latestRequestId = it.requestId
                        // requestType 1 also resets position lines, 2 appends an older page, and
                        // the rest go through applyIndicatorsByMode, where only 0 and 1 count as a
                        // refresh.
                        when (result) {
                            is QuoteResult.Success -> {
                                if (result.requestType == 1) {
                                    chartDataViewModel.resetPositionLine(kLineViewModel.getSymbol(), false, false)
                                }
                                showNoDataState(false)
                                val list = chartDataViewModel.convertToLineDataBeans(result.list)
                                if (result.requestType == 2) {
                                    appendOldChartData(list)
                                } else {
                                    applyIndicatorsByMode(result.requestType, list)
                                }
                            }

                            is QuoteResult.NoData -> {
                                // Empty or failed older-page (2) and gap-fill (5) requests leave
                                // the chart visible; they end the load-more state instead of
                                // showing the empty overlay.
                                if (result.requestType != 2 && result.requestType != 5) {
                                    showNoDataState(true, true)
                                }
                                finishLoadMoreOld2(false)
                            }

                            is QuoteResult.Failure -> {
                                if (result.requestType != 2 && result.requestType != 5) {
                                    showNoDataState(true, false)
                                }
                                finishLoadMoreOld2(false)
                            }
                        }
                    }
                }
                launch {
                    chartDataViewModel.klineChartPushFlow.collect {
                        Logger4.logDebugWithTag(
                            "PortraitKlineChartFragment",
                            "蜡烛>收到 it:$it"
                        )
                        // Pushes are ignored in landscape, while the view model is switching, and
                        // before any bar has been drawn, because the incoming bar is compared with
                        // the last drawn one.
                        if (this@PortraitKlineChartFragment.commonViewModel.isScreenPortrait && it != null && !chartDataViewModel.isSwitching) {
                            val lastChartData = chartDataList2.lastOrNull() ?: return@collect
                            val lastPointTime = lastChartData.getTime()
                            // A non-positive bar time becomes 0, which skips both time comparisons
                            // and falls through to updating the last bar.
                            val pushTime = it.getBarTime().takeIf { barTime -> barTime > 0 } ?: 0L
                            if (pushTime > 0 && lastPointTime > 0 && pushTime < lastPointTime)
                                return@collect
                            val quote = it.data?.firstOrNull()
                            if (quote == null || quote.symbol != kLineViewModel.getSymbol()) {
                                return@collect
                            }
                            // Example: last bar at 1000; a push at 900 is dropped, one at 1000
                            // updates the last bar, one at 2000 appends a new bar, unless
                            // isGapCandle reports missing bars between 1000 and 2000. In that case
                            // the subscription is dropped and a type-5 request reloads the data.
                            if (pushTime > 0 && lastPointTime > 0 && pushTime > lastPointTime) {
                                if (chartDataViewModel.isGapCandle(lastPointTime, pushTime)) {
                                    val request =
                                        parentCallback2?.requestParams(5)
                                            ?: return@collect
                                    chartDataViewModel.unSubscribeKlineChart()
                                    chartDataViewModel.requestKChartData(
                                        false,
                                        request,
                                        0
                                    )
                                } else {
                                    // The pending request held by the parent is cleared before the
                                    // pushed bar is appended.
                                    parentCallback2?.clearPendingRequest()
                                    appendPushedKlineData(pushTime, quote)
                                }
                            } else {
                                updateLastKline(quote)
                            }
                        }
                    }
                }
                launch { collectPositionLineFlow() }
            }
        }
    }

    /**
     * Position-line updates are applied only in portrait; the landscape screen handles its own.
     */
    private suspend fun collectPositionLineFlow() {
        chartDataViewModel.klinePositionLineFlow.collect {
            if (commonViewModel.isScreenPortrait) {
                setPositionLine(it)
            }
        }
    }

    /**
     * Chart and button listeners are attached here, after the base class reports the view ready.
     */
    override fun onViewReady() {
        super.onViewReady()

        binding.ivSwitchToDrawing.expandTouchArea()
        binding.ivSwitchToDrawing.setDebouncedClickListener {
            TradeAnalyticsTracker.trackSwitchLandscape()
            enterLandscape(true)
        }
        // A double tap enters landscape only when the setting allows it and the chart has data to
        // hand over.
        binding.klineView.setOnDoubleClickListener {
            if (!commonViewModel.isDoubleFullScreen) return@setOnDoubleClickListener
            val chartDataList = chartView.chartDataList
            if (chartDataList.isEmpty()) return@setOnDoubleClickListener
            enterLandscape()
        }
        // noDataBinding exists only after the ViewStub inflates, which happens the first time
        // setNoDataVisible(true) makes it visible, so it stays null until then.
        binding.vsNoData.setOnInflateListener { _, inflated ->
            noDataBinding = LayoutNoDataViewBaseBinding.bind(inflated)
        }
    }

    /**
     * The dialog variable is captured by the item listener before it is assigned; items can only
     * be clicked after show, by which time it is set.
     */
    private fun showCoordinateDialog() {
        var dialog: BottomListDialog? = null
        val adapter = KlineItemSelectAdapter().apply {
            // The current type is matched by its value to get its label; when nothing matches, the
            // label falls back to the linear string.
            val coordinate8 = Dimens2.coordinateTypes().find { it.second == commonViewModel.getCoordinateType() }
            selectedItem = getString(coordinate8?.first ?: string.linear)
            setData(Dimens2.coordinateTypes())
            setOnItemClickListener { _, _, position ->
                val coordinate11 = data.getOrNull(position) ?: return@setOnItemClickListener
                selectedItem = getString(coordinate11.first)
                settingsDialog?.updateChartDisplayCoordinateTypeItem(selectedItem ?: "")
                notifyDataSetChanged()
                dialog?.dismissDialog()
                // The choice is stored, applied to the Y axis, mirrored into any open settings
                // dialog, and broadcast as a ChartRefreshTask.
                commonViewModel.setCoordinateType(coordinate11.second)
                setYAxisScaleType(YAxisScaleType.getMainShowTypeByType(coordinate11.second))
                TradeAnalyticsTracker.trackCoordinateType(
                    coordinate11.second,
                    "Portrait"
                )
                FlowCache.tryEmit(ChartRefreshTask)
            }
        }

        dialog = BottomListDialog.Builder(context as Activity)
            .setTitle3(getString(string.old_coordinate_type))
            .setMaxHeight(20)
            .setItemDecoration(
                SpacingItemDecoration(
                    spacing = DensityUtils.dimenToPx(
                        dimen.dimensions_spacing_inset_lg
                    )
                )
            )
            .setAdapter2(adapter)
            .create()
        dialog.show()
    }

    /**
     * Opens nothing when the activity is missing, finishing or destroyed, or when a settings
     * dialog is already showing; otherwise any old dialog is dismissed and a fresh one is built
     * for the current host type.
     */
    private fun showSettingsDialog() {
        if (activity == null) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        if (settingsDialog?.isShowDialog() == true) {
            return
        }
        settingsDialog?.dismissDialog()
        settingsDialog = BottomKLineSettingsDialog.Builder(requireActivity())
            .setHostType(kLineViewModel.currentProductHostType)
            .build()
        settingsDialog?.oneTapGuideClick {
            parentCallback?.onConfirm(true, null, null)
        }
        settingsDialog?.oneTapDisclaimerClick {
            parentCallback?.onRefresh()
            // The dismiss runs after a 50 ms delay; on lifecycleScope it is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                delay(50)
                settingsDialog?.dismissDialog()
            }
        }
        settingsDialog?.oneTapSwitchClick {
            if (it) {
                //开启oneTap
                TradeAnalyticsTracker.trackOneTapOpen(true)
                settingsDialog?.setOneTapSwitchState(true)
                parentCallback?.onOneTapStateChanged(OneTapState.ONE_TAP)
            } else {
                //关闭oneTap
                TradeAnalyticsTracker.trackOneTapOpen(false)
                settingsDialog?.setOneTapSwitchState(false)
                parentCallback?.onOneTapStateChanged(OneTapState.STANDARD)
            }
        }
        // Codes 0 to 6 are line toggles, forwarded to onLineSettingChanged and tracked only when
        // isClick is true. Codes 7 to 12 open the coordinate dialog, indicator settings, more
        // settings and the guide, dismiss, or start loading, and after the when the generic
        // settings event is tracked for any code outside 0 to 6.
        settingsDialog?.onSelectLineListener { which, on, isClick ->
            if (!isViewReady()) return@onSelectLineListener
            if (which in 0..6) {
                if (isClick) {
                    TradeAnalyticsTracker.trackChartOption(which, true, on)
                }
                onLineSettingChanged(which, on, "Lite-vertical")
                return@onSelectLineListener
            }
            TradeAnalyticsTracker.trackChartOption(which, true, on)
            when (which) {
                7 -> showCoordinateDialog()
                8 -> {
                    settingsDialog?.dismissDialog()
                    openIndicatorSettings()
                }

                9 -> {
                    settingsDialog?.dismissDialog()
                    refreshChartView()
                    parentCallback?.setEnabled(false)
                    parentCallback?.setChecked(false)
                    openMoreSettings()
                }

                10 -> {
                    showNewGuideDialog()
                    val accountType = if (!UserSession.isLoggedIn()) {
                        "-"
                    } else if (UserSession.isDemo()) {
                        "Demo"
                    } else {
                        "Live"
                    }
                    AnalyticsTracker.track(
                        "trade_kline_user_guide_button_click", BundleUtils.bundleOf(
                            "Type_of_account" to accountType,
                            "Mode" to "Lite-vertical-settings"
                        )
                    )
                }

                11 -> settingsDialog?.dismissDialog()
                12 -> {
                    // When ServerUrlConfig is not initialized, code 12 shows a message, closes the
                    // dialog and returns before loading starts and before the settings event is
                    // tracked.
                    if (!ServerUrlConfig.isInitialized) {
                        ToastHelper.show(
                            activity?.getString(string.the_current_system_please_system_version)
                        )
                        settingsDialog?.dismissDialog()
                        return@onSelectLineListener
                    }
                    settingsDialog?.dismissDialog()
                    parentCallback?.setLoading(true)
                }
            }
            AnalyticsTracker.track("trade_kline_settings_line_button_click", Bundle().apply {
                putString("Account_type", AccountTypeHelper.accountType())
                putString("Mode", "Lite-vertical")
                putString("Line", "")
                putString("Toggle", "")
            })
        }
        // Seek bar progress rescales the main layer live, without the stored value that
        // applyChartScale uses by default.
        settingsDialog?.setOnSeekBarChangeListener { progress ->
            applyChartScale(progress)
        }
        settingsDialog?.showDialog()
        TradeAnalyticsTracker.trackChartSettingBtn("basic portrait")
    }

    /**
     * Ignored while a guide is showing; otherwise any previous guide is replaced with one built
     * for the current host type.
     */
    private fun showNewGuideDialog() {
        if (newGuideDialog?.isShowDialog() == true) {
            return
        }
        newGuideDialog?.dismissDialog()
        newGuideDialog = BottomKLineNewGuideDialog.GuideBuilder(requireActivity())
            .setHostType(kLineViewModel.currentProductHostType)
            .build()
        newGuideDialog?.showDialog()
    }

    override fun setNoDataVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE so the hidden overlay takes no layout space; setting
        // VISIBLE on the ViewStub inflates it the first time.
        binding.vsNoData.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the sub row's selection is refreshed here.
     */
    override fun refreshIndicators() {
        subTypeAdapter.setSelectedSubIndicators(commonViewModel.subIndicatorList)
    }

    /**
     * The selected tab and footer are updated before the tab list is replaced.
     */
    override fun updateIntervalList(timeIntervalList: List<String>) {
        updateIntervalTab(chartDataViewModel.selectedKlineInterval)
        intervalAdapter.setItems(timeIntervalList)
    }

    override fun onLayoutModeChanged() {
        applySubIndicators()
        applySubIndicatorList()
    }

    /**
     * Index 0 switches spot mode on and any other index switches it off. The mode is applied even
     * when there is no callback, but the reload and the UI reset need the type-0 request
     * parameters.
     */
    override fun onChartModeChanged(index: Int) {
        val isOnline = index == 0
        setSpotMode(isOnline)
        val request = parentCallback2?.requestParams(0) ?: return
        chartDataViewModel.requestKChartData(true, request, commonViewModel.currentChartMode)
        setNoDataVisible(false)
        refreshChartView()
        hideLoading()
        resetRefreshState()
    }

    /**
     * Dialogs and the overlay binding are released before the base class tears down the view.
     */
    override fun onDestroyView() {
        settingsDialog?.dismissDialog()
        settingsDialog = null
        newGuideDialog?.dismissDialog()
        newGuideDialog = null
        noDataBinding = null
        super.onDestroyView()
    }

    /**
     * With noData true the overlay shows either an empty-data state without buttons or an error
     * state whose retry asks the parent to request again and hides the overlay; every type row is
     * hidden in both cases. With noData false the rows come back from the indicator lists.
     */
    private fun showNoDataState(noData: Boolean, isEmptyData: Boolean = false) {
        Logger4.logDebugWithTag("PortraitKlineChartFragment", "noDataLiveData 竖屏无数据 $noData")
        setNoDataVisible(noData)
        if (noData) {
            // Runs only if the stub has inflated; it has done so by here, because
            // setNoDataVisible(true) just inflated it.
            noDataBinding?.auEmptyView?.let { emptyView ->
                emptyView.setMessageSizePx(DensityUtils.dimenToPx(dimen.typography_size_body_md))
                if (isEmptyData) {
                    emptyView.setIcon(AttrResolver.getResId(requireContext(), attr.imgNoDataBase))
                    emptyView.setMessage(getString(string.no_data))
                    emptyView.setButtonsVisible(false)
                } else {
                    emptyView.setIcon(AttrResolver.getResId(requireContext(), attr.imgNoNetworkBase))
                    emptyView.setMessage(getString(string.something_went_wrong_try_again))
                    emptyView.setButtonsVisible(true)
                    emptyView.setSecondaryButton(getString(string.try_again)) {
                        parentCallback?.retryRequest()
                        setNoDataVisible(false)
                    }
                }
            }
            hideLoading()
            setTypeViewsVisible(
                typeVisible = false,
                mainIndicatorVisible = false,
                settingsVisible = false,
                subIndicatorVisible = false
            )
            return
        }
        refreshTypeVisibility()
    }

    /**
     * Only a live KLineActivity can switch to landscape; the drawing flag is recorded first so
     * that onBackPressed can pass it on.
     */
    private fun enterLandscape(isDrawingMode: Boolean = false) {
        val activity = (activity as? KLineActivity) ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        clickDrawSwitch = isDrawingMode
        activity.enterLandscapeKLine()
    }

    /**
     * The scale is linear around progress 50: 50 gives 1.0, 100 gives 1.5, and 0 gives 0.5.
     * Progress -1 means use the stored height setting.
     */
    private fun applyChartScale(progress: Int = -1) {
        val safeProgress = if (progress == -1) {
            SpManager.getKlineSettingChartHeight()
        } else {
            progress
        }
        val scale = 1f + ((safeProgress - 50f) / 50f) * 0.5f
        applyMainLayerHeight(progress, scale)
    }

    private fun openIndicatorSettings() {
        if (!isViewReady()) return
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val intent = SettingIndicatorActivity.createIntent(activity)
        settingsLauncher.launch(intent)
    }

    private fun applyMainLayerHeight(progress: Int, scale: Float) {
        // Example: scale 1.5 gives a height ratio of 6.75, and scale 1.0 gives 4.5.
        chartView.configs.mainLayerConfigs.heightRatio = 4.5f * scale
        chartView.invalidateConfigChange(true)
    }

    private fun openMoreSettings() {
        if (!isViewReady()) return
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        SettingMoreActivity.start(activity)
    }

    /**
     * Older pages go in as LOAD_MORE_OLD, while every other result uses LOAD_MORE_RECENT.
     */
    private fun appendOldChartData(list: List<LineDataBean>) {
        Logger4.logDebugWithTag(
            "PortraitKlineChartFragment",
            "addListLiveData 竖屏分页请求完成 ${list.size}"
        )
        setKLineData(list, KlineLoadType.LOAD_MORE_OLD)
    }

    /**
     * Only request types 0 and 1 redraw from scratch; any other non-page type is applied with
     * refresh false.
     */
    private fun applyIndicatorsByMode(requestType: Int, list: List<LineDataBean>) {
        val refresh =
            requestType == 0 || requestType == 1
        setCountdownEnabled(commonViewModel.getEnableCountdown(kLineViewModel.currentProductHostType))
        applyChartData(list, refresh)
    }

    /**
     * The buy and sell prices are updated only when the view model returns a pair for the symbol;
     * otherwise the method stops after setting the data.
     */
    private fun applyChartData(list: List<LineDataBean>, refresh: Boolean = true, showDot: Boolean = false) {
        setKLineData(list, KlineLoadType.LOAD_MORE_RECENT, refresh, showDot)
        val (tradeBuyPrice, tradeSellPrice) = chartDataViewModel.getKLineBuySellPrice(
            kLineViewModel.getSymbol()
        ) ?: return
        updateLastPrices(tradeBuyPrice, tradeSellPrice)
    }

    /**
     * Rows follow the two indicator lists: both present shows all four, both empty hides all four,
     * and when only the main list is present, only the sub row is hidden. The else branch is the
     * case where only the sub list is present, and it shows just the sub row and the setting
     * group.
     */
    private fun refreshTypeVisibility() {
        val mainEmpty = commonViewModel.chartMainTypeDataList.isEmpty()
        val subEmpty = commonViewModel.chartSubTypeDataList.isEmpty()
        when {
            !mainEmpty && !subEmpty -> {
                setTypeViewsVisible(
                    typeVisible = true,
                    mainIndicatorVisible = true,
                    settingsVisible = true,
                    subIndicatorVisible = true
                )
            }

            mainEmpty && subEmpty -> {
                setTypeViewsVisible(
                    typeVisible = false,
                    mainIndicatorVisible = false,
                    settingsVisible = false,
                    subIndicatorVisible = false
                )
            }

            !mainEmpty && subEmpty -> {
                setTypeViewsVisible(
                    typeVisible = true,
                    mainIndicatorVisible = true,
                    settingsVisible = false,
                    subIndicatorVisible = true
                )
            }

            else -> {
                setTypeViewsVisible(
                    typeVisible = false,
                    mainIndicatorVisible = false,
                    settingsVisible = true,
                    subIndicatorVisible = true
                )
            }
        }
    }

    /**
     * By what the code does, typeVisible drives the main row, mainIndicatorVisible the
     * placeholder, settingsVisible the sub row, and subIndicatorVisible the indicator-setting
     * group.
     */
    private fun setTypeViewsVisible(
        typeVisible: Boolean,
        mainIndicatorVisible: Boolean,
        settingsVisible: Boolean,
        subIndicatorVisible: Boolean
    ) {
        if (!isViewReady()) return
        binding.chartMainTypeRecyclerView.visibility = if (typeVisible) View.VISIBLE else View.GONE
        binding.viewPlaceHolder.visibility =
            if (mainIndicatorVisible) View.VISIBLE else View.GONE
        binding.chartSubTypeRecyclerView.visibility =
            if (settingsVisible) View.VISIBLE else View.GONE
        binding.groupIndicatorSetting.visibility =
            if (subIndicatorVisible) View.VISIBLE else View.GONE
    }

    /**
     * Tapping flips the line/candle style stored in KlineStyleStore, restyles the chart, and emits
     * a ChartRefreshTask. isSelected takes the old value, which equals "now candles", the same
     * rule as updateUsTimeSwitch.
     */
    private fun setupUsTimeSwitch() {
        updateUsTimeSwitch(chartDataViewModel.selectedKlineInterval)
        binding.ivKlineUsTimeSwitch.also { it.expandTouchArea() }
            .setDebouncedClickListener {
                val isOldLineChart = KlineStyleStore.isLineChart()
                TradeAnalyticsTracker.trackChartTypeSwitch(
                    if (isOldLineChart) "Line" else "Candles",
                    if (commonViewModel.isScreenPortrait) "Portrait" else "Landscape"
                )
                KlineStyleStore.setLineChart(!isOldLineChart)
                setKlineCandleType(true)
                binding.ivKlineUsTimeSwitch.isSelected = isOldLineChart
                FlowCache.tryEmit(ChartRefreshTask)
            }
    }

    private fun updateUsTimeSwitch(interval: String) {
        // For "Tick" the switch is made invisible but keeps its space, and its selected state is
        // left as it was.
        if (interval == "Tick") {
            binding.ivKlineUsTimeSwitch.isInvisible = true
            return
        }
        val isOldLineChart = KlineStyleStore.isLineChart()
        binding.ivKlineUsTimeSwitch.isSelected = !isOldLineChart
        binding.ivKlineUsTimeSwitch.isVisible = true
    }

    /**
     * Tabs come from the parent's interval list, and the current interval is applied as a non-tab
     * entry, so its reload runs even though nothing changed.
     */
    private fun setupIntervalRecycler() {
        binding.intervalRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.intervalRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = DensityUtils.dimenToPx(dimen.dimensions_spacing_inset_2xs),
                startEdge = DensityUtils.dimenToPx(dimen.dimensions_spacing_inset_xl),
                endEdge = 0
            )
        )
        binding.intervalRecyclerView.adapter = intervalAdapter
        intervalAdapter.setItems(parentCallback2?.intervalList())
        selectKlineInterval(chartDataViewModel.selectedKlineInterval, false)
        intervalAdapter.setOnItemClickListener { _, _, position ->
            val interval = intervalAdapter.getItem(position)
            intervalAdapter.setSelectedTab(interval)
            selectKlineInterval(interval, true)
        }
        footBinding.root.setOnClickListener {
            parentCallback2?.onMoreClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivSetting.also { it.expandTouchArea() }
            .setDebouncedClickListener(1000) { showSettingsDialog() }
    }

    /**
     * The tab and switch UI update first in every case. A tab tap on the interval that is already
     * selected stops there; otherwise the interval is stored, loading and no-data state are reset,
     * and the chart is restyled once it has been built.
     */
    override fun selectKlineInterval(interval: String, tabEntry: Boolean) {
        updateUsTimeSwitch(interval)
        updateIntervalTab(interval)
        if (tabEntry && interval == chartDataViewModel.selectedKlineInterval) return
        chartDataViewModel.selectedKlineInterval = interval
        refreshChartView()
        parentCallback?.setEnabled(false)
        parentCallback?.setChecked(false)
        setNoDataVisible(false)
        hideLoading()
        parentCallback2?.setIntervalLoading(false)
        refreshDateFormatter()
        if (isInitialized()) {
            setKlineCandleType(true)
        }
        TradeAnalyticsTracker.trackTimeInterval(interval, "Portrait")
    }

    private fun updateIntervalTab(interval: String) {
        // Intervals found in the parent's available-intervals list are shown in the footer,
        // highlighted; any other interval resets the footer to the "more" label.
        val isMoreInterval = parentCallback2?.availableIntervals()?.contains(interval) == true
        intervalAdapter.setSelectedTab(interval)
        if (isMoreInterval) {
            footBinding.tvTab.text = interval
            footBinding.tvTab.setTextColor(textColorMaxAndMin)
            footBinding.footKlineRoot.isSelected = true
        } else {
            footBinding.tvTab.text = getString(string.more)
            footBinding.tvTab.setTextColor(defaultTextColor)
            footBinding.footKlineRoot.isSelected = false
        }
    }

    private fun applyMainIndicators() {
        if (!isViewReady()) return
        mainTypeAdapter.setItems(commonViewModel.chartMainTypeDataList)
    }

    private fun applySubIndicators() {
        if (!isViewReady()) return
        subTypeAdapter.setItems(filterHiddenMainItems(commonViewModel.chartSubTypeDataList))
    }

    private fun applyMainIndicatorList() {
        if (!isViewReady()) return
        mainTypeAdapter.setSelectedIndicators(commonViewModel.mainIndicatorList)
    }

    private fun applySubIndicatorList() {
        if (!isViewReady()) return
        subTypeAdapter.setSelectedSubIndicators(commonViewModel.subIndicatorList)
    }

    /**
     * Drops selected main indicators that the current list no longer offers. Example: if the list
     * offers A and B and A and C were selected, only A remains.
     */
    private fun syncMainIndicators() {
        val visibleMain = commonViewModel.chartMainTypeDataList.map { it.mainType }.toSet()
        commonViewModel.mainIndicatorList.removeAll { it !in visibleMain }
        applyMainIndicatorList()
    }

    /**
     * The same pruning as for the main list, applied to the sub selection.
     */
    private fun syncSubIndicators() {
        val visibleSub = commonViewModel.chartSubTypeDataList.map { it.mainType }.toSet()
        commonViewModel.subIndicatorList.removeAll { it !in visibleSub }
        applySubIndicatorList()
    }

    /**
     * Hands the last 1000 drawn points to landscape, marks the screen as not portrait, and
     * remembers the interval and drawing flag, so the portrait observer can detect changes on
     * return. Returns false.
     */
    override fun onBackPressed(): Boolean {
        val currentDrawList = chartDataList2.takeLast(1000)
        commonViewModel.isScreenPortrait = false
        klineInterval = chartDataViewModel.selectedKlineInterval
        commonViewModel.postLandScreenChangeRefresh(currentDrawList)
        commonViewModel.clickDrawSwitch = clickDrawSwitch
        TradeAnalyticsTracker.trackLandscapeSwitch()
        return false
    }

    override fun onFullScreenClick() {
        enterLandscape()
    }

    companion object {
        fun newInstance() = PortraitKlineChartFragment()
    }
}
