/*
 * Shows the landscape candlestick chart. It hands the base class its chart, drawing, highlight and
 * price views, and lists the main and sub indicators in a side RecyclerView. The drawing-tool
 * panels come from ViewStubs. initDrawTools inflates them, their inflate listeners store the
 * panels in fields, and setupDrawTools then builds one KChartDrawToolsHelper from those fields, so
 * the stubs must be inflated before the helper is built. A no-data state hides the chart and the
 * list and fills in an empty view from a further stub.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.bean.popup.MainBean
import com.quavalor.vau.trade.databinding.FragmentKlineChartViewLandscapeBinding
import com.quavalor.vau.trade.databinding.TradeLandKlineDrawToolsBottomLayoutBinding
import com.quavalor.vau.trade.databinding.TradeLandKlineDrawToolsRightLayoutBinding
import com.quavalor.vau.trade.databinding.TradeLandKlineDrawToolsTextBottomLayoutBinding
import com.quavalor.vau.trade.fragment.kchart.biz.BizInfoKLineView
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.biz.common.DrawViewWrapper
import com.torrovo.kline.biz.common.KChartDrawToolsHelper
import com.torrovo.kline.biz.tools.fibonacci.FibonacciDialog
import com.torrovo.kline.biz.ui.toolbar.DrawLineToolsBottomLayout
import com.torrovo.kline.biz.ui.toolbar.DrawTextToolsBottomLayout
import com.torrovo.kline.biz.ui.toolbar.DrawToolsFunctionLandLayout
import com.torrovo.kline.biz.ui.toolbar.DrawToolsTipsLayout
import com.torrovo.kline.widget.KLineCurrentPriceView
import com.torrovo.kline.widget.MainHighlightingView
import com.torrovo.ui.R as UiR
import unnamed.IndicatorConfigMapper
import unnamed.MainIndicatorAdapter
import unnamed.MainIndicatorKind
import unnamed.SubIndicatorKind
import unnamed.TradeAnalyticsTracker
import unnamed.dimenPx
import unnamed.logEvent
import unnamed.logInfo
import unnamed.resolveAttr

/**
 * 横屏K线图表Fragment
 */
class LandScapeKlineChartFragment : BaseKlineChartFragment<FragmentKlineChartViewLandscapeBinding>() {

    // ==================== ViewStub 引用 ====================
    /** 绘图工具右侧浮标布局 */
    private var drawToolsFunctionLandLayout: DrawToolsFunctionLandLayout? = null

    /** 绘图工具底部切换布局 */
    private var drawLineToolsBottomLayout: DrawLineToolsBottomLayout? = null

    /** 绘图工具文本底部切换布局 */
    private var drawTextToolsBottomLayout: DrawTextToolsBottomLayout? = null

    /** 绘图工具提示布局 */
    private var drawToolsTipsLayout: DrawToolsTipsLayout? = null

    /** 无数据视图 */
    private var noDataBinding: LayoutNoDataViewBaseBinding? = null

    /** 绘图工具helper */
    private var drawToolsHelper: KChartDrawToolsHelper? = null

    /** 打开画线工具前的回调 */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * K线类型选择列表
     * 延迟初始化并重用实例
     */
    private val chartTypeAdapter by lazy { MainIndicatorAdapter() }
    /**
     * Backing list given to the adapter. refreshIndicators2 clears and refills this same instance
     * on every refresh instead of creating a new list.
     */
    private val chartTypeItems = mutableListOf<MainBean>()

    //横屏时必须指定的组件
    override fun createDrawView(): DrawViewWrapper = binding.drawView
    override fun createBizInfoView(): BizInfoKLineView = binding.klineBizRootView
    override fun createChartView(): TradingChartView = binding.klineView
    override fun createHighlightingView(): MainHighlightingView = binding.highlightingView
    override fun createCurrentPriceView(): KLineCurrentPriceView = binding.currentView

    /**
     * The base class toggles the indicator, and then the updated main list from the view model
     * goes to the adapter at once so its selection marks match. The sub path below pushes nothing
     * here; sub lists reach the adapter through refreshIndicators.
     */
    fun onMainIndicatorSelected(indicator: MainIndicatorKind) {
        toggleMainIndicator(indicator)
        chartTypeAdapter.setMainIndicators(commonViewModel.mainIndicatorList)
    }

    fun onSubIndicatorSelected(indicator: SubIndicatorKind) {
        toggleSubIndicator(indicator)
    }

    /**
     * Returns early when the view is gone or a helper already exists, so repeated initDrawTools
     * calls build only one helper. If construction throws, the error is only logged and
     * drawToolsHelper stays null; every later call goes through a safe call and does nothing.
     */
    private fun setupDrawTools() {
        try {
            val view = view ?: return
            if (drawToolsHelper != null) return

            val helper = KChartDrawToolsHelper(
                activity = view,
                currFundsLayout = null,
                drawFunctionLandLayout = drawToolsFunctionLandLayout,
                drawToolsBottomLayout = drawLineToolsBottomLayout,
                drawToolsTextBottomLayout = drawTextToolsBottomLayout,
                drawToolsTipsLayout = drawToolsTipsLayout,
                drawView = binding.drawView,
                drawViewPortrait = null,
                context = view.context,
                fragmentManager = parentFragmentManager
            )

            // 绘图工具开关回调
            helper.setDrawToolOpenOrClose { isOpen ->
                drawToolsHelper?.setOpenOrClose(false)
            }
            // While the tools report disabled, TP/SL touch and highlighting are switched off, any
            // highlight is cleared, and the scroll view is reset to the top and locked. The
            // chart's gestures then go to the drawing layer. When disabled is false, only touch,
            // highlighting and scrolling are turned back on.
            helper.setDrawToolSwitchListener { disabled ->
                chartView.getLineConfigs().getBizConfig().setEnablePositionTpSlTouch(!disabled)
                chartView.getRuntimeConfig().setDisableHighlighting(disabled)
                if (disabled) {
                    chartView.cleanHighLighting()
                    binding.chartViewSv.scrollTo(0, 0)
                }
                binding.chartViewSv.setScrollEnabled(!disabled)
            }
            drawToolsHelper = helper
            helper.setShowFibonacciSetDialog { list, b, b2 ->
                showFibonacciSetDialog(list, b, b2)
            }
            // Puts the helper into the open or closed state saved in the view model.
            drawToolsHelper?.setOpenOrClose(commonViewModel.isClickDrawSwitch)
        } catch (e: Exception) {
            logInfo("LandScapeKlineChartFragment", "KChartDrawToolsHelper 初始化失败 ：${e.message}")
        }
    }

    /**
     * 显示配置弹窗
     */
    private fun showFibonacciSetDialog(list: MutableList<Float?>, b: Boolean, b2: Boolean) {
        // The dialog starts from the helper's current levels and two flags. Its save callback
        // sends the edited values back through saveFibonacciData. It is shown on
        // childFragmentManager with no tag.
        val bottomSheetDialogFragment = FibonacciDialog().apply {
            setData(list, b, b2)
            setOnSaveData { list, b, b2 ->
                saveFibonacciData(list, b, b2)
            }
        }
        bottomSheetDialogFragment.show(childFragmentManager, null)
    }

    /**
     * 保存斐波那锲数据
     */
    private fun saveFibonacciData(fibonacciList: MutableList<Float?>, showPrice: Boolean, showRate: Boolean) {
        // If the helper is null because setup failed or the view was destroyed, the edited levels
        // are dropped.
        drawToolsHelper?.saveFibonacci(fibonacciList, showPrice, showRate)
    }

    /**
     * 初始化指标类型列表
     */
    private fun setupChartTypeList() {
        binding.chartTypeRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.chartTypeRecyclerView.adapter = chartTypeAdapter

        refreshIndicators2()

        // Sends the click to the sub or main handler based on the runtime type of the item's
        // mainType, and tracks the tab before the toggle. Items of any other type fall through the
        // when and are ignored.
        chartTypeAdapter.setOnItemClickListener { _, _, position ->
            val item = chartTypeAdapter.getItem(position)
            val mainType = item.mainType
            when (mainType) {
                is SubIndicatorKind -> {
                    TradeAnalyticsTracker.trackMetricsTab("Sub", mainType.showName)
                    onSubIndicatorSelected(mainType)
                }

                is MainIndicatorKind -> {
                    TradeAnalyticsTracker.trackMetricsTab("Main", mainType.showName)
                    onMainIndicatorSelected(mainType)
                }
            }
        }
    }

    /**
     * 刷新指标类型列表
     */
    private fun refreshIndicators2() {
        // Rebuilds the items from chartTypeDataList, leaving out hidden main items.
        chartTypeItems.clear()
        chartTypeItems.addAll(filterHiddenMainItems(commonViewModel.chartTypeDataList))
        // The split line is shown only if at least one item is a sub indicator and
        // chartMainTypeDataList is non-empty. With one main and one sub item and an empty
        // main-type list, it stays hidden.
        chartTypeAdapter.setShowSplitLine(chartTypeItems.any {
            it.mainType is SubIndicatorKind && commonViewModel.chartMainTypeDataList.isNotEmpty()
        })

        if (commonViewModel.chartMainTypeDataList.isNotEmpty()) {
            // Selects the first entry of chartMainTypeDataList. When that list is empty, the
            // adapter keeps whatever it had selected before.
            chartTypeAdapter.setSelectedMainType(commonViewModel.chartMainTypeDataList.first().mainType)
        }

        chartTypeAdapter.setList(chartTypeItems)
        // Reads the index types now plotted on the chart and maps them to config form, so the
        // adapter can mark which main and sub indicators are active.
        chartTypeAdapter.setIndicatorLists(
            binding.klineView.getMainPlotIndexTypes().map { mainType ->
                IndicatorConfigMapper.fromMainType(mainType)
            }.toMutableList(),
            binding.klineView.getSubPlotIndexTypes().map { subType ->
                IndicatorConfigMapper.fromSubType(subType)
            }.toMutableList()
        )
    }

    /**
     * 初始化ViewStub监听器
     */
    private fun initStubViews() {
        // Each listener fires when its stub inflates. The null checks keep the first bound panel.
        // These listeners must be registered before any inflate, which is why initView calls this
        // before the draw tools can be set up.
        binding.vsDrawToolsRightLayout.setOnInflateListener{ _: ViewStub?, inflated: View? ->
            if (drawToolsFunctionLandLayout == null) {
                val binding = TradeLandKlineDrawToolsRightLayoutBinding.bind(inflated!!)
                drawToolsFunctionLandLayout = binding.drawToolsRightLayout
            }
        }

        binding.vsDrawToolBottomLayout.setOnInflateListener { _: ViewStub?, inflated: View ->
            if (drawLineToolsBottomLayout == null) {
                val binding = TradeLandKlineDrawToolsBottomLayoutBinding.bind(inflated)
                drawLineToolsBottomLayout = binding.drawToolsBottomLayout
            }
        }

        binding.vsDrawToolTextBottomLayout.setOnInflateListener { _: ViewStub?, inflated: View ->
            if (drawTextToolsBottomLayout == null) {
                drawTextToolsBottomLayout =
                    TradeLandKlineDrawToolsTextBottomLayoutBinding.bind(inflated).drawTextToolsBottomLayout
            }
        }

        binding.mVsNoData.setOnInflateListener { _: ViewStub?, inflated: View ->
            noDataBinding = LayoutNoDataViewBaseBinding.bind(inflated)
        }
    }

    /**
     * Setting a ViewStub's visibility to VISIBLE inflates it the first time, which fires the
     * listener that sets noDataBinding. After that, the stub passes the visibility on to the
     * inflated view. Nothing happens when the view is not ready.
     */
    override fun setNoDataVisible(visible: Boolean) {
        if (!isViewReady) return
        binding.mVsNoData.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 初始化画线工具
     */
    private fun initDrawTools() {
        // The host callback runs first, before the tools open. A stub still has a parent only
        // until it is inflated, so these checks make repeat calls skip inflation. The inflations
        // fill the panel fields that setupDrawTools then passes to the helper.
        dismissCallback?.invoke()
        if (binding.vsDrawToolsRightLayout.parent != null) binding.vsDrawToolsRightLayout.inflate()
        if (binding.vsDrawToolBottomLayout.parent != null) binding.vsDrawToolBottomLayout.inflate()
        if (binding.vsDrawToolTextBottomLayout.parent != null) binding.vsDrawToolTextBottomLayout.inflate()
        setupDrawTools()
    }

    override fun initView() {
        super.initView()

        initStubViews()

        // Builds the tools if needed and then forces them open, whatever the saved switch state
        // is.
        binding.ivSwitchToDrawing.setOnClickListener {
            initDrawTools()
            drawToolsHelper?.setOpenOrClose(true)
        }

        // 初始化画线工具
        if (commonViewModel.isClickDrawSwitch) {
            // 确保视图已创建再执行
            binding.root.post {
                // Runs after the view is laid out. The isAdded check skips setup if the fragment
                // was detached before the post ran.
                if (isAdded) {
                    initDrawTools()
                }
            }
        }

        // 设置指标类型列表
        setupChartTypeList()

        // Locks vertical scrolling to match the saved draw switch, even before any helper exists.
        binding.chartViewSv.setScrollEnabled(!commonViewModel.isClickDrawSwitch)

        // 使用 OnLayoutChangeListener 监听布局完成
        val layoutChangeListener = object : View.OnLayoutChangeListener {
            // Scrolls the chart to its right end whenever its right edge moves. The listener is
            // removed after 1500 ms, so only the first layout passes cause this scroll and later
            // resizes do not.
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                      oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // 布局有大小变化时执行滚动
                if (v?.right != oldRight) {
                    //往右滚动
                    chartView.scrollToRight()
                }
            }
        }
        chartView.addOnLayoutChangeListener(layoutChangeListener)
        // 延迟移除监听器
        chartView.postDelayed({
            chartView.removeOnLayoutChangeListener(layoutChangeListener)
        }, 1500)
    }

    /**
     * 执行图表滚动
     */
    fun scrollChartBy(targetY: Int?) {
        // A null target scrolls to the bottom with fullScroll. Any other value scrolls smoothly by
        // that many pixels from the current position. The work is posted so it runs after pending
        // layout.
        if (!isViewReady) return
        binding.chartViewSv.post {
            if (targetY == null) {
                binding.chartViewSv.fullScroll(View.FOCUS_DOWN)
            } else {
                binding.chartViewSv.smoothScrollBy(0, targetY)
            }
        }
    }

    /**
     * Only reaches the helper if set before the first initDrawTools call, because the helper
     * receives this field when it is constructed.
     */
    fun setDrawToolsTipsLayout(drawToolsTipsLayout: DrawToolsTipsLayout?) {
        this.drawToolsTipsLayout = drawToolsTipsLayout
    }

    /**
     * 设置打开画线工具前的回调
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * 显示无数据视图
     */
    fun showNoDataState(show: Boolean, isNoData: Boolean = false) {
        logEvent("LandScapeKlineChartFragment", "横屏无数据 isNoData:$show isDataEmpty:$isNoData")

        // Uses INVISIBLE rather than GONE so the chart, list and divider keep their layout space
        // while the empty view shows.
        setNoDataVisible(show)
        binding.klineView.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.chartTypeRecyclerViewContainer.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.chartContainerDivider.visibility = if (show) View.INVISIBLE else View.VISIBLE

        // 点击重试回调
        fun handleRetryClick() {
            // Retry hides the parent callback's view and the empty view. Nothing in this fragment
            // reloads data here.
            parentCallback?.hide()
            setNoDataVisible(false)
        }

        if (show) {
            // Depends on setNoDataVisible having inflated the stub. If the view was not ready,
            // noDataBinding may still be null and the setup below is skipped.
            setupNoDataView(::handleRetryClick, hasNoData = isNoData)
        }
    }

    /**
     * 配置无数据视图
     */
    private fun setupNoDataView(onRetry: () -> Unit, hasNoData: Boolean) {
        // There are two modes. With hasNoData, it shows the no-data icon and message, hides the
        // buttons and returns. Otherwise it shows the network-error icon and message and a retry
        // button that calls onRetry.
        noDataBinding?.auEmptyView?.let { view ->
            view.setMessageSizePx(dimenPx(UiR.dimen.typography_size_body_md))
            if (hasNoData) {
                view.setIcon(resolveAttr(requireContext(), CommonR.attr.imgNoDataBase))
                view.setMessage(getString(LanguageR.string.no_data))
                view.setButtonsVisible(false)
                return
            }
            view.setIcon(resolveAttr(requireContext(), CommonR.attr.imgNoNetworkBase))
            view.setMessage(getString(LanguageR.string.something_went_wrong_try_again))
            view.setButtonsVisible(true)
            view.setSecondaryButton(
                getString(LanguageR.string.try_again)
            ) { onRetry() }
        }
    }

    /**
     * 视图销毁时释放资源
     */
    override fun onDestroyView() {
        // After these fields are cleared, the next initDrawTools on a new view builds a fresh
        // helper, and the no-data binding is set again when its stub inflates.
        super.onDestroyView()
        drawToolsHelper = null
        dismissCallback = null
        noDataBinding = null
    }

    /**
     * A layout mode change rebuilds the whole indicator list, not only the sub list.
     */
    override fun onLayoutModeChanged() {
        refreshIndicators2()
    }

    companion object

    /**
     * 刷新副图指标
     */
    override fun refreshIndicators() {
        // Pushes only the sub list. The main list is pushed in onMainIndicatorSelected.
        chartTypeAdapter.setSubIndicators(commonViewModel.subIndicatorList)
    }

}
