/*
 * Handles the action buttons of an open position (close, partial close, close by, reverse, take
 * profit/stop loss) by recording the click and then opening a dialog or screen on the held
 * activity, or by asking PositionControlViewModel to close the position. The close flows chain
 * together: the partial-close dialog can pass its chosen volume to showClosePositionConfirm, whose
 * confirm callback calls quickClosePosition. References to the last close-confirm, partial-close
 * and TP/SL dialogs are kept in fields; dismissDialog closes the first two. Each dialog is built
 * only when activity is non-null.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.activity.CloseByOrderActivity
import com.quavalor.vau.trade.dialog.BottomClosePositionConfirmDialog
import com.quavalor.vau.trade.dialog.BottomClosePositionDialog
import com.quavalor.vau.trade.dialog.BottomReverseOrderDialog
import com.quavalor.vau.trade.dialog.BottomTakeProfitStopLossDialog
import com.quavalor.vau.trade.viewmodel.ClosePositionConfirmData
import com.quavalor.vau.trade.viewmodel.PositionControlViewModel

class PositionActionHandler(activity: FragmentActivity?, viewModel: PositionControlViewModel) : BasePresenter() {
    private var activity: FragmentActivity? = activity
    /**
     * Overwritten on every showClosePositionConfirm call without dismissing the previous dialog,
     * so dismissDialog reaches only the latest one.
     */
    private var closeConfirmDialog: BottomClosePositionConfirmDialog? = null
    private val viewModel: PositionControlViewModel = viewModel
    private var partialCloseDialog: BottomClosePositionDialog? = null
    /**
     * Set after the TP/SL dialog is shown and reset to null by that dialog's own dismiss callback;
     * dismissDialog does not touch it.
     */
    private var takeProfitDialog: BottomTakeProfitStopLossDialog? = null

    /**
     * The click is traced before the null check, so it is recorded even when there is no position
     * data.
     */
    public fun openCloseByOrder(data: PositionOrderData?) {
        viewModel.traceEditButClick("Closed By")
        if (data == null) {
            return
        }
        val existingOrder = AppStore.tradeRepository().positions().ordersBySymbol(data.symbol)
        // Close-by opens as soon as any open order on the same symbol has a different orderType;
        // an empty or null map, or only same-direction orders, ends in the toast.
        if (existingOrder != null && !existingOrder.isEmpty()) {
            // An opposite-direction position on the same symbol is required for "close by"
            for ((_, value) in existingOrder) {
                if (value.orderType != data.orderType) {
                    CloseByOrderActivity.start(activity, data.orderId)
                    return
                }
            }
        }
        ToastHelper.show(activity?.getString(R.string.there_is_no_close_by))
    }

    /**
     * A quickCloseFlag of exactly "1" skips confirmation and closes the full volume at once; any
     * other value, including null, logs the confirmation view and shows the confirm dialog for the
     * full volume.
     */
    public fun onCloseClick(data: PositionOrderData?, source: ProductType) {
        viewModel.tradeCloseButtonClickSensorsTrack("Close")
        if (data == null) {
            return
        }
        if ("1" != UserSession.instance.quickCloseFlag()) {
            AppEventTracker.instance.logOpeningClosingPositionsView("CloseConformation")
            val eventLogger = TradeEventLogger.instance
            val orderId = data.orderId ?: ""
            val symbol = data.symbol ?: ""
            eventLogger.trackPositionItemCloseConfirmClick(source, orderId, symbol)
            showClosePositionConfirm(data, data.volume, source)
        } else {
            viewModel.quickClosePosition(data, data.volume, source, false)
        }
    }

    /**
     * Returns without logging or showing anything unless orderId is non-empty; the reverse dialog
     * receives only the orderId, not the position data.
     */
    public fun onReverseClick(data: PositionOrderData?, showResult: Boolean = true, source: ProductType) {
        viewModel.traceEditButClick("Reverse")
        val orderId = data?.orderId
        if (data == null || orderId == null || orderId.length == 0) {
            return
        }
        val eventLogger = TradeEventLogger.instance
        val resolvedOrderId = data.orderId ?: ""
        val symbol = data.symbol ?: ""
        eventLogger.trackReverseConfirmClick(source, resolvedOrderId, symbol)
        activity?.let { activityContext ->
            BottomReverseOrderDialog.Builder(activityContext)
                .setOrderId(orderId)
                .setShowResult(showResult)
                .setPositionSource(source)
                .build()
                .showDialog()
        }
    }

    public fun onTakeProfitStopLossClick(data: PositionOrderData?, source: ProductType) {
        viewModel.traceEditButClick("TP/SL")
        if (data == null) {
            return
        }
        val eventLogger = TradeEventLogger.instance
        val orderId = data.orderId ?: ""
        val symbol = data.symbol ?: ""
        eventLogger.trackTpSlConfirmClick(source, orderId, symbol)
        activity?.let { activityContext ->
            val disabledChannel = BottomTakeProfitStopLossDialog.Builder(activityContext, data)
                .setCancelOnTouchOutside(false)
                .setCancelOnBack(false)
                .setAdjustForKeyboard(true)
                .setSource(source)
                .setOnDismiss { takeProfitDialog = null }
                .build()
            disabledChannel.showDialog()
            // Stored after showDialog so the field points to the visible dialog; its onDismiss
            // clears it again.
            takeProfitDialog = disabledChannel
        }
    }

    public fun showLossConfirmDialog(data: PositionOrderData?, volume: String?) {
        if (data == null || activity == null) {
            return
        }
        // Picks which raw quote to show: a buy order shows data.bid and a sell order shows
        // data.ask when no formatted price exists.
        val isBuyOrderType = MarginCalculator.isBuyOrderType(data.orderType)
        val currentPriceUI: CharSequence = data.uiData.currentPriceUI
        // Fall back to the raw bid/ask when no formatted price is available
        val resolvedCurrentPriceUI = if (currentPriceUI.length == 0) {
            if (isBuyOrderType) data.bid else data.ask
        } else {
            currentPriceUI
        }
        // The plain callback posts a RetryEvent, while the positive button retries the close with
        // the same volume through againQuickClosePosition.
        val disabledChannel = CenterActionDialog.Builder(activity!!)
            .setTitle(activity!!.getString(R.string.do_you_wish_at_x, resolvedCurrentPriceUI))
            .setContent(activity!!.getString(R.string.price_misquote_by_loss_incurred))
            .setCallback { dialog ->
                AppContainer.post(ScreenEvent.RetryEvent.instance)
                Unit
            }
            .setPositiveCallback { dialog ->
                viewModel.againQuickClosePosition(data, volume)
                Unit
            }
            .build()

        disabledChannel.showDialog()
    }

    /**
     * isPartialClose is passed straight to quickClosePosition when the user confirms; it is true
     * only when the call comes from the partial-close dialog.
     */
    public fun showClosePositionConfirm(data: PositionOrderData?, volume: String?, source: ProductType, isPartialClose: Boolean = false) {
        if (data == null || activity == null) {
            return
        }
        closeConfirmDialog = BottomClosePositionConfirmDialog.ClosePositionBuilder(activity!!)
            .setTitle(activity!!.getString(R.string.close_confirmation))
            .setConfirmData(ClosePositionConfirmData(data, volume))
            .setOnCloseSuccess { _ ->
                viewModel.quickClosePosition(data, volume, source, isPartialClose)
                Unit
            }
            .build()
        closeConfirmDialog?.let { disabledChannel ->
            disabledChannel.showDialog()
            disabledChannel
        }
    }

    /**
     * Closes only the close-confirm and partial-close dialogs; an open TP/SL dialog stays up.
     */
    public fun dismissDialog() {
        closeConfirmDialog?.dismissDialog()
        partialCloseDialog?.dismissDialog()
    }

    public fun showMessageDialog(message: String?) {
        activity?.let { activityContext ->
            CenterActionDialog.Builder(activityContext)
                .setContent(message)
                .setSingleButton(true)
                .build()
                .showDialog()
        }
    }

    /**
     * The partial-close dialog has two exits: setOnCloseSuccess routes the chosen volume through
     * the confirmation dialog, while setOnCloseOrder closes at once. Both do nothing when the
     * dialog carries no order data, and both flag the close as partial.
     */
    public fun onPartialCloseClick(data: PositionOrderData?, source: ProductType) {
        viewModel.tradeCloseButtonClickSensorsTrack("Partially Close")
        if (data == null) {
            return
        }
        val eventLogger = TradeEventLogger.instance
        val orderId = data.orderId ?: ""
        val symbol = data.symbol ?: ""
        eventLogger.trackPartiallyCloseConfirmClick(source, orderId, symbol)
        activity?.let { activityContext ->
            val disabledChannel = BottomClosePositionDialog.Builder(activityContext)
                .setTitle(activityContext.getString(R.string.old_partially_closed))
                .setPositionData(data)
                .setOnCloseSuccess { orderDialogData ->
                    val positionData = orderDialogData.orderData
                    if (positionData == null) {
                        return@setOnCloseSuccess Unit
                    }
                    showClosePositionConfirm(positionData, orderDialogData.closeVolume, source, true)
                    Unit
                }
                .setOnCloseOrder { orderDialogData ->
                    val positionData = orderDialogData.orderData
                    if (positionData == null) {
                        return@setOnCloseOrder Unit
                    }
                    val closeVolume = orderDialogData.closeVolume
                    viewModel.quickClosePosition(positionData, closeVolume, source, true)
                    Unit
                }
                .setCancelOnTouchOutside(false)
                .setCancelOnBack(false)
                .setAdjustForKeyboard(true)
                .build()
            disabledChannel.showDialog()
            partialCloseDialog = disabledChannel
        }
    }
}
