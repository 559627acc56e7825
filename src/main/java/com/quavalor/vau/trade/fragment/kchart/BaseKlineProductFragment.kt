/*
 * Hosts the K-line chart child fragment for a product screen and answers the chart's callbacks.
 * initView binds the two tip stubs when they inflate and shows the child fragment for the mode
 * held in commonViewModel. setLoading lets the view model pick a new mode and then swaps the child
 * to match. A take-profit or stop-loss drag opens a confirm dialog, and confirming it submits
 * through chartDataViewModel using klineViewModel.symbol. The three view models live in the
 * activity's ViewModelStore, so other fragments of that activity share them, and the chosen mode
 * is saved when the view is destroyed.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.bean.kchart.TradeOrderItem
import com.quavalor.vau.trade.data.enums.OneTapState
import com.quavalor.vau.trade.databinding.IncludePortraitKlineChartTipsLayoutBinding
import com.quavalor.vau.trade.databinding.IncludePortraitKlineChartTipsTopLayoutBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCommonViewModel
import unnamed.AppSettings
import unnamed.DeviceInfo
import unnamed.DialogUtils
import unnamed.KlineCallbacks
import unnamed.KlineChildFragment
import unnamed.TradeChartCallbacks
import unnamed.stringOrDefault

/**
 * K線チャートの各商品画面における親フラグメント。
 * このクラスは抽象クラスとして、表示モードの切り替えや
 * 子フラグメントの表示を担う。
 */
abstract class BaseKlineProductFragment<VB : ViewBinding> : BaseMvvmBindingFragment<VB>(),
    TradeChartCallbacks,
    KlineCallbacks {

    /**
     * Both bindings stay null until their ViewStub inflates, and after that the first binding is
     * kept.
     */
    private var chartTipsBinding: IncludePortraitKlineChartTipsLayoutBinding? = null
    private var chartTipsTopBinding: IncludePortraitKlineChartTipsTopLayoutBinding? = null

    /**
     * This is scoped to the activity, so the first access needs the fragment attached, because
     * requireActivity throws otherwise.
     */
    val commonViewModel: KlineCommonViewModel by createViewModelLazy(KlineCommonViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelCreationExtras
    }, {
        requireActivity().defaultViewModelProviderFactory
    })
    val klineViewModel: KLineViewModel by createViewModelLazy(KLineViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelCreationExtras
    }, {
        requireActivity().defaultViewModelProviderFactory
    })
    val chartDataViewModel: KlineChartDataViewModel by createViewModelLazy(KlineChartDataViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelCreationExtras
    }, {
        requireActivity().defaultViewModelProviderFactory
    })
    /**
     * Starts true and changes only through setChartReady.
     */
    private var chartReady = true

    /**
     * Each of these values is read from AppSettings on first access and then cached for the life
     * of the fragment.
     */
    private val paddingTopRes: Int by lazy { AppSettings.paddingTop() }
    private val paddingBottomRes: Int by lazy { AppSettings.paddingBottom() }
    private val marginEndRes: Int by lazy { AppSettings.marginEnd() }
    private val marginStartRes: Int by lazy { AppSettings.marginStart() }

    fun getPaddingTop(): Int = paddingTopRes

    fun getPaddingBottom(): Int = paddingBottomRes

    abstract fun getTipsStub(): ViewStub

    abstract fun getTipsTopStub(): ViewStub

    fun setChartReady(ready: Boolean) {
        chartReady = ready
    }

    override fun initView() {
        // Runs once the stub inflates, and the null check stops a later inflate from replacing the
        // binding.
        getTipsStub().setOnInflateListener { _, inflatedView ->
            if (chartTipsBinding == null) {
                chartTipsBinding = IncludePortraitKlineChartTipsLayoutBinding.bind(inflatedView)
                // The layout direction of the floating tip follows DeviceInfo.isRtl rather than
                // the view hierarchy.
                if (DeviceInfo.isRtl()) {
                    chartTipsBinding?.clChartTipFloat?.layoutDirection = View.LAYOUT_DIRECTION_RTL
                } else {
                    chartTipsBinding?.clChartTipFloat?.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
            }
        }
        getTipsTopStub().setOnInflateListener { _, inflatedView ->
            if (chartTipsTopBinding == null) {
                chartTipsTopBinding = IncludePortraitKlineChartTipsTopLayoutBinding.bind(inflatedView)
            }
        }
        // Passing false leaves the commit to run later instead of forcing it during initView.
        switchChartMode(commonViewModel.currentChartMode, false)
    }

    /**
     * K線チャートの表示モードに応じて、対応する子フラグメントを
     * kline_container に表示する。
     */
    fun switchChartMode(mode: Int, executePendingTransactions: Boolean = true) {
        // Skips the swap when the fragment is off screen, or when the child manager has saved
        // state or is destroyed, since commit after a state save throws.
        if (!isAdded || isDetached) return
        val fm = childFragmentManager
        if (fm.isStateSaved || fm.isDestroyed) return

        // Mode 0 shows the native chart and any other value shows TradingView, with a new instance
        // made on every call even if the mode is unchanged.
        val targetFragment =
            if (mode == 0) PortraitKlineChartFragment.newInstance() else PortraitTradingViewFragment.newInstance()

        fm.beginTransaction().replace(R.id.kline_container, targetFragment).commit()
        // Running the transaction right away lets getChildKlineFragment return the new child
        // straight after this call.
        if (executePendingTransactions) fm.executePendingTransactions()
    }

    /**
     * 現在表示中の K線子フラグメントを取得する。
     * 未アタッチの場合、または該当する子フラグメントがない場合は null を返す。
     */
    fun getChildKlineFragment(): KlineChildFragment? {
        if (!isAdded) return null
        // The as? cast gives null when the container is empty or holds a fragment that is not a
        // KlineChildFragment.
        return childFragmentManager
            .findFragmentById(R.id.kline_container) as? KlineChildFragment
    }

    /**
     * 現在の子フラグメントに判定を委ねる。
     * 子フラグメントを持たない場合は true を返す。
     */
    fun hasChildBackHandler(): Boolean {
        // With no child, this reports true.
        return getChildKlineFragment()?.hasChildBackHandler() ?: true
    }

    override fun onCloseRequested() {
        // Runs the default body from KlineCallbacks.
        super<KlineCallbacks>.onCloseRequested()
    }

    override fun onOneTapStateChanged(oneTapDataState: OneTapState) {
        super<TradeChartCallbacks>.onOneTapStateChanged(oneTapDataState)
    }

    override fun onRefresh() {
        super<TradeChartCallbacks>.onRefresh()
    }

    override fun onDismiss() {
        super<TradeChartCallbacks>.onDismiss()
    }

    override fun onConfirm(flag: Boolean, cancelCallback: (() -> Unit)?, okCallback: (() -> Unit)?) {
        super<TradeChartCallbacks>.onConfirm(flag, cancelCallback, okCallback)
    }

    override fun setLoading(isHeavyTrading: Boolean) {
        // The view model must update currentChartMode first, because switchChartMode reads it to
        // pick the child.
        commonViewModel.switchChartMode(isHeavyTrading)
        switchChartMode(commonViewModel.currentChartMode)
    }

    override fun showTakeProfitStopLoss(
        orderItem: TradeOrderItem,
        value: String,
        isProfit: Boolean,
        cancelCallback: (() -> Unit)?
    ) {
        // Returns with no dialog when the base class reports an invalid state.
        if (isInvalidState) return

        // For example, with isProfit true and value "1.25", the text is the take-profit confirm
        // line, a newline, then the take-profit price label followed by ":1.25".
        val content = if (isProfit) {
            "${getString(LanguageR.string.confirm_to_take_profit)}\n${getString(LanguageR.string.take_profit_price)}:$value"
        } else {
            "${getString(LanguageR.string.confirm_to_stop_loss)}\n${getString(LanguageR.string.stop_loss_price)}:$value"
        }
        DialogUtils.showConfirmDialog(
            context,
            getString(LanguageR.string.use_dragn_drop_loss),
            content,
            getString(LanguageR.string.cancel),
            getString(LanguageR.string.confirm),
            {
                // Cancel runs only the caller's callback, while confirm submits the new price.
                runCallback(cancelCallback)
            }
        ) {
            submitTakeProfitOrStopLoss(isProfit, orderItem, value)
        }
    }

    private fun submitTakeProfitOrStopLoss(isProfit: Boolean, orderItem: TradeOrderItem, value: String) {
        if (isProfit) {
            // Only the dragged side uses value, and the other side comes from the order with "0"
            // as the default passed to stringOrDefault.
            chartDataViewModel.setTakeProfitOrStopLoss(klineViewModel.symbol, value, stringOrDefault(orderItem.stopLoss, "0"), orderItem)
        } else {
            chartDataViewModel.setTakeProfitOrStopLoss(klineViewModel.symbol, stringOrDefault(orderItem.takeProfit, "0"), value, orderItem)
        }
    }

    private fun runCallback(cancelCallback: (() -> Unit)?) {
        cancelCallback?.invoke()
    }

    override fun getPageSize(): Int {
        return super<TradeChartCallbacks>.getPageSize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves the mode after the view is torn down so the next screen can open in the same mode.
        SpManager.saveSelectChartViewMode(commonViewModel.currentChartMode)
    }

    /**
     * Returns null until the top tip stub has inflated.
     */
    fun getChartTipsTopBinding() = chartTipsTopBinding

    fun getChartTipsBinding() = chartTipsBinding

    fun isChartReady(): Boolean = chartReady

    fun getMarginStart(): Int = marginStartRes
    fun getMarginEnd(): Int = marginEndRes
}
