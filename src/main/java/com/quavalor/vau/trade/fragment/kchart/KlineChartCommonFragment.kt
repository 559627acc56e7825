/*
 * Abstract base for the K-line chart fragments. It switches between line and candle charts, hosts
 * the landscape chart as a child fragment, and binds the landscape tip layouts when their
 * ViewStubs inflate. It also confirms drag-set take-profit or stop-loss prices. initView wires the
 * toggle and the stub listeners, and onInitDataFinished subscribes to the loading state and to the
 * landscape refresh flow. Portrait and landscape hand chart data to each other through
 * activity-scoped view models, so every fragment in the same activity shares the interval,
 * orientation, symbol and list handoff.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.activity.KLineActivity
import com.quavalor.vau.trade.bean.kchart.TradeOrderItem
import com.quavalor.vau.trade.databinding.IncludeLandKlineChartTipsLayoutBinding
import com.quavalor.vau.trade.databinding.IncludeLandKlineChartTopTipsLayoutBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCommonViewModel
import com.torrovo.kline.enums.YAxisScaleType
import kotlinx.coroutines.launch
import unnamed.ChartRefreshTask
import unnamed.ChartTypeSettings
import unnamed.DeviceInfo
import unnamed.DialogUtils
import unnamed.FlowCache
import unnamed.KlineScreenCallbacks
import unnamed.ThemeColors3
import unnamed.TradeAnalyticsTracker
import unnamed.TradeChartCallbacks
import androidx.viewbinding.ViewBinding
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

/**
 * K线图Fragment的公共实现部分
 * 包括：
 * 1. K线周期和线条类型切换
 * 2. 点击划线切换
 * 3. 订单处理（止盈止损）
 * 4. Observer处理
 */
abstract class KlineChartCommonFragment<VB : ViewBinding> : BaseMvvmBindingFragment<VB>(), TradeChartCallbacks,
    KlineScreenCallbacks {

    // RecyclerView容器
    abstract fun getChartRecyclerView(): RecyclerView

    // 横屏文字提示
    var landTipsBinding: IncludeLandKlineChartTipsLayoutBinding? = null
        /**
         * Only the stub's inflate listener sets this, so it stays null until something inflates
         * the tips stub, and again after onDestroyView.
         */
        private set
    abstract fun getTipsStub(): ViewStub

    // 横屏顶部tips
    var landTopTipsBinding: IncludeLandKlineChartTopTipsLayoutBinding? = null
        private set
    abstract fun getTopTipsStub(): ViewStub

    // 容器ID
    abstract fun getContainerId(): Int

    // K线类型(线/蜡烛)切换按钮
    val toggleView: AppCompatImageView by lazy { findToggleView() }
    /**
     * Called once, when toggleView is first read in setupToggleView during initView, so the
     * returned view must already exist at that point.
     */
    abstract fun findToggleView(): AppCompatImageView

    // 横屏K线图界面
    val landScapeFragment by lazy { LandScapeKlineChartFragment() }

    // K线类型等信息
    val klineCommonViewModel by activityViewModels<KlineCommonViewModel>()

    // 当前品种
    val klineViewModel by activityViewModels<KLineViewModel>()

    var enabled: Boolean = true
    val chartDataViewModel by activityViewModels<KlineChartDataViewModel>()

    /**
     * Each of these four values is read from ThemeColors3 on first access and then stays fixed for
     * this fragment instance.
     */
    val defaultIndex: Int by lazy { ThemeColors3.defaultIndex }

    val minCount: Int by lazy { ThemeColors3.minCount }

    val pageSize: Int by lazy { ThemeColors3.pageSize }

    val maxCount: Int by lazy { ThemeColors3.maxCount }

    // 渲染K线数据
    abstract fun renderKlineList(list: List<*>)

    override fun enableInitData(): Boolean = true

    /**
     * 初始化视图，增加切换监听
     */
    override fun initView() {
        // setupToggleView runs first so the toggle shows the correct visibility for the current
        // interval before the draw switch is applied.
        setupToggleView()
        updateDrawSwitch()

        // 横屏提示信息，延迟加载
        getTipsStub().setOnInflateListener { _, inflated ->
            if (landTipsBinding == null) {
                landTipsBinding = IncludeLandKlineChartTipsLayoutBinding.bind(inflated)
                if (DeviceInfo.isRtl()) {
                    landTipsBinding?.clChartTipFloat?.layoutDirection = View.LAYOUT_DIRECTION_RTL
                } else {
                    landTipsBinding?.clChartTipFloat?.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
            }
        }

        // 横屏顶部tips
        getTopTipsStub().setOnInflateListener { _, inflated ->
            if (landTopTipsBinding == null) {
                landTopTipsBinding = IncludeLandKlineChartTopTipsLayoutBinding.bind(inflated)
            }
        }
    }


    /**
     * 设置切换监听
     */
    private fun setupToggleView() {
        // Sets the initial visibility and selected state from the interval already stored in the
        // data view model.
        updateToggleState(chartDataViewModel.selectedKlineInterval)

        // Tracking records the chart type in use before the flip. The handler then inverts the
        // global line flag, updates the landscape chart, and marks the toggle selected in candle
        // mode. Finally it emits ChartRefreshTask so the data is reloaded.
        toggleView.setDebouncedClickListener {
            // 埋点：图表线条类型切换
            TradeAnalyticsTracker.trackChartTypeSwitch(
                if (ChartTypeSettings.isLine) "Line" else "Candles",
                if (klineCommonViewModel.isScreenPortrait) "Portrait" else "Landscape"
            )
            // 切换K线的type:线/蜡烛，重新加载数据
            ChartTypeSettings.isLine = !ChartTypeSettings.isLine
            landScapeFragment.setKlineCandleType(true)
            toggleView.isSelected = !ChartTypeSettings.isLine
            FlowCache.tryEmit(ChartRefreshTask)
        }
    }

    /**
     * 切换K线时间周期时更新toggle状态
     */
    fun updateToggleState(selectedKlineInterval: String) {
        // A "Tick" interval makes the toggle INVISIBLE rather than GONE, so it keeps its layout
        // space. Any other interval shows the toggle and sets its selected state to true for
        // candles.
        if (selectedKlineInterval == "Tick") {
            // 当选择为 Tick 时，隐藏 toggleView
            toggleView.visibility = View.INVISIBLE
        } else {
            // 否则显示
            toggleView.visibility = View.VISIBLE
            // 初始化toggle状态
            toggleView.isSelected = !ChartTypeSettings.isLine
        }
    }

    /**
     * 退出横屏K线
     */
    fun exitLandscape() {
        (activity as? KLineActivity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.exitLandscapeKLine()
    }

    /**
     * 显示止盈止损确认弹窗
     */
    override fun showTakeProfitStopLoss(order: TradeOrderItem, price: String, isTakeProfit: Boolean, confirmClick: (() -> Unit)?) {
        // If the page is no longer valid, no dialog is shown and nothing is submitted.
        if (isPageInvalid()) {
            return
        }
        // For example, take-profit at price 1.25 produces the confirm_to_take_profit text, a
        // newline, then the take_profit_price label, ":" and "1.25".
        val content = if (isTakeProfit) getString(R.string.confirm_to_take_profit) + "\n" + getString(R.string.take_profit_price) + ":" + price else getString(R.string.confirm_to_stop_loss) + "\n" + getString(R.string.stop_loss_price) + ":" + price
        // The first lambda only forwards to confirmClick. The trailing lambda is the one that
        // submits the new take-profit or stop-loss to the data view model.
        DialogUtils.showConfirmDialog(
            context,
            getString(R.string.use_dragn_drop_loss), content,
            getString(R.string.cancel), getString(R.string.confirm),
            { confirmClick?.invoke() }
        ) {
            // 设置止盈止损
            if (isTakeProfit) {
                // The dragged price replaces only the take-profit. The order's existing stop-loss
                // is kept and passed as "0" when stringOrDefault finds none. The else branch does
                // the mirror image for stop-loss.
                chartDataViewModel.setTakeProfitOrStopLoss(klineViewModel.symbol, price, order.stopLoss.stringOrDefault("0"), order)
            } else {
                chartDataViewModel.setTakeProfitOrStopLoss(klineViewModel.symbol, order.takeProfit.stringOrDefault("0"), price, order)
            }
        }
    }

    /**
     * 显示或隐藏加载框
     */
    override fun setVisible(visible: Boolean) {
        // Showing uses the touch-penetrating loading dialog and returns early, so only the false
        // case reaches hideLoadDialog.
        if (visible) {
            showLoadDialogForTouchPenetrate()
            return
        }
        hideLoadDialog()
    }

    /** =====================================Observer处理=================================== */
    /**
     * Observer处理
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Loading state drives the dialog only in landscape. While in portrait, emitted flags are
        // ignored.
        chartDataViewModel.loadingChange.loadingState.observe(viewLifecycleOwner) { flag: Boolean ->
            if (klineCommonViewModel.isScreenPortrait) return@observe
            setVisible(flag)
        }
        // 观察内容
        lifecycleScope.launch {
            // 当lifecycle处于Started状态时，协程就会执行；而如果处于Stopped状态时，协程就会被挂起；
            // 当再次回到Started状态时，就会自动恢复被挂起的协程执行。
            this@KlineChartCommonFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 接收flow的emit
                klineCommonViewModel.landScreenChangeRefreshFlow.collect { rawList ->
                    if (klineCommonViewModel.isScreenPortrait) return@collect
                    // A null list is skipped, leaving the landscape chart unchanged.
                    if (rawList == null) return@collect
                    // Scale, Y-axis type and inverted view are applied before renderKlineList so
                    // the new list is drawn with the current settings. The stored list is then
                    // cleared after rendering.
                    landScapeFragment.applyKlineScale()
                    // 横屏的Y轴类型
                    landScapeFragment.setYAxisScaleType(YAxisScaleType.getMainShowTypeByType(klineCommonViewModel.coordinateType))
                    landScapeFragment.setInvertedViewEnabled(klineCommonViewModel.enableInvertedView)
                    renderKlineList(rawList)

                    // 及时清空数据
                    klineCommonViewModel.clearLandScreenChangeRefresh()
                }
            }
        }

    }


    /** =====================================刷新and清除=================================== */
    /**
     * 加载横屏K线图
     */
    fun showLandScapeFragment() {
        // replace swaps out whatever is in the container. commit is asynchronous, so the fragment
        // is not yet added when this returns.
        childFragmentManager.beginTransaction().replace(getContainerId(), landScapeFragment).commit()
    }

    /**
     * 横屏K线图已添加时刷新
     */
    override fun onLandscapeRefresh() {
        // A refresh that arrives before the landscape fragment is attached is simply dropped.
        if (!landScapeFragment.isAdded) {
            return
        }
        landScapeFragment.refreshChart()
    }

    fun resetLandScapeChart() {
        landScapeFragment.resetChart()
    }

    /**
     * 横屏切换回竖屏
     */
    override fun onPortraitSwitched() {
        // At most the first 1000 chart points go back to portrait. isScreenPortrait is set before
        // posting, so any handler that checks it treats the list as a portrait update. postValue
        // then delivers the list on the main thread later.
        val list = landScapeFragment.getChartDataList().take(1000)
        klineCommonViewModel.isScreenPortrait = true
        klineCommonViewModel.screenChangeRefreshLiveData.postValue(list)
    }

    /**
     * 点击划线开关后显示划线列表
     */
    fun updateDrawSwitch() {
        // Nothing happens unless the draw switch was clicked. In that case the landscape fragment
        // applies it and the chart RecyclerView is made visible.
        if (klineCommonViewModel.isClickDrawSwitch) {
            landScapeFragment.applyDrawSwitch()
            getChartRecyclerView().visibility = View.VISIBLE
        }
    }


    /**
     * Lifecycle
     */
    override fun onDestroyView() {
        // Clearing the bindings lets the stub listeners bind afresh if the view is recreated and
        // the stubs inflate again.
        super.onDestroyView()
        landTipsBinding = null
        landTopTipsBinding = null
    }
}
