/*
 * Shows a bottom dialog for setting take-profit and stop-loss on the order held in orderBean.
 * onCreateContent copies the order into the view model, looks up the order's product by symbol to
 * set digits and the smallest price step, registers five performance objects with performManager,
 * and wires keyboard handling. onAfterCreate repeats the product lookup and asks performManager to
 * notify the registered performances. The take-profit and stop-loss performances get callbacks
 * that push their checked state into nextPerformance and refresh it, which links those two
 * sections to the next step.
 */
package cn.com.torrovo.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.com.torrovo.R
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.trade.viewmodel.TakeProfitStopLossViewModel
import cn.com.torrovo.util.KeyboardUtil
import cn.com.torrovo.widget.dialog.base.BaseMvvmBottomDialog
import kotlin.math.pow
import unnamed.Dialog2
import unnamed.DialogBuilder
import com.quavalor.vau.trade.databinding.DialogTakeProfitStopLossBinding
import unnamed.NextPerformance
import unnamed.OrderInfoPerformance
import unnamed.PerformManager
import unnamed.StopLossPerformance
import unnamed.TakeProfitPerformance
import unnamed.TracePerformance
import unnamed.TradeDataManager
import unnamed.clickDebounce

@SuppressLint("ViewConstructor")
class BottomTakeProfitStopLossDialog(
    activity: FragmentActivity,
    val orderBean: ShareOrderData
) : BaseMvvmBottomDialog<DialogTakeProfitStopLossBinding, TakeProfitStopLossViewModel>(
    activity,
    "${activity.getString(R.string.take_profit)}/${activity.getString(R.string.stop_loss)}",
    DialogTakeProfitStopLossBinding::inflate
) {

    // 每个区域的 Performance
    private val performManager: PerformManager by lazy { PerformManager(this) }

    /**
     * Each performance is lazy, so it is built with the binding and view model only when first
     * read; in this class that first read is in registerPerformances, which runs after
     * super.onCreateContent().
     */
    private val orderInfoPerformance: OrderInfoPerformance by lazy {
        OrderInfoPerformance(activity, this, mContentBinding, mViewModel)
    }
    val takeProfitPerformance: TakeProfitPerformance by lazy {
        // The method reference is the callback through which a take-profit check change reaches
        // nextPerformance.
        TakeProfitPerformance(activity, this, mContentBinding, mViewModel, ::updateTakeProfitStatus)
    }
    val stopLossPerformance: StopLossPerformance by lazy {
        StopLossPerformance(activity, this, mContentBinding, mViewModel, ::updateStopLossStatus)
    }
    private val nextPerformance: NextPerformance by lazy {
        NextPerformance(activity, this, mContentBinding, mViewModel)
    }
    val tracePerformance: TracePerformance by lazy {
        TracePerformance(mContentBinding)
    }

    /**
     * If no product in TradeDataManager matches the order's symbol, this returns without a change
     * and without notifying any performance.
     */
    fun refreshProductData() {
        val productParam =
            TradeDataManager.getProductList().find { TextUtils.equals(it.symbol, orderBean.symbol) } ?: return
        mViewModel.productData = productParam
        performManager.notifyProductDataChanged()
    }

    private fun updateTakeProfitStatus(cb: Boolean) {
        nextPerformance.setTakeProfitChecked(cb)
        nextPerformance.refreshNextState()
    }

    private fun updateStopLossStatus(cb: Boolean) {
        nextPerformance.setStopLossChecked(cb)
        nextPerformance.refreshNextState()
    }

    fun initDialog() {
        registerPerformances()
    }

    /**
     * The smallest step is 1 / 10^digits as a string; for example, digits 2 gives 1.0 / 100.0 =
     * 0.01, stored as "0.01". If no product matches the symbol, the digits and the step keep their
     * earlier values.
     */
    fun applyProductDigits() {
        val productData = TradeDataManager.getProductList().find { it.symbol == orderBean.symbol }
            ?: return
        mViewModel.productData = productData
        mViewModel.digits = productData.digits
        mViewModel.minProfit =
            (1.0 / 10.0.pow(mViewModel.digits.toDouble())).toString()
    }

    fun bindEvents() {
        // Tapping anywhere in the content area dismisses the soft keyboard.
        mContentBinding.contentLayout.clickDebounce {
            KeyboardUtil.hideSoftInput(hostWindow)
        }

        // A reported height of 0 means the keyboard has closed, so both inputs drop focus.
        // Otherwise a focused input would stay active with no keyboard shown.
        KeyboardUtil.observeKeyboardHeight(hostWindow) { height ->
            if (height == 0) {
                // 键盘隐藏后，输入框取消焦点
                mContentBinding.firstInputView.clearInputFocus()
                mContentBinding.secondInputView.clearInputFocus()
            }
        }
    }

    override fun wantsEventBus(): Boolean = true

    fun applyOrderBean() {
        mViewModel.orderBean = orderBean
    }

    override fun createViewModel(): TakeProfitStopLossViewModel {
        return ViewModelProvider(myViewModelStoreOwner).get(TakeProfitStopLossViewModel::class.java)
    }

    /**
     * The order matters. The order bean and digits must be in the view model before
     * registerPerformances builds the performances that read it, and events are bound last.
     */
    override fun onCreateContent() {
        super.onCreateContent()
        applyOrderBean()
        applyProductDigits()
        initDialog()
        bindEvents()
    }

    /**
     * This runs after creation, so the product refresh reaches performances that are already
     * registered.
     */
    override fun onAfterCreate() {
        refreshProductData()
    }

    private fun registerPerformances() {
        performManager.addPerformance(orderInfoPerformance)
        performManager.addPerformance(takeProfitPerformance)
        performManager.addPerformance(stopLossPerformance)
        performManager.addPerformance(nextPerformance)
        performManager.addPerformance(tracePerformance)
    }

    override fun needsStatusBus(): Boolean = true

    class TakeProfitStopLossDialogBuilder(
        activity: Activity,
        val orderBean: ShareOrderData
    ) : DialogBuilder(activity) {

        /**
         * The cast matches the type that createDialog below returns.
         */
        fun getDialog(): BottomTakeProfitStopLossDialog = build() as BottomTakeProfitStopLossDialog

        override fun createDialog(context: Context): Dialog2 {
            // The context is cast to FragmentActivity, so a context of any other kind throws
            // ClassCastException here.
            return BottomTakeProfitStopLossDialog(context as FragmentActivity, orderBean)
        }
    }
}
