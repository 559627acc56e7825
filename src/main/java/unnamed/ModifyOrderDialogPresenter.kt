/*
 * Drives the bottom dialog that changes a pending order. Four validity flags, set from outside
 * through the setters, control the Next button's enabled state and gate submission. onCreate
 * attaches the Next click handler and the view-model LiveData observers. A valid click reads four
 * price texts, has the view model build the update JSON and passes it to onConfirm. Observer
 * callbacks dismiss the dialog and show a summary, show hint or error dialogs, or forward TP/SL
 * updates to the same onConfirm.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogBottomDialogModifyOrderBinding
import com.quavalor.vau.trade.dialog.BottomModifyOrderDialog
import com.quavalor.vau.trade.viewmodel.BottomModifyOrderViewModel
import com.quavalor.vau.base.core.DataEvent

/**
 * All flags start true, so submission is allowed until a setter reports an invalid field. If
 * onConfirm is null, submitting still builds the JSON but delivers it nowhere.
 */
internal class ModifyOrderDialogPresenter(
    private val activity: FragmentActivity,
    private val dialog: BottomModifyOrderDialog,
    private val binding: DialogBottomDialogModifyOrderBinding,
    private val viewModel: BottomModifyOrderViewModel,
    private var isOpenPriceValid: Boolean = true,
    private var isStopLimitValid: Boolean = true,
    private var isTakeProfitValid: Boolean = true,
    private var isStopValid: Boolean = true,
    private val onConfirm: ((JsonObject, Int) -> Unit)? = null,
) : BasePresenter() {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        bindNextButton()
        bindObservers()
    }

    /**
     * The setters only store the flag; callers must call refreshNextButtonState afterwards to
     * update the button.
     */
    fun setOpenPriceValid(valid: Boolean) {
        isOpenPriceValid = valid
    }

    fun setStopLimitValid(valid: Boolean) {
        isStopLimitValid = valid
    }

    fun setTakeProfitValid(valid: Boolean) {
        isTakeProfitValid = valid
    }

    fun setStopValid(valid: Boolean) {
        isStopValid = valid
    }

    fun bindNextButton() {
        // The keyboard is hidden after every click, including clicks where submitUpdate returns
        // early.
        ViewUtils.setDebouncedClickListener(binding.tvNext) {
            submitUpdate()
            viewModel.hideSoftInput()
        }
    }

    private fun bindObservers() {
        // The dialog is the lifecycle owner, so these observers stop receiving updates once it is
        // destroyed.
        viewModel.updatePendingOrderSuccessLiveData.observe(dialog, Observer(::onOrderUpdated))
        viewModel.hintDataDialogLiveData.observe(dialog, Observer(::showHintDialog))
        viewModel.tokenErrorLiveData.observe(dialog, Observer(::showTokenError))
        viewModel.updateTpSlEvent.observe(dialog, Observer(::onTpSlUpdated))
    }

    /**
     * Assigns isEnabled only when it differs from the combined flag value.
     */
    fun refreshNextButtonState() {
        val button = binding.tvNext
        val enabled = isOpenPriceValid && isStopLimitValid && isTakeProfitValid && isStopValid
        if (button.isEnabled != enabled) {
            button.isEnabled = enabled
        }
    }

    fun submitUpdate() {
        // A false flag returns here before any field is read, with no toast shown.
        if (!isOpenPriceValid) return
        if (!isStopLimitValid) return
        if (!isTakeProfitValid) return
        if (!isStopValid) return
        val openPrice = binding.viewAtPrice.getPriceText()
        val stopLimit = binding.viewLimitPrice.getPriceText()
        val takeProfit = binding.viewTakeProfit.getPriceEditText()
        val stopPrice = binding.viewStopLoss.getPriceEditText()
        if (openPrice.toDoubleOrDefault() <= 0.0) {
            ToastHelper.show(activity.getString(R.string.the_set_open_price_is_invalid))
            return
        }
        if (!isOpenPriceValid) {
            ToastHelper.show(activity.getString(R.string.the_set_open_price_is_invalid))
            return
        }
        if (!isStopLimitValid) {
            ToastHelper.show(activity.getString(R.string.the_set_stop_limit_is_invalid))
            return
        }
        if (!isTakeProfitValid) {
            ToastHelper.show(activity.getString(R.string.the_set_take_is_invalid))
            return
        }
        if (!isStopValid) {
            ToastHelper.show(activity.getString(R.string.the_set_stop_is_invalid))
            return
        }
        // The view model builds the request from the raw texts; the int passed with it is 0, while
        // TP/SL events supply their own.
        val orderJson = viewModel.tradeOrdersUpdate(openPrice, stopLimit, takeProfit, stopPrice)
        onConfirm?.invoke(orderJson, 0)
    }

    fun showSuccessDialog() {
        val message = activity.getString(R.string.old_order_modified_successfully)
        // Any unlisted code, or a null orderBean, gets "Sell Stop".
        val orderType = when (viewModel.orderBean?.orderType) {
            "2" -> "Buy Limit"
            "3" -> "Sell Limit"
            "4" -> "Buy Stop"
            "6" -> "Buy Stop Limit"
            "7" -> "Sell Stop Limit"
            else -> "Sell Stop"
        }
        val symbol = viewModel.orderBean?.baseSymbol
        val volume = viewModel.orderBean?.uiData?.volumeText
        val submit = activity.getString(R.string.lots)
        val unitTitle = activity.getString(R.string.old_order_number)
        val lotText = viewModel.orderBean?.orderId

        // Produces three lines: symbol, volume and lots label; then the order type; then the
        // number label with "#" and the order ID. A null field prints as "null".
        val description = "$symbol $volume $submit" + "\n$orderType" + "\n$unitTitle #$lotText"
        CenterActionDialog.Builder(activity).setTitle(message).setContent(description).setSingleButton().setOnConfirmClick {
            dialog.dismiss()
        }.build().showDialog()
    }

    /**
     * The payload is ignored; the form dialog closes first, and confirming the summary calls
     * dismiss again.
     */
    private fun onOrderUpdated(result: String) {
        dialog.dismiss()
        showSuccessDialog()
    }

    private fun showHintDialog(result: String) {
        CenterActionDialog.Builder(activity).setContent(result).setSingleButton().build().showDialog()
    }

    private fun showTokenError(error: String) {
        showErrorDialog(error)
    }

    /**
     * Forwards the view model's JSON and int unchanged.
     */
    private fun onTpSlUpdated(event: Pair<JsonObject, Int>) {
        onConfirm?.invoke(event.first, event.second)
    }

    private fun showErrorDialog(error: String) {
        // Confirming posts a ModifyNextPerformance event on AppEventBus; token errors reach this
        // dialog through showTokenError.
        CenterActionDialog.Builder(activity).setContent(error.orDefault()).setDismissOnConfirm(true).setOnConfirmClick {
            AppEventBus.post(DataEvent("ModifyNextPerformance"))
        }.build().showDialog()
    }
}
