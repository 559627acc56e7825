/*
 * Shows a bottom sheet for closing an open perpetual position at market price, with the position's
 * symbol, tag chips and amount, and hands a built order request to the caller on submit. onCreate
 * binds the view, wires the submit button, then subscribes to the position store. Each store
 * update rebinds the labels, and a missing position dismisses the dialog. The position field is
 * replaced on each update, so submit builds its request from the latest data, while product stays
 * the one given at construction. Builder requires setProduct before build, and the confirm
 * callback defaults to a no-op.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderCreateRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.trade.databinding.DialogPerpClosePositionMarketBinding
import kotlinx.coroutines.launch
import unnamed.AmountCalculator
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.KeyboardAwareHost
import unnamed.LabelFormatter
import unnamed.OrderRequestBuilder
import unnamed.PageType
import unnamed.PerpConfirmItem
import unnamed.PerpOrderSettings
import unnamed.PositionObserverKey
import unnamed.PositionTracker
import unnamed.ResourceStrings
import unnamed.ServiceLocator
import unnamed.TradeTracker
import unnamed.bindText

@SuppressLint("ViewConstructor")
class ClosePositionWithMarketDialog(
    private val activity: FragmentActivity,
    private var position: PerpOpenPositionData,
    private val product: PerpetualProductData,
    private val onConfirm: (PerpOrderCreateRequest) -> Unit
) : BottomDialog<DialogPerpClosePositionMarketBinding>(
    activity,
    BindingInflater,
    ResourceStrings.getString(R.string.market_close)
), KeyboardAwareHost {

    /**
     * Read once at construction, so a unit preference changed while the dialog is open does not
     * affect bindAmount.
     */
    private val amountUnit = SpManager.getPerpOrderPanelAmountUnitOption()

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
        // Registered after the initial binding, so store callbacks overwrite labels that are
        // already filled from the constructor position.
        observeProductState()
    }

    /**
     * 初始化页面UI
     */
    private fun initView() {
        bindProductInfo()
        bindAmount()
    }

    /**
     * 绑定事件监听
     */
    private fun initListener() {
        mContentBinding.btnSubmit.setOnClickListener {
            // The opt-out is saved on a lifecycle coroutine, and runCatching swallows any failure.
            // The order still goes ahead without waiting for the save or depending on it.
            if (mContentBinding.acbNotShowAgain.isChecked) {
                activity.lifecycleScope.launch {
                    runCatching { PerpOrderSettings.saveConfirmSetting(PerpConfirmItem.MARKET, false) }
                }
            }

            TradeTracker.trackMarketCloseClick()
            // The click is tracked and the position is marked as closing before the request is
            // handed off. The request combines the current position with the product passed at
            // construction.
            markClosing()

            val request = OrderRequestBuilder.build(position, product)
            onConfirm(request)
        }
    }

    /**
     * 观察产品状态
     */
    private fun observeProductState() {
        EventReporter.logFirst(
            target = this,
            pageType = PageType.PerpClosePositionWithMarketDialog,
            symbol = position.symbol
        )
        // The subscription is keyed by the position id, and this dialog is passed as the owner.
        ServiceLocator.get().trade().positionStore().observe(
            PositionObserverKey.PerpClosePositionDialog,
            position.positionId,
            this
        ) { pos: PerpOpenPositionData? ->
            if (pos == null) {
                dismissDialog()
                return@observe
            }
            // Replacing the field makes later submits and amount bindings use the updated
            // position.
            position = pos
            bindProductInfo()
            bindAmount()
            // When the update carries product info, the amount is bound a second time through
            // refreshProductData.
            pos.productInfo?.let { refreshProductData(it) }
        }
    }

    /**
     * Because updateProductPrice is empty, a product refresh only rebinds the amount from the
     * current position.
     */
    override fun refreshProductData(product: PerpetualProductData) {
        updateProductPrice(product)
        bindAmount()
    }

    // 市价平仓无需展示价格
    override fun updateProductPrice(product: PerpetualProductData) {}

    /**
     * 绑定产品信息
     */
    private fun bindProductInfo() {
        mContentBinding.tvProdName.text = LabelFormatter.format(position.symbol)
        mContentBinding.orderTagRow.setTags(
            PerpOrderTagChips.buildOpenPositionChipListWithDefaults(
                position = position,
                resources = activity.resources,
                showCoinFree = true,
                showSourceTag = false
            )
        )
    }

    /**
     * 标记平仓中状态
     */
    fun markClosing() {
        PositionTracker.trackClosing(symbol = position.symbol, positionId = position.positionId)
    }

    /**
     * 绑定金额信息
     */
    fun bindAmount() {
        // The stored unit preference steers the calculation, and the displayed text is derived
        // from the result.
        val amountInfo = AmountCalculator.calculate(position = position, preferredUnit = amountUnit)
        mContentBinding.tvAmountValue.bindText(AmountCalculator.displayText(amountInfo))
    }

    class Builder(
        activity: Activity,
        private val position: PerpOpenPositionData
    ) : BaseDialogBuilder(activity) {

        /**
         * Must be set through setProduct before create; otherwise createDialog throws
         * IllegalStateException.
         */
        private var product: PerpetualProductData? = null

        /**
         * Defaults to a callback that ignores the request, so without setOnConfirm a submit only
         * tracks the click and marks the position as closing.
         */
        private var onConfirm: (PerpOrderCreateRequest) -> Unit = ::onDefaultConfirm

        /**
         * build dialog
         */
        fun build(): ClosePositionWithMarketDialog {
            setCancelable(true)
            // The cast relies on create returning the instance produced by createDialog below.
            return create() as ClosePositionWithMarketDialog
        }

        /**
         * set confirm callback
         */
        fun setOnConfirm(onConfirm: (PerpOrderCreateRequest) -> Unit): Builder =
            apply { this.onConfirm = onConfirm }

        /**
         * set product
         */
        fun setProduct(product: PerpetualProductData): Builder =
            apply { this.product = product }

        override fun createDialog(context: Context): DialogContract {
            // Throws ClassCastException when the builder's context is not a FragmentActivity.
            val activity = context as FragmentActivity

            val product = this.product
                ?: throw IllegalStateException("Product is required")

            val onConfirm = this.onConfirm

            return ClosePositionWithMarketDialog(
                activity = activity,
                position = position,
                product = product,
                onConfirm = onConfirm
            )
        }

        companion object {

            @JvmSynthetic
            internal fun onDefaultConfirm(request: PerpOrderCreateRequest) = Unit
        }
    }
}
