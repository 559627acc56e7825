/*
 * Asks the user to confirm closing a position and shows the order's symbol, direction, volume,
 * live price and estimated profit or loss. setContentView first hands the confirm data and its
 * order to the view model, binds the fixed details, and then initListener registers the clicks and
 * observers. An order observer keeps the view model's orderData current and refreshes price and
 * PnL on each update, and it dismisses the dialog when the order becomes null. The Next button
 * records the checkbox state, stores the "don't show again" setting when it is ticked, and reports
 * confirmation through onCloseSuccess.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogClosePositonConfirmBinding
import com.quavalor.vau.trade.viewmodel.ClosePositionConfirmData
import com.quavalor.vau.trade.viewmodel.ClosePositionConfirmViewModel
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuBadge
import java.math.RoundingMode
import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.ConnectionState3
import unnamed.CurrencyPairCollector
import unnamed.DecimalFormatUtils
import unnamed.DialogContract
import unnamed.MarginCalculator
import unnamed.PageKey
import unnamed.PageType
import unnamed.ProfitColorHelper
import unnamed.UserSession
import unnamed.ViewRectUtils
import unnamed.dp
import unnamed.formatBySeparator
import unnamed.getStrNotNull
import unnamed.observeWith
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

@SuppressLint("ViewConstructor")
class BottomClosePositionConfirmDialog(
    context: FragmentActivity,
    title: CharSequence?,
    private var confirmData: ClosePositionConfirmData?,
    private var onCloseSuccess: ((isConfirm: Boolean) -> Unit)? = null
) : BaseMvvmBottomDialog<DialogClosePositonConfirmBinding, ClosePositionConfirmViewModel>(
    context,
    title,
    { inflater, parent, attach -> DialogClosePositonConfirmBinding.inflate(inflater, parent, attach) }
) {
    // These three colors are resolved from theme attributes on first use and pick the PnL text
    // color by sign.
    private val upColor by lazy { ColorResolver.getAttrColor(activity, UiR.attr.updownUpContentPrimary) }
    private val downColor by lazy { ColorResolver.getAttrColor(activity, UiR.attr.updownDownContentPrimary) }
    private val staticColor by lazy { ColorResolver.getAttrColor(activity, UiR.attr.updownStaticContentPrimary) }

    override fun setContentView() {
        super.setContentView()
        // 在初始化数据之前，先给VM设置参数
        mViewModel.closePositionConfirmData = confirmData
        mViewModel.orderData = confirmData?.orderData
        val orderData = mViewModel.orderData
        // Fixed details are bound only when an order is present; otherwise the views keep their
        // layout defaults.
        if (orderData != null) {
            val closeVolume = confirmData?.closeVolume ?: "--"
            bindOrderDetails(orderData, closeVolume)
        }
        initListener()
    }

    private fun initListener() {
        // 扩大点击热区
        mContentBinding.ivChecked?.let {
            val touchPadding = 10.dp
            // Posting defers the rectangle calculation until after layout, when the checkbox has
            // real bounds inside its parent.
            it.post(TouchAreaExpander(it, touchPadding))

            // Both the checkbox and its label toggle the same view-model flag, and the checkbox is
            // set from that flag so the two stay in step.
            it.setDebouncedClickListener {
                mViewModel.isShowNotAgain = !mViewModel.isShowNotAgain
                mContentBinding.ivChecked.isChecked = mViewModel.isShowNotAgain
            }
        }
        mContentBinding.tvCheckText.setDebouncedClickListener {
            mViewModel.isShowNotAgain = !mViewModel.isShowNotAgain
            mContentBinding.ivChecked.isChecked = mViewModel.isShowNotAgain
        }

        mContentBinding.tvNext.setDebouncedClickListener {
            // Tracking receives "1" for checked and "0" for unchecked.
            val isChecked = if (mContentBinding.ivChecked.isChecked) 1 else 0
            AppEventTracker.trackClosePositionConfirm(isChecked.toString())
            // The setting is written only when the flag is on; unchecking sends nothing.
            if (mViewModel.isShowNotAgain) {
                mViewModel.usersetItemset(1)
            }
            // This path always reports true.
            onCloseSuccess?.invoke(true)
        }

        // 监听平仓状态
        AppContainer.tradeCenter.orderActions.closeStatus.observeWith(this) { it: ConnectionState3 ->
            if (it == ConnectionState3.Success) {
                showCurrencyExchange()
            }
        }
        // The order observer and the first currency-exchange update are registered only when both
        // the order and its id are non-null.
        val mOrderData = mViewModel.orderData
        if (mOrderData != null) {
            val orderId = mOrderData.orderId
            if (orderId != null) {
                AppContainer.tradeCenter.positionManager.orderObservers
                    .observeOrder(PageKey.PositionsBottomClosePositionConfirm, orderId, this) { order ->
                        if (order != null) {
                            mViewModel.orderData = order
                            refreshPriceAndPnl()
                        } else {
                            dismissDialog()
                        }
                    }
                showCurrencyExchange()
            }
        }
    }

    fun refreshPriceAndPnl() {
        // The price is shown as "--" without a currency when no quote exists. The PnL lines run
        // only if the position manager still holds the order, and closeVolume falls back to "0"
        // when missing.
        val mOrderData = mViewModel.orderData ?: return
        mContentBinding.tvCurrentPrice.text =
            if (mOrderData.uiData.currentPriceUI == "--") "--"
            else "${mOrderData.uiData.currentPriceUI} ${mOrderData.priceCurrency.stringOrDefault()}".formatBySeparator(" ")

        val resBean = AppContainer.tradeCenter.positionManager
            .getPositionOrder(mOrderData.orderId) ?: return
        val estimatedPnL = mViewModel.getProfit(resBean, mViewModel.closePositionConfirmData?.closeVolume ?: "0")

        mContentBinding.tvEstimatedPnL.text =
            "${DecimalFormatUtils.format(estimatedPnL)} ${UserSession.getCurrency()}".formatBySeparator(" ").stringOrDefault()
        mContentBinding.tvEstimatedPnL.setTextColor(
            ProfitColorHelper.getProfitColor(estimatedPnL, upColor, downColor, staticColor)
        )
    }

    // The body runs with orderData as the receiver, so baseSymbol, orderId, volumeDigit and
    // orderType are the order's own fields.
    fun bindOrderDetails(orderData: PositionOrderData, closeVolume: String) = with(orderData) {
        mContentBinding.tvPriceTitle.text = context.getString(R.string.price).formatBySeparator(" ").stringOrDefault()
        mContentBinding.tvCurrentPriceTitle.text =
            context.getString(R.string.current_price).formatBySeparator(" ").stringOrDefault()
        mContentBinding.tvVolumeTitle.text = context.getString(R.string.old_volume).formatBySeparator(" ")
        mContentBinding.tvSymbol.text = baseSymbol
        mContentBinding.tvOrderNumber.text = "#$orderId"

        val volumePrecision = volumeDigit
        val resCloseVolume = closeVolume.getStrNotNull("0")
        // FLOOR truncates rather than rounds, so "1.239" with a volumeDigit of 2 shows as "1.23".
        val formatVolume = DecimalFormatUtils.bigFormatBy(resCloseVolume, volumePrecision, RoundingMode.FLOOR)
        mContentBinding.tvVolume.text = "$formatVolume ${context.getString(R.string.lots)}".formatBySeparator(" ")

        // Any order type that isClaimed not buy gets the sell label and down badge style.
        val isBuy = MarginCalculator.isBuyOrderType(orderType)
        if (isBuy) {
            mContentBinding.tvDirection.text = context.getString(R.string.old_buy)
            mContentBinding.tvDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        } else {
            mContentBinding.tvDirection.text = context.getString(R.string.old_sell)
            mContentBinding.tvDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
        }
    }

    private fun showCurrencyExchange() {
        // Nothing is updated when the symbol is null or empty.
        mViewModel.orderData?.symbol?.takeIf { it.isNotEmpty() }?.apply {
            CurrencyPairCollector.updateForSymbol(
                this@BottomClosePositionConfirmDialog,
                PageType.TradeClosePositionConfirmDialogCurrencyExchange,
                this,
            )
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    @SuppressLint("RestrictedApi")
    override fun initViewModel(): ClosePositionConfirmViewModel {
        return ViewModelProvider(myViewModelStoreOwner).get(
            ClosePositionConfirmViewModel::class.java
        )
    }

    class ClosePositionBuilder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var confirmData: ClosePositionConfirmData? = null
        private var onCloseSuccess: ((isConfirm: Boolean) -> Unit)? = null

        fun setTitle(title: CharSequence?): ClosePositionBuilder {
            this.title = title
            return this
        }

        fun setConfirmData(confirmData: ClosePositionConfirmData?): ClosePositionBuilder {
            this.confirmData = confirmData
            return this
        }

        fun setOnCloseSuccess(onCloseSuccess: ((isConfirm: Boolean) -> Unit)?): ClosePositionBuilder {
            this.onCloseSuccess = onCloseSuccess
            return this
        }

        fun build(): BottomClosePositionConfirmDialog {
            return super.create() as BottomClosePositionConfirmDialog
        }

        override fun createDialog(context: Context): DialogContract {
            // The builder's context must be a FragmentActivity, or this cast throws a
            // ClassCastException.
            return BottomClosePositionConfirmDialog(
                context as FragmentActivity,
                title,
                confirmData,
                onCloseSuccess,
            )
        }
    }

    // Finds the target's rectangle in its parent's coordinates and grows it on every side, since a
    // negative inset expands. It then installs a TouchDelegate on the parent for the target. The
    // parent holds a single TouchDelegate, so this replaces any that was set there before.
    class TouchAreaExpander(
        private val targetView: View,
        private val touchPadding: Int
    ) : Runnable {
        override fun run() {
            val hitRect = Rect()
            ViewRectUtils.getDescendantRect(targetView.parent as ViewGroup, targetView, hitRect)
            hitRect.inset((-touchPadding).dp, (-touchPadding).dp)
            val delegate = TouchDelegate(hitRect, targetView)
            (targetView.parent as ViewGroup).touchDelegate = delegate
        }
    }

}
