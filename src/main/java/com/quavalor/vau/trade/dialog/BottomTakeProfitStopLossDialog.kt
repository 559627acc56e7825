/*
 * Shows a bottom sheet for editing the take-profit and stop-loss of an open position, titled with
 * two localized strings joined by a slash. setContentView runs a fixed sequence: it logs the view
 * event, copies the order into the view model, loads the symbol's quote, registers five presenters
 * with a PerformManager and then starts the observers. The presenters share the content binding
 * and the view model. The take-profit and stop-loss presenters report validity through callbacks,
 * and the next-button presenter combines the two. Order updates from the position cache go through
 * onOrderChanged, which refreshes the view model, rebinds only changed TP/SL values and calls
 * notifyDataChanged on the PerformManager.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogTakeProfitStopLossBinding
import com.quavalor.vau.trade.viewmodel.TakeProfitStopLossViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlin.math.pow

import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.BaseDialogBuilder
import unnamed.ConnectionState3
import unnamed.CurrencyPairCollector
import unnamed.DialogContract
import unnamed.LiveDataObserver
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerformManager
import unnamed.ProductType
import unnamed.StopLossInputPresenter
import unnamed.TakeProfitStopLossPresenter
import unnamed.TakeProfitStopLossPresenter2
import unnamed.TakeProfitStopLossPresenter3
import unnamed.TracePresenter
import unnamed.ViewUtils

/**
 * The constructor is private, so instances come only from Builder, which passes the activity as a
 * FragmentActivity.
 */
@SuppressLint("ViewConstructor")
class BottomTakeProfitStopLossDialog private constructor(activity: FragmentActivity, data: PositionOrderData, private val source: ProductType = ProductType.UNKNOWN) :
    BaseMvvmBottomDialog<DialogTakeProfitStopLossBinding, TakeProfitStopLossViewModel>(
        activity,
        activity.getString(R.string.old_take_profit) + "/" + activity.getString(R.string.old_stop_loss),
        DialogTakeProfitStopLossBinding::inflate
    ) {

    @Volatile
    var orderBean: PositionOrderData = data

    /**
     * These are the last tp/sl strings seen by updateTpSl. Both start null, so the first order
     * rebinds only the values that are non-null.
     */
    private var lastTakeProfit:String ?= null
    private var lastStopLoss:String ?=null

    /**
     * Every presenter is lazy and reads mContentBinding and mViewModel when first used, so none
     * may be touched before setContentView inflates the binding.
     */
    private val performManager by lazy { PerformManager(this@BottomTakeProfitStopLossDialog) }
    private val orderInfoPerformance by lazy { TakeProfitStopLossPresenter2(activity, this@BottomTakeProfitStopLossDialog, mContentBinding, mViewModel) }
    val takeProfitPerformance by lazy { TakeProfitStopLossPresenter3(activity, this@BottomTakeProfitStopLossDialog, mContentBinding.viewTakeProfit, mViewModel) { isValid -> onTakeProfitSwitched(isValid) } }
    val stopLossPerformance by lazy {
        StopLossInputPresenter(
            activity,
            this@BottomTakeProfitStopLossDialog,
            mContentBinding.viewStopLoss,
            mViewModel
        ) { isValid -> onStopLossSwitched(isValid) }
    }
    private val nextPerformance by lazy { TakeProfitStopLossPresenter(activity, this@BottomTakeProfitStopLossDialog, mContentBinding, mViewModel) }
    val tracePerformance by lazy {
        TracePresenter(mContentBinding)
    }

    /**
     * Adding each presenter here forces its lazy construction; updateMainOrderViewData later
     * notifies them through this same manager.
     */
    private fun initPerformances() {
        performManager.addPerformance(orderInfoPerformance)
        performManager.addPerformance(takeProfitPerformance)
        performManager.addPerformance(stopLossPerformance)
        performManager.addPerformance(nextPerformance)

        performManager.addPerformance(tracePerformance)
    }

    /**
     * The view model is scoped to myViewModelStoreOwner, so every presenter given mViewModel
     * shares this one instance.
     */
    override fun initViewModel(): TakeProfitStopLossViewModel {
        return ViewModelProvider(myViewModelStoreOwner).get(TakeProfitStopLossViewModel::class.java)
    }

    /**
     * This is held in a field so that onShow registers and onDismiss unregisters the very same
     * lambda instance.
     */
    private val keyboardListener: (Int) -> Unit = { tab ->
        onTabSelected(tab)
    }

    /**
     * Soft input callback; clears the edit focus when the reported value is 0
     */
    private fun onTabSelected(tabPosition: Int) {
        if (tabPosition == 0) {
            mContentBinding.viewTakeProfit.clearEditFocus()
            mContentBinding.viewStopLoss.clearEditFocus()
        }
    }

    /**
     * On Content Click
     */
    private fun onContentClick(view: View) {
        KeyboardUtil.hideKeyboardInWindow(hostWindow)
    }

    /**
     * On Order Changed
     */
    private fun onOrderChanged(data: PositionOrderData?) {
        // A null emission from the order observer closes the dialog instead of leaving stale
        // values on screen.
        if (data == null) {
            dismiss()
            return
        }
        orderBean = data
        // The view model copy is set before the TP/SL rebind and the data notification, so
        // presenters that read mViewModel.orderBean see the new order.
        mViewModel.orderBean = orderBean
        updateTpSl(data)
        updateMainOrderViewData()
    }

    /**
     * Product Status Changed
     */
    private fun onProductStatusChanged(state: ConnectionState3) {
        // Each Success emission repeats the currency-pair update that initListener also runs once
        // directly.
        if (state == ConnectionState3.Success) {
            openCurrencyExchange()
        }
    }

    /**
     * On Stop Loss Switched
     */
    private fun onStopLossSwitched(isValid: Boolean) {
        // The validity of each input is stored separately, and the next button state is then
        // recomputed from both.
        nextPerformance.setStopLossValid(isValid)
        nextPerformance.updateNextButtonState()
    }

    /**
     * On Take Profit Switched
     */
    private fun onTakeProfitSwitched(isValid: Boolean) {
        nextPerformance.setTakeProfitValid(isValid)
        nextPerformance.updateNextButtonState()
    }

    private fun initData() {
        // With no quote for the symbol this returns early, and productData, digits and minProfit
        // keep whatever the view model already holds.
        val parcelValue = AppContainer.dataCenter().shareMarket().getQuote(orderBean.symbol) ?: return
        mViewModel.productData = parcelValue
        mViewModel.digits = parcelValue.digits
        // minProfit is one step of the last price digit: with digits = 3, 10^3 = 1000 and 1/1000
        // gives "0.001".
        mViewModel.minProfit = (1 / 10.0.pow(mViewModel.digits.toDouble())).toString()
    }

    private fun initListener() {
        ViewUtils.setDebouncedClickListener(mContentBinding.clContent) {
            onContentClick(it)
        }

        // The position observer starts only when the order has an id; inside apply the id is the
        // receiver, so it is passed as the key and the dialog as owner.
        orderBean.orderId?.apply {
            AppContainer.holder.dataManager().orderCache().positionOrderObserver()
                .observe(PageKey.PositionsTPSL, this, this@BottomTakeProfitStopLossDialog) {
                    onOrderChanged(it)
                }
        }

        LiveDataObserver.observe(AppContainer.holder.dataManager().productCache().productState(), this) {
            onProductStatusChanged(
                it
            )
        }
        // Called once here so the currency-pair update runs at setup even before any Success state
        // arrives.
        openCurrencyExchange()
    }

    private fun openCurrencyExchange(){
        val symbol = orderBean.symbol
        // This local PageType shadows the constructor's ProductType source and is the value passed
        // to CurrencyPairCollector.
        val source = PageType.TradeTPSLDialogCurrencyExchange
        CurrencyPairCollector.updateForSymbol(this, source, symbol)
    }

    private fun initParam() {
        mViewModel.orderBean = orderBean
    }

    private fun initView() {
        mContentBinding.root.setOnClickListener {
            trackClick(it)
        }

        initPerformances()
    }

    private fun trackClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * initParam runs before initData and initView so that presenters built in initPerformances
     * find the order in the view model. initListener runs last because the order observer can
     * reach presenters that initView has already registered.
     */
    override fun setContentView() {
        super.setContentView()
        AppEventTracker.instance.logTpSlView()
        initParam()
        initData()
        initView()
        initListener()
    }

    override fun onShow() {
        super.onShow()
        com.quavalor.vau.common.util.KeyboardUtil.instance.registerWindowSoftInputListener(
            hostWindow,
            keyboardListener
        )
    }

    /**
     * This unregisters before super.onDismiss, matching the registration made in onShow.
     */
    override fun onDismiss() {
        com.quavalor.vau.common.util.KeyboardUtil.instance.unregisterWindowSoftInputListener(
            hostWindow,
            keyboardListener
        )
        super.onDismiss()
    }

    /**
     * Unlike initData this refreshes only productData, not digits or minProfit, then calls
     * notifyDataChanged on the manager.
     */
    private fun updateMainOrderViewData() {
        val data =
            AppContainer.dataCenter().shareMarket().getQuote(orderBean.symbol) ?: return

        mViewModel.productData = data
        performManager.notifyDataChanged()
    }

    /**
     * Values are compared by string equality with the last ones seen, so an unchanged value is not
     * rebound; for example tp "1.2", then "1.2", then "1.3" rebinds twice.
     */
    fun updateTpSl(data: PositionOrderData) {
        if (lastTakeProfit != data.tp){
            lastTakeProfit = data.tp
            takeProfitPerformance.bindOrderTp()
        }
        if (lastStopLoss != data.sl){
            lastStopLoss = data.sl
            stopLossPerformance.applyStopLossOrder()
        }
    }

    /**
     * build casts the result of create back to this dialog type, and createDialog supplies that
     * instance with the stored order and source.
     */
    class Builder(activity: Activity, orderData: PositionOrderData) : BaseDialogBuilder(activity) {
        private var source: ProductType = ProductType.UNKNOWN
        private var orderData: PositionOrderData

        init {
            this.orderData = orderData
        }

        fun setSource(source: ProductType): Builder {
            this.source = source
            return this
        }

        /**
         * 创建
         */
        override fun createDialog(context: Context): DialogContract {
            // The cast throws ClassCastException if the builder was given an Activity that is not
            // a FragmentActivity.
            return BottomTakeProfitStopLossDialog(context as FragmentActivity, orderData, source)
        }

        fun build(): BottomTakeProfitStopLossDialog {
            return super.create() as BottomTakeProfitStopLossDialog
        }
    }

}
