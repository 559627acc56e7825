/*
 * Shows a bottom sheet that opens a reverse position against an existing order, identified by
 * mainOrderId. setContentView runs initParam, initView, initListener and createObserver in that
 * order. Together they load the order from the position data center into the view model, render
 * the original and reverse sides, and subscribe to updates. Tapping tvNext asks the view model to
 * place the reverse order; its response emits events, shows a banner and closes the sheet. The
 * nested Builder collects the order id, result flag and position source, then creates the dialog.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.DialogReverseOrderBinding
import com.quavalor.vau.trade.viewmodel.ReverseOrderDialogViewModel
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuBadge
import kotlinx.coroutines.launch
import unnamed.AppDataHub
import unnamed.AppEventBus
import unnamed.BannerMessageBuilder
import unnamed.BannerMessageManager
import unnamed.BasePopup
import unnamed.LoadState
import unnamed.NavigationScene
import unnamed.OrderTypeHelper
import unnamed.PopupBuilder
import unnamed.PositionEventKey
import unnamed.PositionSource
import unnamed.ReverseOrderDoneEvent
import unnamed.ReverseOrderResultEvent
import unnamed.SceneNavigator
import unnamed.applyTextColor
import unnamed.currencyUnit
import unnamed.getColorFromAttr
import unnamed.observeLiveData
import unnamed.setTextAllowingTalkBack
import unnamed.stringOrEmpty
import unnamed.suffixWith

/**
 * mainOrderId keys both the initial position lookup and the position event subscription.
 * showResult only decides whether ReverseOrderResultEvent is emitted, while ReverseOrderDoneEvent
 * is emitted either way. positionSource is handed through unchanged to the reverse request.
 */
@SuppressLint("ViewConstructor")
class BottomReverseOrderDialog(
    activity: FragmentActivity,
    private val mainOrderId: String,
    private val showResult: Boolean = true,
    private val positionSource: PositionSource = PositionSource.UNKNOWN,
) : BaseMvvmBottomDialog<DialogReverseOrderBinding, ReverseOrderDialogViewModel>(
    activity,
    activity.getString(LanguageR.string.old_reverse),
    DialogReverseOrderBinding::inflate
),
    View.OnClickListener {

    /**
     * Colors are resolved lazily from theme attributes on first use. upColor marks buy sides and
     * non-negative PnL, downColor marks sell sides and negative PnL.
     */
    private val upColor by lazy {
        getColorFromAttr(activity, UiR.attr.updownUpContentPrimary)
    }
    private val downColor by lazy {
        getColorFromAttr(activity, UiR.attr.updownDownContentPrimary)
    }
    private val staticColor by lazy {
        getColorFromAttr(activity, UiR.attr.updownStaticContentPrimary)
    }

    /**
     * Dismisses the reverse sheet before showing a single-button notice that the original order is
     * closed.
     */
    fun showOrderClosedDialog() {
        dismissDialog()
        CenterActionDialog.Builder(activity)
            .setContent(activity.getString(LanguageR.string.the_original_order_has_been_closed))
            .setSingleButton(true)
            .setButtonText(activity.getString(LanguageR.string.ok))
            .setPositiveCallback {
                dismissDialog()
            }
            .build().showDialog()
    }

    /**
     * Wires every runtime reaction of the sheet and is called last in setContentView, after the
     * view model already holds the order.
     */
    fun createObserver() {
        // The not-exist flow is collected only while the lifecycle is at least STARTED; a true
        // value means the original order no longer exists.
        lifecycleScope.launch {
            mViewModel.notExistFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { isNotExist ->
                    if (isNotExist) {
                        showOrderClosedDialog()
                    }
                }
        }
        // Runs once the reverse request returns. A null response still produces a banner, with
        // empty text via stringOrEmpty.
        mViewModel.tradePositionReverseOpenPositionLiveData.observe(this) { apiResponse ->
            if (showResult) {
                AppEventBus.tryEmitShared(ReverseOrderResultEvent)
            }
            BannerMessageManager.showMessage(
                BannerMessageBuilder()
                    .setIcon(CommonR.drawable.icon2_banner_message_state_normal)
                    .setType(0)
                    .setText(apiResponse?.message().stringOrEmpty())
                    .build()
            )
            AppEventBus.tryEmit(ReverseOrderDoneEvent)
            dismissDialog()
        }
        mViewModel.dismissDialogLiveData.observe(this) {
            dismissDialog()
        }
        // Subscribes to reverse-order position events for this order id. Non-null data replaces
        // the cached order, refreshes prices and PnL, and rechecks existence. Null closes the
        // sheet.
        AppDataHub.holder.dataCenter().positionData().eventDispatcher().observe(
            PositionEventKey.PositionsReverseOrder,
            mainOrderId,
            this
        ) { data ->
            if (data != null) {
                mViewModel.mainOrderData = data
                updateMainOrderViewData()
                mViewModel.checkPositionExist()
            } else {
                dismissDialog()
            }
        }
        // Whenever account data finishes loading successfully, the currency exchange navigation is
        // attempted again.
        observeLiveData(AppDataHub.holder.dataCenter().accountData().loadStateLiveData(), this) {
            if (it == LoadState.Success) {
                navigateToCurrencyExchange()
            }
        }
        // Also attempted once directly, without waiting for a load-state change.
        navigateToCurrencyExchange()
    }

    fun initListener() {
        mContentBinding.tvNext.setOnClickListener(this@BottomReverseOrderDialog)
    }

    /**
     * Must run before initView, which reads mainOrderData. If getPositionOrder finds nothing,
     * initView leaves every field unset.
     */
    fun initParam() {
        mViewModel.mainOrderId = mainOrderId
        mViewModel.mainOrderData =
            AppDataHub.holder.dataCenter().positionData().getPositionOrder(mainOrderId)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        mViewModel.mainOrderData?.let { mainData ->
            mContentBinding.tvProdName.text = mainData.baseSymbol.stringOrEmpty()
            mContentBinding.tvPnlTitle.text =
                activity.getString(LanguageR.string.old_estimated_pnl).suffixWith(" ")
            // Inside apply, this is the original order type, so isBuy is judged on the original
            // side.
            mainData.orderType.apply {
                val isBuyOrder = OrderTypeHelper.isBuy(this)
                if (isBuyOrder) {
                    mContentBinding.tvOrderType.text = activity.getString(LanguageR.string.old_buy)
                    mContentBinding.tvOrderType.setStyle(AuBadge.Style.UPDOWN_UP)
                } else {
                    mContentBinding.tvOrderType.text = activity.getString(LanguageR.string.old_sell)
                    mContentBinding.tvOrderType.setStyle(AuBadge.Style.UPDOWN_DOWN)
                }
                // The reverse order takes the opposite side of the original order
                mContentBinding.direction.setTextColor(if (isBuyOrder) downColor else upColor)
                mContentBinding.direction.setText(if (isBuyOrder) LanguageR.string.old_sell else LanguageR.string.old_buy)
            }

            // The order id is shown with a leading hash, so id 12345 reads as #12345.
            mContentBinding.tvOrderId.text = "#${mainData.orderId.stringOrEmpty()}"
            mContentBinding.tvOpenPriceTitle.text =
                activity.getString(LanguageR.string.open_price).suffixWith(" ")
            mContentBinding.tvCurrentPriceTitle.text =
                activity.getString(LanguageR.string.current_price).suffixWith(" ")
            mContentBinding.tvOpenPriceTitleReverse.text =
                activity.getString(LanguageR.string.open_price).suffixWith(" ")
            mContentBinding.tvVolTitle.text = activity.getString(LanguageR.string.old_volume).suffixWith(" ")
            mContentBinding.tvVolume.text =
                (mainData.uiData.volumeUI + " " + activity.getString(LanguageR.string.lots)).suffixWith(
                    " "
                )
            mContentBinding.tvVolTitleReverse.text =
                activity.getString(LanguageR.string.old_volume).suffixWith(" ")
            // The reverse side shows the same volume string as the original, so both rows always
            // match.
            mContentBinding.tvVolumeReverse.text =
                (mainData.uiData.volumeUI + " " + activity.getString(LanguageR.string.lots)).suffixWith(" ")
            updateMainOrderViewData()
        }
    }

    /**
     * tvNext is the only handled id. The notification flag is cleared before each reverse request
     * is sent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            TradeR.id.tvNext -> {
                mViewModel.receiptNotification = false
                mViewModel.tradePositionReverseOpenPosition(positionSource)
            }
        }
    }

    /**
     * The order matters: the view model must hold the order id and data before views render, and
     * listeners exist before observers can trigger dismissal.
     */
    override fun setContentView() {
        super.setContentView()
        initParam()
        initView()
        initListener()
        createObserver()
    }

    /**
     * Does nothing when there is no cached order or it has no symbol.
     */
    private fun navigateToCurrencyExchange() {
        mViewModel.mainOrderData?.symbol?.let { symbol ->
            SceneNavigator.navigate(this, NavigationScene.TradeReverseDialogCurrencyExchange, symbol)
        }
    }


    @SuppressLint("SetTextI18n")
    fun updateMainOrderViewData() {
        mViewModel.mainOrderData?.let { mainData ->
            mContentBinding.tvOpenPrice.setTextAllowingTalkBack(
                (mainData.uiData.openPriceUI + " " + mainData.priceCurrency).suffixWith(" ")
                    .stringOrEmpty()
            )
            mContentBinding.tvCurrentPrice.setTextAllowingTalkBack(
                (if ("--" == mainData.uiData.currentPriceUI) "--" else {
                    mainData.uiData.currentPriceUI + " " + mainData.priceCurrency
                }).suffixWith(" ").stringOrEmpty()
            )
            mContentBinding.tvPnl.setTextAllowingTalkBack(if ("--" == mainData.uiData.profitUI) "--" else (mainData.uiData.profitUI + " " + currencyUnit()).suffixWith(" ")
                .stringOrEmpty())
            // A placeholder PnL uses the static color. Otherwise a profit of 0 or more uses
            // upColor, so 0 counts as up, and -3.2 uses downColor.
            if ("--" == mainData.uiData.profitUI) {
                mContentBinding.tvPnl.applyTextColor(staticColor)
            } else {
                mContentBinding.tvPnl.applyTextColor(if (mainData.profit >= 0) upColor else downColor)
            }
        }
    }

    /**
     * The view model is scoped to myViewModelStoreOwner rather than created directly.
     */
    override fun initViewModel(): ReverseOrderDialogViewModel =
        ViewModelProvider(myViewModelStoreOwner).get(ReverseOrderDialogViewModel::class.java)

    /**
     * Defaults are an empty order id, showResult true and an UNKNOWN source, so setOrderId should
     * be called before build.
     */
    class Builder(activity: Activity) : PopupBuilder(activity) {
        private var mainOrderId: String = ""
        private var shouldShowResult: Boolean = true
        private var orderSource: PositionSource = PositionSource.UNKNOWN

        fun setOrderId(orderId: String): Builder {
            mainOrderId = orderId
            return this
        }

        fun setShowResult(show: Boolean): Builder {
            shouldShowResult = show
            return this
        }

        fun setPositionSource(source: PositionSource): Builder {
            orderSource = source
            return this
        }

        // Casts the context to FragmentActivity, which the dialog's constructor requires.
        override fun createDialog(context: Context): BasePopup {
            return BottomReverseOrderDialog(context as FragmentActivity, mainOrderId, shouldShowResult, orderSource)
        }

        // Casts the result of create, relying on createDialog returning this dialog type.
        fun build(): BottomReverseOrderDialog {
            return super.create() as BottomReverseOrderDialog
        }
    }
}
