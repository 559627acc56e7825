/*
 * Shows a bottom-sheet dialog for editing an existing order's take-profit, stop-loss, stop price
 * and limit price, using six presenter objects that share the content binding and view model.
 * setContentView runs setup in a fixed order: the order is copied into the view model, the quote
 * supplies digits and the minimum price step, the presenters are registered with a PerformManager,
 * and then listeners start. Each price editor reports a visibility flag through a callback to the
 * next-step presenter, which stores the flag and recomputes its state. Live order updates replace
 * the stored order and refresh the editors, and a null update closes the dialog.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.DialogBottomDialogModifyOrderBinding
import com.quavalor.vau.trade.viewmodel.BottomModifyOrderViewModel
import kotlin.math.pow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.ConnectionState
import unnamed.CurrencyPairCollector
import unnamed.DensityUtils
import unnamed.DialogContract
import unnamed.Logger
import unnamed.ModifyLimitPricePresenter
import unnamed.ModifyOrderDialogPresenter
import unnamed.ModifyOrderPresenter
import unnamed.Observers
import unnamed.OrderItem
import unnamed.OrderUiUtils
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerformManager
import unnamed.PriceModifyController
import unnamed.SensorsTracker
import unnamed.StopLossEditor
import unnamed.TakeProfitController
import unnamed.ViewUtils

// 买卖订单：TP/SL、改限价单
@SuppressLint("ViewConstructor")
class BottomModifyOrderDialog(
    activity: FragmentActivity,
    @Volatile var orderBean: OrderItem,
    private val resultCallback: ((result: JsonObject, code: Int) -> Unit)? = null
) : BaseMvvmBottomDialog<DialogBottomDialogModifyOrderBinding, BottomModifyOrderViewModel>(
    activity,
    activity.getString(R.string.modify_orders),
    DialogBottomDialogModifyOrderBinding::inflate
) {

    /**
     * Collects every presenter so that updateMainOrderViewData can refresh all of them with a
     * single performManager.refresh call.
     */
    private val performManager by lazy { PerformManager(this) }

    private val orderInfoPerformance by lazy {
        ModifyOrderPresenter(activity, this, mContentBinding, mViewModel)
    }
    private val stopPricePerformance by lazy {
        // The callback refers to nextPerformance, which is declared further down; this works
        // because both are lazy and nextPerformance is only created the first time the callback
        // runs.
        PriceModifyController(activity, this, mContentBinding, mViewModel) { visible ->
            nextPerformance.setStopPriceValid(visible)
            nextPerformance.refreshNextState()
        }
    }
    private val limitPricePerformance by lazy {
        ModifyLimitPricePresenter(
            activity,
            this,
            mContentBinding,
            mViewModel
        ) { visible ->
            nextPerformance.setLimitPriceValid(visible)
            nextPerformance.refreshNextState()
        }
    }
    private val takeProfitPerformance by lazy {
        // Takes the same stopPricePerformance and limitPricePerformance instances that
        // registerPerformances adds, so no second copies of those presenters are created.
        TakeProfitController(
            activity,
            this,
            mContentBinding.viewTakeProfit,
            stopPricePerformance,
            limitPricePerformance,
            mViewModel
        ) { visible ->
            nextPerformance.setTakeProfitValid(visible)
            nextPerformance.refreshNextState()
        }
    }
    private val stopLossPerformance by lazy {
        StopLossEditor(
            activity,
            this,
            mContentBinding.viewStopLoss,
            stopPricePerformance,
            limitPricePerformance,
            mViewModel
        ) { visible ->
            nextPerformance.setStopLossValid(visible)
            nextPerformance.refreshNextState()
        }
    }
    /**
     * Receives validity flags from the four price editors and passes any result and code it
     * reports on to resultCallback, which may be null.
     */
    private val nextPerformance by lazy {
        ModifyOrderDialogPresenter(
            activity,
            this,
            mContentBinding,
            mViewModel
        ) { result, code ->
            resultCallback?.invoke(result, code)
        }
    }

    /**
     * Runs on every soft-input height change. It sets a spacer view to the keyboard height and
     * then scrolls the focused field into view if the keyboard would cover it.
     */
    private val keyboardListener: (keyboardHeight: Int) -> Unit = { keyboardHeight ->
        Logger.logDebugWithTag(
            "zl_log",
            "键盘高度:$keyboardHeight，导航条高度=${DensityUtils.getNavigationBarHeight(activity)}"
        )
        if (keyboardHeight == 0) {
            // A height of 0 is taken to mean the keyboard is closed, so focus is cleared from all
            // four price inputs.
            mContentBinding.viewTakeProfit.clearEditFocus()
            mContentBinding.viewStopLoss.clearEditFocus()
            mContentBinding.viewAtPrice.clearEditFocus()
            mContentBinding.viewLimitPrice.clearEditFocus()
        }
        // 控制虚视图动态设置高度
        val set = ConstraintSet()
        set.clone(mContentBinding.clContent)
        set.constrainHeight(TradeR.id.vSoftInputHeight, keyboardHeight)
        set.applyTo(mContentBinding.clContent)

        OrderUiUtils.findFocusedEditTextInScroll(mContentBinding.nsvContent)?.let {
            // Posting defers the measurement until the layout pass has applied the new spacer
            // height.
            mContentBinding.nsvContent.post {
                val remainHeight = OrderUiUtils.getRemainingHeight(it.parent as ViewGroup)
                // 如果剩余的高度减去键盘高度小于0，就使用ScrollView滚动一下
                if (remainHeight - keyboardHeight < 0) {
                    // For example, with remainHeight 200 and keyboard 300 the difference is -100,
                    // so the view scrolls down by 100 px to lift the field above the keyboard.
                    mContentBinding.nsvContent.smoothScrollBy(0, -(remainHeight - keyboardHeight))
                }
            }
        }
    }

    /**
     * Holds the last seen tp and sl values so applyTpSlChanges refreshes an editor only when its
     * value changes. Both start as null, so an initial null value triggers no refresh.
     */
    private var lastTakeProfit: String? = null
    private var lastStopLoss: String? = null

    private fun registerPerformances() {
        // Each add reads a lazy property, so this is where the presenters are actually
        // constructed, in this order.
        performManager.add(orderInfoPerformance)
        performManager.add(stopPricePerformance)
        performManager.add(limitPricePerformance)
        performManager.add(takeProfitPerformance)
        performManager.add(stopLossPerformance)
        performManager.add(nextPerformance)
    }

    fun initParam() {
        mViewModel.orderBean = orderBean
    }

    fun initData() {
        // Without a quote the method returns early, leaving productBean, digits and minProfit
        // unset.
        val productBean =
            AppContainer.dataCenter().shareMarket().getQuote(orderBean.symbol) ?: return
        mViewModel.productBean = productBean
        mViewModel.digits = productBean.digits
        // This is the smallest price step as text; for example, digits 2 gives 1 / 100 = 0.01,
        // stored as "0.01".
        mViewModel.minProfit = (1 / 10.0.pow(mViewModel.digits)).toString()
    }

    private fun showCurrencyExchange() {
        // Called once from initListener and again each time the product data sync reaches Success.
        CurrencyPairCollector.updateForSymbol(
            this,
            PageType.TradeModifyOrderDialogCurrencyExchange,
            orderBean.symbol,
        )
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        registerPerformances()
        SensorsTracker.trackWithProperties("App_ModifyOrders_View")

        val set = ConstraintSet()
        set.clone(rootBinding.root)
        // The container's maximum height is the dialog's maxHeight minus 80 dp of bottom spacing.
        val height = maxHeight - DensityUtils.dpToPx(80) // 底部间距
        set.constrainMaxHeight(CommonR.id.container, height)
        set.applyTo(rootBinding.root)
    }

    fun initListener() {
        ViewUtils.setDebouncedClickListener(mContentBinding.clContent) {
            KeyboardUtil.hideKeyboardInWindow(hostWindow)
        }
        KeyboardUtil.registerWindowSoftInputListener(hostWindow, keyboardListener)
        // Collection is active only while the lifecycle is at least RESUMED, and only a true value
        // hides the keyboard.
        lifecycleScope.launch {
            mViewModel.hideSoftInput.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    if (it) KeyboardUtil.hideKeyboardInWindow(hostWindow)
                }
        }
        Observers.observe(AppContainer.bridge().productDataStore().syncState(), this) { syncState ->
            if (syncState == ConnectionState.Success) {
                showCurrencyExchange()
            }
        }
        showCurrencyExchange()
        // Observes changes for this order's id only. A non-null update updates both the dialog's
        // and the view model's copy before refreshing the views.
        AppContainer.bridge().orderBus().orderChanges().observe(
            PageKey.OrdersModifyOrderDialog,
            orderBean.orderId,
            this
        ) { orderBean ->
            if (orderBean != null) {
                this.orderBean = orderBean
                mViewModel.orderBean = orderBean
                applyTpSlChanges(orderBean)
                updateMainOrderViewData()
            } else {
                dismissDialog()
            }
        }
    }


    override fun onDismiss() {
        // This removes the same lambda instance registered in initListener; the field keeps that
        // single instance so the removal matches.
        KeyboardUtil.unregisterWindowSoftInputListener(hostWindow, keyboardListener)
        KeyboardUtil.hideKeyboardInWindow(hostWindow)
        super.onDismiss()
    }

    fun applyTpSlChanges(orderBean: OrderItem) {
        val tp = orderBean.tp
        if (lastTakeProfit != tp) {
            lastTakeProfit = tp
            takeProfitPerformance.refreshTakeProfit()
        }
        val sl = orderBean.sl
        if (lastStopLoss != sl) {
            lastStopLoss = sl
            stopLossPerformance.refreshStopLoss()
        }
    }

    override fun setContentView() {
        super.setContentView()
        // initView has to register the presenters before initListener starts observers that can
        // call performManager.refresh.
        initParam()
        initData()
        initView()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    fun updateMainOrderViewData() {
        // Fetches the quote again; if it is missing, the presenters are not refreshed.
        val productBean =
            AppContainer.dataCenter().shareMarket().getQuote(orderBean.symbol) ?: return
        mViewModel.productBean = productBean
        performManager.refresh()
    }

    override fun initViewModel(): BottomModifyOrderViewModel {
        // The view model is scoped to myViewModelStoreOwner, so its lifetime follows that owner.
        return ViewModelProvider(myViewModelStoreOwner).get(BottomModifyOrderViewModel::class.java)
    }

    /**
     * createDialog casts the context, so the builder needs a FragmentActivity.
     */
    class Builder(activity: Activity, val orderBean: OrderItem) : BaseDialogBuilder(activity) {

        var resultCallback: ((result: JsonObject, code: Int) -> Unit)? = null
        override fun createDialog(context: Context): DialogContract {
            return BottomModifyOrderDialog(
                context as FragmentActivity,
                orderBean,
                resultCallback
            )
        }

        /**
         * Must be called before build, because createDialog reads resultCallback when the dialog
         * is created.
         */
        fun setResultCallback(onCallback: ((result: JsonObject, code: Int) -> Unit)?): Builder {
            resultCallback = onCallback
            return this
        }

        fun build(): BottomModifyOrderDialog {
            return create() as BottomModifyOrderDialog
        }
    }
}
